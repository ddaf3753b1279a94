/*
 * Extends the shared list contract: the presenter adds canelOrDelOrder by order id and a
 * pay-parameter request whose PayResp comes back through getPayParamsOrderCallback.
 */
package com.zalsafen.fineartstudent.ui.my.contract;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;

public interface IMyOrderContract {

    interface IPresenter extends DataListContract.Presenter {
        void canelOrDelOrder(String orderId);
        void getPayParams(String orderNum, String payType);
    }

    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {
        void getPayParamsOrderCallback(PayResp resp);
    }
}
