/*
 * Pairs a campus-list view with its presenter: the presenter's getData fetches the list and hands
 * it back through the view's getDataCallback.
 */
package com.zalsafen.fineartstudent.ui.pay.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.CampusResp;

import java.util.List;

public interface ICampusContract {
    interface IView extends IBaseMvpView<ICampusContract.IPresenter>{

        void getDataCallback(List<CampusResp> resp);
    }

    interface IPresenter extends IBaseMvpPresenter<ICampusContract.IView>{

        void getData();
    }
}
