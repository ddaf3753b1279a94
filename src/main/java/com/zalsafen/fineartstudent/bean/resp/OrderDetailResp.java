/*
 * Read-only detail of one course order, all as Strings: ids, price, goods type, cover, lesson and
 * school names, creation time, platform status, seconds left to pay and a type code.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Reply of "order/order-info" (course order); last_time is the seconds left to pay.
 */
public class OrderDetailResp extends BaseBean {
    private String order_id;
    private String sys_order_num;
    /**
     * The price stays a String and must be parsed before any arithmetic.
     */
    private String price;
    private String goods_type;
    private String cover_url;
    private String lesson_name;
    private String school_name;
    private String create_at;
    private String platform_status;
    /**
     * The seconds left are a String, so a countdown must parse them first; for example "90" gives
     * one minute thirty seconds.
     */
    private String last_time;
    private String type;

    public String getOrder_id() {
        return order_id;
    }

    public String getSys_order_num() {
        return sys_order_num;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getPlatform_status() {
        return platform_status;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getType() {
        return type;
    }
}
