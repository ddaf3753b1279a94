/*
 * Pairs logout and updateInfo presenter requests with view callbacks; logout completes with no
 * payload, while updateInfo returns an UpgradeInfoBean.
 */
package com.zalsafen.fineartstudent.ui.my.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.UpgradeInfoBean;

public interface ISetContract {

    interface IPresenter extends IBaseMvpPresenter<IView> {
        void logout();
        void updateInfo();
    }

    interface IView extends IBaseMvpView<IPresenter> {
        void logoutCallback();
        void updateInfoCallback(UpgradeInfoBean resp);
    }
}
