/*
 * Pairs each presenter request with a view callback: getData returns an OrderDetailResp,
 * getProductOrderDetail an OrderAllDetailResp, canelOrDelOrder a bare completion signal, and
 * getPayParams a PayResp. Order identifiers travel as strings, and getPayParams takes the pay type
 * first, then the order id and goods type.
 */
package com.zalsafen.fineartstudent.ui.my.contract;

import cn.zalsafen.common.bean.resp.OrderAllDetailResp;
import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.OrderDetailResp;

public interface IOrderDetailContract {

    interface IPresenter extends IBaseMvpPresenter<IView> {
        void getData(String orderId);
        void canelOrDelOrder(String orderNum, String type);
        void getPayParams(String payType, String orderId, String goodsType);
        void getProductOrderDetail(String order_id);
    }

    interface IView extends IBaseMvpView<IPresenter> {
        void getDataCallback(OrderDetailResp info);
        void getProductOrderDetailCallback(OrderAllDetailResp info);
        void canelOrDelOrderCallback();
        void getPayParamsOrderCallback(PayResp resp);
    }
}
