/*
 * Fetches a recommendation string from the server and passes it to the attached view. A loading
 * dialog is shown around the request. Each callback looks up the view again because it may have
 * detached while the request was in flight; if it has, the result is dropped.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import android.text.TextUtils;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.AppRecommendResp;
import com.zalsafen.fineartstudent.ui.my.contract.IAppRecommendContract;

import java.util.HashMap;

public class AppRecommendPresenter extends AbsBasePresenter<IAppRecommendContract.IView> implements IAppRecommendContract.IPresenter {

    @Override
    public void getData() {
        // The request body is an empty map, so no fields are sent.
        HashMap<String, Object> map = new HashMap<>();
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        HttpLoader.getInstance().post("mine/recommend", map, new HttpCallback<AppRecommendResp>() {

            @Override
            public void onError(int responseCode, Throwable throwable) {
                // The toast and the dialog dismissal both sit under the non-null throwable check,
                // so they run together or not at all.
                if (getView() != null) {
                    if (throwable != null) {
                        getView().showToast(throwable.getMessage(), true);
                        getView().hideLoadingDialog();
                    }
                }
            }

            @Override
            public void onSuccess(AppRecommendResp resp) {
                if (getView() != null) {
                    // If the response is null or its recommendation is empty, the view callback is
                    // skipped, but the dialog is still dismissed below.
                    if (resp != null && !TextUtils.isEmpty(resp.getRecommend())) {
                        getView().getDataCallback(resp.getRecommend());
                    }
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
