/*
 * MVP contract for filling in profile details: the presenter uploads an avatar from a local path
 * and updates nickname, avatar, birthday and gender. It reports each result through the matching
 * view callback.
 */
package ent.zalsafen.cn.registers.contract;

import android.content.Context;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

public interface IFillinPersonInfoContract {
    interface IView extends IBaseMvpView<IFillinPersonInfoContract.IPresenter> {
        void updateUserInfoCallback(MyResp data);
        void uploadAvatarCallback(String path);
    }

    interface IPresenter extends IBaseMvpPresenter<IFillinPersonInfoContract.IView> {
        void updateUserInfo(String nickname, String avatar, String birthday, String gender);
        void uploadAvatar(String path , Context context);
    }
}
