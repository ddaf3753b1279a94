/*
 * Loads the campus list for the payment screens. getData shows a loading dialog and posts to
 * order/school-list with no parameters. On success it passes the parsed list to the view before
 * hiding the dialog; on error the view shows the exception message as a toast. Every view call
 * sits behind a null check, so a response that arrives after the view is gone is dropped.
 */
package com.zalsafen.fineartstudent.ui.pay.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.CampusResp;
import com.zalsafen.fineartstudent.ui.pay.contract.ICampusContract;

import java.util.List;

public class CampusPresenter extends AbsBasePresenter<ICampusContract.IView> implements ICampusContract.IPresenter {


    @Override
    public void getData() {
        if (getView() != null){
            getView().showLoadingDialog();
        }
        HttpLoader.getInstance().post("order/school-list", null, new HttpCallback<List<CampusResp>>() {
            @Override
            public void onError(int errCode, Throwable e) {
                if (getView() != null && e != null) {
                    getView().showToast(e.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(List<CampusResp> resp) {
                if (getView() != null) {
                    getView().getDataCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
