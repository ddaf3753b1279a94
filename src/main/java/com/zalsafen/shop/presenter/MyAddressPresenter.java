/*
 * Backs the address list screen. loadData fetches the delivery addresses and hands the outcome to
 * DataListPresenter's list helpers. delAddressItem removes one address by id and then notifies the
 * view through delAddressItemCallback. Both requests show the loading dialog before they are sent.
 */
package com.zalsafen.shop.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.shop.bean.resp.MyAddressResp;
import com.zalsafen.shop.contract.MyAddressContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressPresenter extends DataListPresenter<MyAddressContract.IView<BaseBean>> implements MyAddressContract.IPresenter {
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void loadData(final boolean isLoadMore) {
        // No paging parameters are sent, and isLoadMore is only forwarded to the list helpers.
        HashMap<String, Object> maps = new HashMap<>();
        if (getView() != null) getView().showLoadingDialog();
        HttpLoader.getInstance().post("address/delivery-address-list", maps, new HttpCallback<List<MyAddressResp>>() {
            @Override
            public void onError(int code, Throwable e) {
                // e is passed on as received, without the null check the other callbacks make.
                loadListError(isLoadMore, e);
            }

            @Override
            public void onSuccess(List<MyAddressResp> response) {
                loadListsuccess(isLoadMore, response);
            }
        });
    }

    @Override
    public void delAddressItem(String address_id) {
        Map<String, Object> maps = new HashMap<>();
        // The address is identified only by address_id. delAddressItemCallback carries no data, so
        // the view gets no updated list from this call.
        maps.put("address_id", address_id);
        if (getView() != null) getView().showLoadingDialog();
        HttpLoader.getInstance().post("address/delete-address", maps, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null && e != null) {
                    getView().hideLoadingDialog();
                    getView().showToast(e.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(BaseBean response) {
                if (getView() != null) {
                    getView().hideLoadingDialog();
                    getView().delAddressItemCallback();
                }
            }
        });
    }

    @Override
    public void getAddressData(boolean b) {

    }
}
