/*
 * Declares the order and payment view–presenter pair: the presenter creates an order or requests
 * pay parameters, and the view receives each result through its matching callback.
 */
package com.zalsafen.fineartstudent.ui.pay.contract;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.CreatOrderResp;

public interface IOrderPayContract {

    interface IPresenter extends IBaseMvpPresenter<IOrderPayContract.IView> {

        /**
         * payType and orderId go to the server as the type and order_id fields.
         */
        void getPayParams(String payType, String orderId);
        void creatOrder(String goodsId,String name,String chapterId,String phone,String schoolId,String price,String wxNum);
    }

    interface IView extends IBaseMvpView<IOrderPayContract.IPresenter> {

        void getPayParamsOrderCallback(PayResp resp);
        void creatOrderCallback(CreatOrderResp resp);
    }
}
