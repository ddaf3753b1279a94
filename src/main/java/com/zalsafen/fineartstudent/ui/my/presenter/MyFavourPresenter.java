/*
 * Loads pages of the user's thumbs-up records from mine/mine-thumb. It uses the same FavourOutResp
 * wrapper and paging fields as the comment list, with the page number taken from
 * DataListPresenter.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.FavourOutResp;
import com.zalsafen.fineartstudent.ui.my.contract.IMyFavourContract;

import java.util.HashMap;
import java.util.Map;

public class MyFavourPresenter extends DataListPresenter<IMyFavourContract.IView> implements IMyFavourContract.IPresenter {

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_size", "20");
        map.put("page", page);
        HttpLoader.getInstance().post("mine/mine-thumb", map, new HttpCallback<FavourOutResp>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                // The error detail is discarded, and the base class receives an empty-message
                // throwable.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(FavourOutResp resp) {
                // The list from the wrapper is appended or used to replace the list, depending on
                // isLoadMore.
                loadListsuccess(isLoadMore, resp.getList());
            }
        });
    }
}
