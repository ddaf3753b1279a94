/*
 * MVP contract for the login screen. It covers requesting SMS codes, logging in by phone code or
 * by WeChat code, registering with an invite code, and loading schools. The login and register
 * callbacks all receive a RegisterUserResp, while getVerifyCodeCallback carries no data.
 */
package ent.zalsafen.cn.registers.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;

import ent.zalsafen.cn.registers.bean.resp.RegisterUserResp;
import ent.zalsafen.cn.registers.bean.resp.SchoolResp;

import java.util.List;

public interface ILoginContract {
    interface IView extends IBaseMvpView<IPresenter> {
        void getVerifyCodeCallback();
        void loginPhoneCallback(RegisterUserResp resp);
        void loginWeChatCallback(RegisterUserResp resp);
        void getSchoolListCallback(List<SchoolResp> schoolList);
        void registerUserCallback(RegisterUserResp resp);
    }

    interface IPresenter extends IBaseMvpPresenter<IView> {
        void getVerifyCode(String phoneNumber, String type);
        void loginPhone(String phoneNumber, String verifyCode);
        void loginWeChat(String code);
        void getSchoolList();
        /**
         * Takes the same phone number and verification code as loginPhone, plus an invite code,
         * and answers through registerUserCallback.
         */
        void registerUser(String phoneNumber, String verifyCode, String inviteCode);
    }
}
