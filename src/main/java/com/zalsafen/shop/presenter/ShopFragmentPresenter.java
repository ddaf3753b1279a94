/*
 * Fetches the shop home page data in one request and passes it to the view. No loading dialog is
 * shown, and an error only produces a toast.
 */
package com.zalsafen.shop.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.shop.bean.resp.ShopFragmentResp;
import com.zalsafen.shop.contract.IShopFragmentContract;

public class ShopFragmentPresenter extends AbsBasePresenter<IShopFragmentContract.IView> implements IShopFragmentContract.IPresenter {
    @Override
    public void getData() {
        // null is passed as the parameter map, whereas the other parameterless calls in these
        // presenters send an empty HashMap.
        HttpLoader.getInstance().post("shopping-mall/homepage", null, new HttpCallback<ShopFragmentResp>() {
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null){
                    getView().showToast(e.getMessage(),true);
                }
            }

            @Override
            public void onSuccess(ShopFragmentResp response) {
                if(getView()!=null){
                    getView().getDataCallback(response);
                }
            }
        });
    }
}
