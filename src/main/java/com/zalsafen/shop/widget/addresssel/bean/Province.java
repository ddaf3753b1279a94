package com.zalsafen.shop.widget.addresssel.bean;

/**
 * Province of address/province-list, first level of the AddressSelector.
 */
public class Province {
    /**
     * Passed to getDataCity when a province is tapped.
     */
    public int province_id;
    public String province_name;
}
