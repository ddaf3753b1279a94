/*
 * Feeds the user's works into a list through DataListPresenter. It uses the same mine/mine-task
 * endpoint that MyFragmentPresenter calls. It is typed against the comment contract's view and
 * presenter interfaces.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.ui.my.contract.IMyCommentContract;

import java.util.HashMap;
import java.util.List;

public class MyWorksPresenter extends DataListPresenter<IMyCommentContract.IView> implements IMyCommentContract.IPresenter {

    @Override
    public void loadData(final boolean isLoadMore) {
        HashMap<String, Object> map = new HashMap<>();
        HttpLoader.getInstance().post("mine/mine-task", map, new HttpCallback<List<StudentWorkResp>>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                // The error detail is dropped, and an empty-message throwable goes to the base
                // class.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(List<StudentWorkResp> list) {
                // The response is already a bare list rather than a wrapper type, so it is passed
                // straight through.
                loadListsuccess(isLoadMore, list);
            }
        });
    }


}
