/*
 * Callback with one method, pay, receiving the order row's OrderListResp.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import com.zalsafen.fineartstudent.bean.resp.OrderListResp;

public interface OnMyOrderAdapterListener {
    void pay(OrderListResp bean);
}
