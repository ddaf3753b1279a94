/*
 * Pairs a view and presenter for buying gold coins: the presenter loads the coin options, creates
 * an order and requests payment parameters, and each request reports back through its matching
 * view callback.
 */
package com.zalsafen.fineartstudent.ui.knowledge.contract;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.BuyGoldCoinOutResp;
import com.zalsafen.fineartstudent.bean.resp.CreatOrderResp;

public interface IBuyGoldCoinContract {
    interface IView extends IBaseMvpView<IPresenter> {
        void getGoldCoinTypeCallback(BuyGoldCoinOutResp resp);
        void creatOrderCallback(CreatOrderResp resp);
        void getPayParamsOrderCallback(PayResp resp);
    }

    interface IPresenter extends IBaseMvpPresenter<IView> {
        void getGoldCoinType();
        void creatOrder(String id, String price);
        void getPayParams(String payType, String id);
    }
}
