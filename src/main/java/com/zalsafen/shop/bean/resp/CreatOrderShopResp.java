package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Answer of pay/create-order for shop goods.
 */
public class CreatOrderShopResp extends BaseBean {
    /**
     * This is the only field read from the create-order answer.
     */
    private String order_id;

    public String getOrder_id() { return order_id; }
}
