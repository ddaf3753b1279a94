/*
 * Holds one saved delivery address with its consignee, region ids and names, street text and
 * default flag. It is read-only and every field is a String.
 */
package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * One delivery address of the user (address/delivery-address-list).
 */
public class MyAddressResp extends BaseBean {
    /**
     * Identifies this address among the user's addresses.
     */
    private String address_id;
    private String consignee_name;
    private String consignee_phone;
    /**
     * Each region level has an id and a display name. The three ids belong together, and so do the
     * three names.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String province_name;
    private String city_name;
    private String area_name;
    /**
     * The street-level text under the three region names.
     */
    private String address;
    /** "1" default, "0" not */
    private String is_default;

    /**
     * Getters only, with no setters, so instances are changed only when deserialized.
     */
    public String getAddress_id() { return address_id; }
    public String getConsignee_name() { return consignee_name; }
    public String getConsignee_phone() { return consignee_phone; }
    public String getProvince_id() { return province_id; }
    public String getCity_id() { return city_id; }
    public String getArea_id() { return area_id; }
    public String getProvince_name() { return province_name; }
    public String getCity_name() { return city_name; }
    public String getArea_name() { return area_name; }
    public String getAddress() { return address; }
    public String getIs_default() { return is_default; }
}
