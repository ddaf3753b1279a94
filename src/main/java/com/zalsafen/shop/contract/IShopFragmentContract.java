/*
 * Contract for the shop main page: getData fetches everything at once and delivers it as one
 * ShopFragmentResp to getDataCallback.
 */
package com.zalsafen.shop.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.shop.bean.resp.ShopFragmentResp;

public interface IShopFragmentContract {

    interface IView extends IBaseMvpView<IPresenter> {

        void getDataCallback(ShopFragmentResp data);
    }

    interface IPresenter extends IBaseMvpPresenter<IView> {

        void getData();
    }
}
