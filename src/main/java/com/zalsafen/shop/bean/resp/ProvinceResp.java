/*
 * Read-only province id and name, both filled only by deserialization.
 */
package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Region entry of address/province-list.
 */
public class ProvinceResp extends BaseBean {
    /**
     * Kept as strings. Neither field has a setter.
     */
    private String province_id;
    private String province_name;

    public String getProvince_id() { return province_id; }
    public String getProvince_name() { return province_name; }
}
