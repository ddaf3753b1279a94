/*
 * First step of changing the bound phone: it confirms the currently stored number by SMS code and
 * then releases it. The number is read from LocalSaveServ and shown as text, not typed. The code
 * button asks the presenter for a code of type "re_phone", and getVerifyCodeCallback starts the
 * countdown. Confirm validates the phone and code with CheckParams and calls the presenter's
 * bindPhoneOld. On success, bindPhoneOldCallback saves a bind status of false and moves on to
 * BindPhone3Activity for the new number.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalsafen.common.widget.RegistersCommonLayout;
import cn.zalsafen.common.widget.Watch;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.library.common.LocalSaveServ;
import com.library.log.LogUtils;
import com.library.util.DeviceUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;

import ent.zalsafen.cn.registers.CheckParams;
import ent.zalsafen.cn.registers.bean.resp.SchoolResp;
import ent.zalsafen.cn.registers.contract.IBindPhoneContract;
import ent.zalsafen.cn.registers.presenter.BindPhonePresenter;

import java.util.List;

@Presenter(BindPhonePresenter.class)
public class BindPhone2Activity extends BaseActivity<IBindPhoneContract.IPresenter> implements IBindPhoneContract.IView {

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    /**
     * Looked up in initView rather than bound by BindView, so it is null until initView runs.
     * setViewsValue and both click paths depend on that order.
     */
    private RegistersCommonLayout mSmsCodeFuncLayout;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_bind_phone2;
    }

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm://确定
                bindPhoneOld();
                break;
            default:
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        mSmsCodeFuncLayout = (RegistersCommonLayout) findViewById(R.id.rcl_verification_code);

        // The code button starts enabled because the phone number comes from storage rather than
        // user input.
        mSmsCodeFuncLayout.mTvCode.setEnabled(true);
        mSmsCodeFuncLayout.mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerifyCodeLogical();
            }
        });
        //绑定输入框与确认按钮的状态
        Watch.of(mSmsCodeFuncLayout).beginWatch(tv_confirm);
    }

    @Override
    public void initListener() {
        tv_confirm.setOnClickListener(this);
    }

    /**
     * 获取验证码
     */
    public void getVerifyCodeLogical() {
        /*获取手机号*/
        String phone = tv_phone_number.getText().toString().trim();
        // The request is sent only when phoneCheck returns false, and only if a presenter is
        // attached.
        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phone).build();
        if (!checkParams.phoneCheck()) {
            if (getPresenter() != null)
                getPresenter().getVerifyCode(phone, "re_phone");
        }
    }

    /**
     * Hides the keyboard first. The phone and code go to the presenter only when both phoneCheck
     * and verifyCodeCheck return false, and the result arrives in bindPhoneOldCallback.
     */
    public void bindPhoneOld() {
        DeviceUtils.hideIMM(mContext, mSmsCodeFuncLayout.mEditTv);
        /*获取手机号*/
        String phone = tv_phone_number.getText().toString().trim();
        String code = mSmsCodeFuncLayout.mEditTv.getText().toString().trim();
        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phone, code).build();
        if (!checkParams.phoneCheck()) {
            if (!checkParams.verifyCodeCheck()) {
                getPresenter().bindPhoneOld(phone, code);
            }
        }
    }

    @Override
    public void setViewsValue() {
        // Colours the code button with color_common1 when the screen is filled, before the stored
        // number is set.
        mSmsCodeFuncLayout.mTvCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_common1));
        //获取本地存储的手机号
        String phoneNum = LocalSaveServ.getPhoneNum(mContext);
        if (!TextUtils.isEmpty(phoneNum)) {
            tv_phone_number.setText(phoneNum);
        }
    }

    /**
     * The shared bind-phone contract also declares school-list and new-number callbacks; this
     * screen leaves them empty.
     */
    @Override
    public void getSchoolListCallback(List<SchoolResp> list) {

    }

    /**
     * 发送短信回调
     */
    @Override
    public void getVerifyCodeCallback() {
        LogUtils.e("===验证码发送成功");
        // The countdown on the code layout starts only after the presenter reports that the SMS
        // was sent.
        mSmsCodeFuncLayout.start(true);
    }

    @Override
    public void bindPhoneNewCallback() {

    }

    /**
     * Saves the bind status as false before opening BindPhone3Activity. It then finishes, so going
     * back does not return to this step.
     */
    @Override
    public void bindPhoneOldCallback() {
        ToastUtil.showShort("解绑成功");
        //保存绑定状态
        LocalSaveServ.saveBindPhoneStatus(mContext, false);
        ActivityUtils.launchActivity(mContext, BindPhone3Activity.class);
        finish();
    }
}
