/*
 * Read-only summary of one course order, a subset of the order detail fields without goods type,
 * creation time, seconds left or type.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A course order of "mine/mine-order".
 */
public class OrderListResp extends BaseBean {
    private String order_id;
    private String sys_order_num;
    private String price;
    private String cover_url;
    private String lesson_name;
    private String school_name;
    /**
     * The platform status is a String code, so compare it as text rather than parsing it.
     */
    private String platform_status;

    public String getOrder_id() {
        return order_id;
    }

    public String getSys_order_num() {
        return sys_order_num;
    }

    public String getPrice() {
        return price;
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

    public String getPlatform_status() {
        return platform_status;
    }
}
