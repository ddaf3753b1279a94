/*
 * Loads pages of the user's comments using the same paging scheme as the other list presenters.
 * The page number comes from DataListPresenter, page_size is fixed at "20", and the result list
 * goes back to the base class.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.FavourOutResp;
import com.zalsafen.fineartstudent.ui.my.contract.IMyCommentContract;

import java.util.HashMap;
import java.util.Map;

public class MyCommentPresenter extends DataListPresenter<IMyCommentContract.IView> implements IMyCommentContract.IPresenter {

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_size", "20");
        map.put("page", page);
        HttpLoader.getInstance().post("mine/mine-comment", map, new HttpCallback<FavourOutResp>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                // The original error and response code are dropped in favour of an empty-message
                // throwable.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(FavourOutResp resp) {
                // Only the list inside the FavourOutResp wrapper is handed to the base class.
                loadListsuccess(isLoadMore, resp.getList());
            }
        });
    }
}
