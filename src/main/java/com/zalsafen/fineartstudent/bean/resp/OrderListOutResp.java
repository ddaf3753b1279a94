/*
 * Wraps one page of the user's course orders as a list of OrderListResp entries.
 */
package com.zalsafen.fineartstudent.bean.resp;

import java.util.List;

import com.common.http.bean.BaseBean;

/**
 * Page of "mine/mine-order".
 */
public class OrderListOutResp extends BaseBean {
    private List<OrderListResp> list;

    public List<OrderListResp> getList() {
        return list;
    }
}
