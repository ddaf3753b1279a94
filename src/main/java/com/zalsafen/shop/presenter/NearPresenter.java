/*
 * Loads one category's products page by page, plus that category's sub-type list. setCategory_id
 * must be called before loadData or getProductTypes, since both read the category_id field and
 * would otherwise send null. The page value comes from DataListPresenter, and list results go
 * through its helpers.
 */
package com.zalsafen.shop.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.shop.bean.resp.ShopModuleResp;
import com.zalsafen.shop.bean.resp.ShopProductResp;
import com.zalsafen.shop.contract.INearContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearPresenter extends DataListPresenter<INearContract.IView> implements INearContract.IPresenter {
    /**
     * Public and also set through setCategory_id. Both requests read it.
     */
    public String category_id;

    @Override
    public void setCategory_id(String category_id) {
        this.category_id=category_id;
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("category_id", category_id);
        // The page size is sent as the string "20", so each request asks for up to twenty
        // products.
        maps.put("page_size","20");
        maps.put("page", page);
        HttpLoader.getInstance().post("shopping-mall/goods-list", maps, new HttpCallback<List<ShopProductResp>>() {
            @Override
            public void onError(int code, Throwable e) {
                // The real error is replaced by a Throwable with an empty message, so the list
                // helper receives no server text.
                loadListError(isLoadMore,new Throwable(""));
            }
            @Override
            public void onSuccess(List<ShopProductResp> response) {
                loadListsuccess(isLoadMore, response);
            }
        });
    }

    @Override
    public void getProductTypes() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("category_id", category_id);
        HttpLoader.getInstance().post("shopping-mall/cate-list", maps, new HttpCallback<List<ShopModuleResp>>() {
            @Override
            public void onError(int code, Throwable e) {
                // The toast comes before the dialog is hidden, matching the success path, where
                // the types are delivered before the dialog closes.
                if (getView() != null && e != null) {
                    getView().showToast(e.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(List<ShopModuleResp> response) {
                if (getView() != null) {
                    getView().getProductTypesCallback(response);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
