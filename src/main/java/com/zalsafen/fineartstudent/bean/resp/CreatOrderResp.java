/*
 * Carries only the id of a newly created order, kept as a String.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Reply of "order/create-order".
 */
public class CreatOrderResp extends BaseBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
