/*
 * Extends the shared list contract with order filtering, payment, cancel-or-delete and receipt
 * confirmation, returning pay parameters through getPayParamsOrderCallback.
 */
package com.zalsafen.fineartstudent.ui.my.contract;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;

public interface IOrderFragmentContract {

    interface IPresenter extends DataListContract.Presenter {
        void getPayParams(String payType, String orderId, String goodsType);
        void canelOrDelOrder(String orderNum, String type);
        /**
         * OrderFragment passes its tab index here before every initData call, so the filter is set
         * before each load.
         */
        void setOrderStatus(int status);
        void confirmReceiveProduct(String orderId);
    }

    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {
        void getPayParamsOrderCallback(PayResp resp);
    }
}
