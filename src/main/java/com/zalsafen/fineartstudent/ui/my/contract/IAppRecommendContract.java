/*
 * Pairs a presenter whose getData request is answered through the view's getDataCallback, which
 * receives the response as a raw string.
 */
package com.zalsafen.fineartstudent.ui.my.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;

public interface IAppRecommendContract {

    interface IPresenter extends IBaseMvpPresenter<IView> {
        void getData();
    }

    interface IView extends IBaseMvpView<IPresenter> {
        void getDataCallback(String resp);
    }
}
