/*
 * Backs the settings screen with two server calls: logging out with the locally stored token, and
 * checking for an app upgrade. Both show the loading dialog, post through HttpLoader, and report
 * to the view only while it is still attached. The upgrade check treats one specific error code as
 * a normal empty result, not as a failure.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.common.LocalSaveServ;
import com.library.host.HostHelper;
import com.zalsafen.fineartstudent.bean.resp.UpgradeInfoBean;
import com.zalsafen.fineartstudent.ui.my.contract.ISetContract;

import java.util.HashMap;
import java.util.Map;

public class SetPresenter extends AbsBasePresenter<ISetContract.IView> implements ISetContract.IPresenter {

    @Override
    public void logout(){
        Map<String,Object> map = new HashMap<>();
        // The token is read from local storage through the application context held by HostHelper,
        // so building the request does not depend on the view being attached.
        map.put("token", LocalSaveServ.getToken(HostHelper.getInstance().getAppContext()));
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        HttpLoader.getInstance().post("login-exit/logout",map, new HttpCallback<BaseBean>() {
            @Override public void onError(int err_code, Throwable e) {
                if (getView() != null && e != null) {
                    getView().showToast(e.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override public void onSuccess(BaseBean data) {
                if (getView() != null) {
                    // logoutCallback takes no data; only the success of the request is passed on.
                    getView().logoutCallback();
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void updateInfo() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        HttpLoader.getInstance().post("upgrade/upgrade",null, new HttpCallback<UpgradeInfoBean>() {
            @Override public void onError(int err_code, Throwable e) {
                // For error code 17001 no toast is shown; the view instead gets
                // updateInfoCallback(null), so that callback must accept a null bean as the answer
                // for this code.
                if(err_code == 17001){
                    if (getView() != null) {
                        getView().updateInfoCallback(null);
                        getView().hideLoadingDialog();
                    }
                } else{
                    // Any other error code falls back to the usual toast, shown only when a
                    // Throwable is present.
                    if (getView() != null && e != null) {
                        getView().showToast(e.getMessage(), true);
                        getView().hideLoadingDialog();
                    }
                }
            }

            @Override public void onSuccess(UpgradeInfoBean data) {
                if (getView() != null) {
                    // On success the parsed UpgradeInfoBean goes to the same callback that
                    // receives null for 17001.
                    getView().updateInfoCallback(data);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
