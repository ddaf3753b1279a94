/*
 * Read-only city id and name, both filled only by deserialization.
 */
package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Region entry of address/city-list.
 */
public class CityResp extends BaseBean {
    /**
     * Kept as strings. Neither field has a setter.
     */
    private String city_id;
    private String city_name;

    public String getCity_id() { return city_id; }
    public String getCity_name() { return city_name; }
}
