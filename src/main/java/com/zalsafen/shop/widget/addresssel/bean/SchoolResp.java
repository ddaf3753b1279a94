package com.zalsafen.shop.widget.addresssel.bean;

/**
 * School of address/school-list, the optional fourth level of the AddressSelector.
 */
public class SchoolResp {
    /**
     * A String id, unlike the int ids of the other three levels.
     */
    public String school_id;
    public String school_name;
}
