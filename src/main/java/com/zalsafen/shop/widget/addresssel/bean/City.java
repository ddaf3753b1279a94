package com.zalsafen.shop.widget.addresssel.bean;

/**
 * City of address/city-list, second level of the AddressSelector.
 */
public class City {
    /**
     * An int here, while CityResp keeps the same id as a String.
     */
    public int city_id;
    public String city_name;
}
