/*
 * Runs the SMS-code login screen. The user types a phone number and taps the code button, which
 * asks the presenter for a code. Tapping login then sends the phone and code to the presenter.
 * Results come back through the ILoginContract.IView callbacks. On phone login success the token
 * and flags are saved, a login-success event may be posted on the default EventBus, LoginHelper
 * judges the login, and the screen finishes. The WeChat button instead sends an SDK authorization
 * request, and this screen closes when doEvents receives KEY_CMD_WX_LOGIN_SUCCESS. The register
 * link replaces this screen with RegisiterUserActivity.
 */
package ent.zalsafen.cn.registers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalsafen.common.widget.RegistersCommonLayout;
import cn.zalsafen.common.widget.Watch;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.common.Keys;
import com.library.common.LocalSaveServ;
import com.library.host.HostHelper;
import com.library.log.LogUtils;
import com.library.util.DeviceUtils;
import com.library.util.EventBusUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.piano.ToastUtil;
import com.library.util.piano.Tools;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.socialize.UMShareAPI;

import ent.zalsafen.cn.registers.bean.resp.RegisterUserResp;
import ent.zalsafen.cn.registers.bean.resp.SchoolResp;
import ent.zalsafen.cn.registers.bean.resp.WeChatShowResp;
import ent.zalsafen.cn.registers.contract.ILoginContract;
import ent.zalsafen.cn.registers.helper.LoginHelper;
import ent.zalsafen.cn.registers.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
@Presenter(value = LoginPresenter.class)
public class LoginsActivity extends BaseActivity<ILoginContract.IPresenter> implements ILoginContract.IView {

    /**
     * Read from the launching intent's KEY_SINGLE_LOGIN extra in init(), and false when the extra
     * is absent. When true, pressing Back shows a toast saying the user is logged in on another
     * device.
     */
    public boolean force = false;
    private RegistersCommonLayout mPhonesFuncLayout;
    private RegistersCommonLayout mSmsCodeFuncLayout;
    private TextView tv_login;
    private TextView tv_title;
    private TextView tv_right;
    public ImageView iv_wechat_login;

    public UMShareAPI umShareAPI;

    private TextView service_terms_tv, tv_privacy_policy;
    private String type = "";
    private TextView iv_wechat_title;

    @Override
    public void setViewsValue() {
        tv_title.setText("登录");

    }

    @Override
    public void init() {
        force = getIntent().getBooleanExtra(Keys.KEY_SINGLE_LOGIN, false);
    }

    @Override
    public void initView() {
        iv_wechat_title = (TextView) findViewById(R.id.iv_wechat_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The right-hand title text is made visible because it serves as the link to registration
        // in onClickDispatch.
        tv_right.setVisibility(View.VISIBLE);
        service_terms_tv = (TextView) findViewById(R.id.service_terms_tv);
        tv_privacy_policy = (TextView) findViewById(R.id.tv_privacy_policy);
        mPhonesFuncLayout = (RegistersCommonLayout) findViewById(R.id.rcl_input_phone);
        mSmsCodeFuncLayout = (RegistersCommonLayout) findViewById(R.id.rcl_verification_code);
        iv_wechat_login = (ImageView) findViewById(R.id.iv_wechat_login);
        // Focus moves to the code field before the code is requested, so the user can type the
        // code next.
        mSmsCodeFuncLayout.mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSmsCodeFuncLayout.mEditTv.requestFocus();
                getVerifyCodeLogical();
            }
        });

        // The code button is watched against the phone field alone, while the login button is
        // watched against both the phone and code fields.
        Watch.of(mPhonesFuncLayout).beginWatch(mSmsCodeFuncLayout.mTvCode);

        Watch.of(mPhonesFuncLayout, mSmsCodeFuncLayout).beginWatch(tv_login);
    }

    @Override
    public void initListener() {
        // All five views share this activity as listener, and onClickDispatch tells them apart by
        // comparing the view reference.
        tv_right.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        iv_wechat_login.setOnClickListener(this);
        service_terms_tv.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
    }

    /**
     * get Verify Code Logical
     * 接口成功时执行开始倒数逻辑
     */
    public void getVerifyCodeLogical() {
        // The trimmed phone is checked with a phone-only CheckParams. The request, tagged with the
        // purpose "login", goes out only when phoneCheck() returns false and a presenter is
        // attached.
        String phones = mPhonesFuncLayout.mEditTv.getText().toString().trim();
        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phones).build();
        if (!checkParams.phoneCheck() && getPresenter() != null) {
            getPresenter().getVerifyCode(phones, "login");
        }
    }


    /**
     * Runs after the presenter reports that the code was sent, so the countdown starts only then
     * and a failed request starts no countdown.
     */
    @Override
    public void getVerifyCodeCallback() {
        LogUtils.e("===验证码发送成功");
        mSmsCodeFuncLayout.start(true);
    }

    /**
     * 手机登录
     */
    public void phoneLogin() {

        // Both fields drop the soft keyboard before validation, so it closes whether or not the
        // login goes ahead.
        DeviceUtils.hideIMM(mContext, mPhonesFuncLayout.mEditTv);
        DeviceUtils.hideIMM(mContext, mSmsCodeFuncLayout.mEditTv);

        String phone = mPhonesFuncLayout.mEditTv.getText().toString().trim();
        String code = mSmsCodeFuncLayout.mEditTv.getText().toString().trim();

        // Login is sent only when phoneCheck() and verifyCodeCheck() both return false. Otherwise
        // nothing is sent from here.
        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phone, code).build();
        if (!checkParams.phoneCheck() && !checkParams.verifyCodeCheck()) {
            getPresenter().loginPhone(phone, code);
        }
    }

    @Override
    public void loginPhoneCallback(RegisterUserResp resp) {
        LogUtils.e("===登录成功");

        // The token is saved before LoginHelper.judgeLogin runs, and the bind-phone flag is set to
        // true because this login used a phone. saveInfoWhole receives true only when
        // is_first_time is the string "0", so "1" or null gives false.
        LocalSaveServ.saveToken(mContext, resp.getToken());
        LocalSaveServ.saveBindPhoneStatus(mContext, true);
        LocalSaveServ.saveInfoWhole(mContext, "0".equals(resp.getIs_first_time()));
        LogUtils.e("===getToken：" + LocalSaveServ.getToken(mContext));

        // The login-success event is posted only in that same "0" case. For any other value,
        // including null, no event is posted.
        if (resp != null && "0".equals(resp.getIs_first_time())) {
            EventBusUtils.Events evt = new EventBusUtils.Events<>(Keys.KEY_CMD_LOGIN_SUCCESS);
            EventBus.getDefault().post(evt);
        }
        // The login state is judged first, and then the screen finishes so it does not stay in the
        // back stack.
        LoginHelper.getInstance().judgeLogin(mContext);
        finish();
    }


    @Override
    public int getContentViewRsId() {
        return R.layout.activity_logins;
    }

    @Override
    public void onClickDispatch(View v) {
        // The privacy link and the terms link both open the same HTML page through HostHelper.
        if (v == tv_privacy_policy || v == service_terms_tv) {
            HostHelper.getInstance().skipHtml("http://agreement.app.example/PrivacyPolicy.html");
        }
        if (v == tv_login) {
            phoneLogin();
        }
        // Registration starts and this screen finishes, so pressing Back from registration does
        // not return here.
        if (v == tv_right) {
            ActivityUtils.launchActivity(mContext, RegisiterUserActivity.class);
            finish();
        }

        if (v == iv_wechat_login) {
            // WeChat login first checks that the client app is installed, and if it is not, it
            // shows a toast and sends nothing. This screen reacts to the outcome only through the
            // KEY_CMD_WX_LOGIN_SUCCESS case in doEvents.
            IWXAPI api = HostHelper.getInstance().getWxAPI();
            if(!api.isWXAppInstalled()){
                ToastUtil.showShort("您还未安装微信客户端！");
                return;
            }

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
        }
    }

    @Override
    public void doEvents(EventBusUtils.Events events) {
        // The base class handles the event first. The only command acted on here closes the screen
        // after a WeChat login succeeds.
        super.doEvents(events);
        switch (events.cmd) {
            case Keys.KEY_CMD_WX_LOGIN_SUCCESS:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The toast only explains why the screen appeared, and Back still proceeds normally
        // afterwards.
        if (force) Tools.showToast("用户已在其他设备登录");
        super.onBackPressed();
    }

    /**
     * Posts an empty parameter map to the login-exit/android-upgrade endpoint. A result type of
     * exactly 1 shows both the WeChat button and its caption, and any other value hides both. On
     * error, the throwable's message is shown as a toast.
     */
    public void getWetChatIconShow() {
        HashMap<String, Object> map = new HashMap<>();
        HttpLoader.getInstance().post("login-exit/android-upgrade", map, new HttpCallback<WeChatShowResp>() {
            @Override
            public void onError(int code, Throwable error) {
                showToast(error.getMessage(), true);
            }

            @Override
            public void onSuccess(WeChatShowResp result) {

                isShowWeChat(result.getType() == 1);
            }
        });
    }

    private void isShowWeChat(boolean is) {
        if (is) {//显示

            iv_wechat_login.setVisibility(View.VISIBLE);
            iv_wechat_title.setVisibility(View.VISIBLE);
        } else {

            iv_wechat_login.setVisibility(View.GONE);
            iv_wechat_title.setVisibility(View.GONE);
        }
    }

    /**
     * The phone-login screen does not use these three callbacks of the shared contract, so they
     * are left empty.
     */
    @Override
    public void loginWeChatCallback(RegisterUserResp resp) {

    }

    @Override
    public void getSchoolListCallback(List<SchoolResp> schoolResps) {

    }

    @Override
    public void registerUserCallback(RegisterUserResp resp) {

    }
}
