/*
 * Pairs the consult view and presenter: the presenter's getData starts the request, and the view
 * receives the resulting ConsultResp through getDataCallback.
 */
package com.zalsafen.fineartstudent.ui.consult.logic;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.ConsultResp;

public interface IConsultContract {
	interface IView extends IBaseMvpView<IPresenter> {
		void getDataCallback( ConsultResp resp );
	}

	interface IPresenter extends IBaseMvpPresenter<IView> {
		void getData();
	}
}
