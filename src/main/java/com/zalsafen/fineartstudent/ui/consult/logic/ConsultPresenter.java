/*
 * Fetches the consult data by posting to "im/get-user-im-token" with an empty parameter map. It
 * shows the view's loading dialog first and then reports the outcome: a toast on error, or
 * getDataCallback on success.
 */
package com.zalsafen.fineartstudent.ui.consult.logic;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.ConsultResp;

import java.util.HashMap;

public class ConsultPresenter extends AbsBasePresenter<IConsultContract.IView> implements IConsultContract.IPresenter {
	@Override
	public void getData() {
		HashMap<String, Object> params = new HashMap<>();
		if( getView() != null ) {
			getView().showLoadingDialog();
		}
		HttpLoader.getInstance().post("im/get-user-im-token", params, new HttpCallback<ConsultResp>() {
			@Override
			public void onError( int tag, Throwable error ) {
				// Both the toast and the dialog dismissal need an attached view and a non-null
				// error.
				if( getView() != null && error != null ) {
					getView().showToast(error.getMessage(), true);
					getView().hideLoadingDialog();
				}
			}

			@Override
			public void onSuccess( ConsultResp resp ) {
				// Results that arrive after the view has detached are dropped.
				if( getView() != null ) {
					getView().getDataCallback(resp);
					getView().hideLoadingDialog();
				}
			}
		});
	}
}
