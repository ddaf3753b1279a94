/*
 * Backs the profile screen with two independent requests. One fetches the user's summary counts
 * under a loading dialog; the other fetches the user's works list with no dialog. Both forward the
 * parsed result to the view only if it is still attached. The two calls share no state and can be
 * made in either order.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.ui.my.contract.IMyFragmentContract;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

import java.util.List;

public class MyFragmentPresenter extends AbsBasePresenter<IMyFragmentContract.IView> implements IMyFragmentContract.IPresenter {

    @Override
    public void getMyInfo() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        HttpLoader.getInstance().post("mine/mine-count", null, new HttpCallback<MyResp>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                if (getView() != null) {
                    if (throwable != null) {
                        getView().showToast(throwable.getMessage(), true);
                        getView().hideLoadingDialog();
                    }
                }

            }

            @Override
            public void onSuccess(MyResp resp) {
                if (getView() != null) {
                    // The response is forwarded without a null check.
                    getView().getMyInfoCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void getMyWorks() {
        HttpLoader.getInstance().post("mine/mine-task", null, new HttpCallback<List<StudentWorkResp>>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                if (getView() != null) {
                    if (throwable != null) {
                        getView().showToast(throwable.getMessage(), true);
                    }
                }

            }

            @Override
            public void onSuccess(List<StudentWorkResp> list) {
                if (getView() != null) {
                    // The list is forwarded as received, with no null or emptiness check.
                    getView().getMyWorksCallback(list);
                }
            }
        });
    }
}
