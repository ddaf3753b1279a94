/*
 * Read-only area id and name, both filled only by deserialization.
 */
package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Region entry of address/area-list.
 */
public class AreaResp extends BaseBean {
    /**
     * Kept as strings. Neither field has a setter.
     */
    private String area_id;
    private String area_name;

    public String getArea_id() { return area_id; }
    public String getArea_name() { return area_name; }
}
