/*
 * Pairs two presenter requests with matching view callbacks: getMyInfo answers through
 * getMyInfoCallback with a MyResp, and getMyWorks through getMyWorksCallback with a
 * StudentWorkResp list.
 */
package com.zalsafen.fineartstudent.ui.my.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

import java.util.List;

public interface IMyFragmentContract {

    interface IPresenter extends IBaseMvpPresenter<IView> {
        void getMyInfo();
        void getMyWorks();
    }

    interface IView extends IBaseMvpView<IPresenter> {
        void getMyInfoCallback(MyResp resp);
        void getMyWorksCallback(List<StudentWorkResp> list);
    }
}
