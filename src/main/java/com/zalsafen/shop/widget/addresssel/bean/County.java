package com.zalsafen.shop.widget.addresssel.bean;

/**
 * County/area of address/area-list, third level of the AddressSelector.
 */
public class County {
    /**
     * Passed as the area id to getDataShool when schools are loaded.
     */
    public int area_id;
    public String area_name;
}
