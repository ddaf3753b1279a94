/*
 * MVP contract for binding a phone number. The presenter can request a verification code, load the
 * school list, and bind by either the old or the new route, where the new route also takes an
 * invite code. Each presenter call has a matching view callback that it reports back through.
 */
package ent.zalsafen.cn.registers.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;

import ent.zalsafen.cn.registers.bean.resp.SchoolResp;

import java.util.List;

public interface IBindPhoneContract {
    interface IView extends IBaseMvpView<IBindPhoneContract.IPresenter> {
        void getVerifyCodeCallback();
        void getSchoolListCallback(List<SchoolResp> schoolList);
        void bindPhoneOldCallback();
        void bindPhoneNewCallback();
    }

    interface IPresenter extends IBaseMvpPresenter<IBindPhoneContract.IView> {
        void getVerifyCode(String phone, String type);
        void getSchoolList();
        void bindPhoneOld(String phone, String captcha);
        void bindPhoneNew(String phone, String captcha, String inviteCode);
    }
}
