/*
 * Serves the login screen: it loads the school list, asks for SMS codes, registers or logs in by
 * phone and SMS code, and logs in with a WeChat authorisation code. The phone-based calls post a
 * parameter map through the shared HttpLoader and hand the result to the view, dropping it when
 * getView() is null. WeChat login works differently. It bypasses the view, saves login state in
 * LocalSaveServ, posts EventBus events and opens the next screen itself using the application
 * context.
 */
package ent.zalsafen.cn.registers.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.common.Constants;
import com.library.common.Keys;
import com.library.common.LocalSaveServ;
import com.library.host.HostHelper;
import com.library.log.LogUtils;
import com.library.util.EventBusUtils;
import com.library.util.piano.JumperHelper;
import com.library.util.piano.ToastUtil;

import ent.zalsafen.cn.registers.BindPhoneActivity;
import ent.zalsafen.cn.registers.FillinPersonInfoActivity;
import ent.zalsafen.cn.registers.bean.req.VerificationCodeReq;
import ent.zalsafen.cn.registers.bean.resp.RegisterUserResp;
import ent.zalsafen.cn.registers.bean.resp.SchoolResp;
import ent.zalsafen.cn.registers.contract.ILoginContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginPresenter extends AbsBasePresenter<ILoginContract.IView> implements ILoginContract.IPresenter {
    @Override
    public void getSchoolList() {
        // The school list request carries no fields.
        HashMap<String, Object> params = new HashMap<>();
        HttpLoader.getInstance().post("login-exit/school-list", params, new HttpCallback<List<SchoolResp>>() {
            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(List<SchoolResp> schoolResps) {
                if (getView() != null) {
                    getView().getSchoolListCallback(schoolResps);
                }
            }
        });
    }


    @Override
    public void getVerifyCode(String phone, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        HttpLoader.getInstance().post("login-exit/send-sms", params, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (getView() != null) {
                    getView().getVerifyCodeCallback();
                }
            }
        });
    }

    @Override
    public void registerUser(String phone, String verificationCode, String schoolId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", verificationCode);
        params.put("school_id", schoolId);
        HttpLoader.getInstance().post("login-exit/register-by-sms", params, new HttpCallback<RegisterUserResp>() {
            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(RegisterUserResp registerUserResp) {
                // The response goes to the view untouched; this presenter saves no token for phone
                // registration or phone login.
                if (getView() != null) {
                    getView().registerUserCallback(registerUserResp);
                }
            }
        });
    }

    @Override
    public void loginPhone(String phone, String verificationCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", verificationCode);
        HttpLoader.getInstance().post("login-exit/login-by-sms", params, new HttpCallback<RegisterUserResp>() {
            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(RegisterUserResp registerUserResp) {
                if (getView() != null) {
                    getView().loginPhoneCallback(registerUserResp);
                }
            }
        });
    }

    @Override
    public void loginWeChat(String authCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", authCode);
        // Only a fixed marker is logged, not the code itself.
        LogUtils.e("===微信code received");
        HttpLoader.getInstance().post("login-exit/login-by-wx", params, new HttpCallback<RegisterUserResp>() {
            @Override
            public void onError(int code, Throwable error) {
                // This path has no view check: the error toast goes through ToastUtil directly and
                // does not depend on the view.
                if (error != null) {
                    ToastUtil.showShort(error.getMessage());
                }
            }

            @Override
            public void onSuccess(RegisterUserResp registerUserResp) {
                // The token is stored in Constants and the WX login event is posted before any
                // branch, so both happen whatever the two flags say.
                Constants.temporaryToken =registerUserResp.getToken();
                EventBus.getDefault().post(new EventBusUtils.Events<String>(Keys.KEY_CMD_WX_LOGIN_SUCCESS));
                // Three outcomes follow from the two flags. A bind value of "1" with a first-time
                // value of "0" saves the token and both flags, then posts the login success event.
                // Any other bind value stores whether first-time was "0" as the info-complete flag
                // and opens phone binding. A bind value of "1" with any other first-time value
                // marks the phone as bound and opens the profile form.
                boolean isBindPhone = "1".equals(registerUserResp.getIs_bind_phone());
                boolean isFirstLogin = "0".equals(registerUserResp.getIs_first_time());
                if (isBindPhone && isFirstLogin) {
                    LocalSaveServ.saveToken(HostHelper.getInstance().getAppContext(), registerUserResp.getToken());
                    LocalSaveServ.saveBindPhoneStatus(HostHelper.getInstance().getAppContext(), true);
                    LocalSaveServ.saveInfoWhole(HostHelper.getInstance().getAppContext(), true);
                    EventBus.getDefault().post(new EventBusUtils.Events<String>(Keys.KEY_CMD_LOGIN_SUCCESS));
                } else if (!isBindPhone) {
                    LocalSaveServ.saveInfoWhole(HostHelper.getInstance().getAppContext(), isFirstLogin);
                    JumperHelper.launchActivity(HostHelper.getInstance().getAppContext(), BindPhoneActivity.class);
                } else if (!isFirstLogin) {
                    LocalSaveServ.saveBindPhoneStatus(HostHelper.getInstance().getAppContext(), true);
                    JumperHelper.launchActivity(HostHelper.getInstance().getAppContext(), FillinPersonInfoActivity.class);
                }
            }
        });
    }

    /**
     * Older SMS code request: the fields go into a VerificationCodeReq posted as a form, and the
     * list in the response is ignored. The view gets the same getVerifyCodeCallback as it does
     * from getVerifyCode.
     */
    public void getOldObtainVerifyCode(String phone, String type) {
        VerificationCodeReq req = new VerificationCodeReq();
        req.phone = phone;
        req.type = type;
        HttpLoader.getInstance().postWithForm(req, new HttpCallback<List<RegisterUserResp>>() {
            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    getView().showToast(error.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(List<RegisterUserResp> schoolResps) {
                if (getView() != null) {
                    getView().getVerifyCodeCallback();
                }
            }
        });
    }
}
