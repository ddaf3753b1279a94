/*
 * Pairs three presenter requests with view callbacks: getData returns a PersonalInfoResp,
 * uploadAvatar takes a file path plus a Context and returns a String, and updateUserInfo sends
 * four profile fields as strings and returns a MyResp.
 */
package com.zalsafen.fineartstudent.ui.my.contract;

import android.content.Context;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.PersonalInfoResp;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

public interface IPersonalInfoContract {

    interface IPresenter extends IBaseMvpPresenter<IView> {
        void getData();
        void uploadAvatar(String path, Context context);
        void updateUserInfo(String nickname, String gender, String birthday, String personal_signature);
    }

    interface IView extends IBaseMvpView<IPresenter> {
        void getDataCallback(PersonalInfoResp result);
        void uploadAvatarCallback(String data);
        void updateUserInfoCallback(MyResp resp);
    }
}
