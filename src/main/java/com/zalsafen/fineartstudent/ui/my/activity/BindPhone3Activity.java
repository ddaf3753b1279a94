/*
 * Second step of the phone change: the user types a new number, requests an SMS code of type
 * "bind_phone", and binds that number. Watch ties the code button to the phone field, and ties the
 * confirm button to both fields. Confirm validates with CheckParams and calls the presenter's
 * bindPhoneNew. bindPhoneNewCallback then stores the new number and a bind status of true with
 * LocalSaveServ, where BindPhone1Activity and BindPhone2Activity read the number back, and closes
 * the screen.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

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
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;

import ent.zalsafen.cn.registers.CheckParams;
import ent.zalsafen.cn.registers.bean.resp.SchoolResp;
import ent.zalsafen.cn.registers.contract.IBindPhoneContract;
import ent.zalsafen.cn.registers.presenter.BindPhonePresenter;

import java.util.List;

@Presenter(BindPhonePresenter.class)
public class BindPhone3Activity extends BaseActivity<IBindPhoneContract.IPresenter> implements IBindPhoneContract.IView {

    private RegistersCommonLayout mSmsCodeFuncLayout;
    //手机号
    private RegistersCommonLayout mPhonesFuncLayout;
    //完成按钮
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Holds the number sent by the last bindPhoneNew call. The success callback therefore saves
     * the submitted number even if the field was edited afterwards.
     */
    private String phone;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_bind_phone3;
    }

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm://完成
                bindPhoneNew();
                break;
            default:
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        // Both layouts are looked up here, so they are null before initView. The listener and
        // Watch calls below need them set.
        mPhonesFuncLayout = (RegistersCommonLayout) findViewById(R.id.rcl_input_phone);
        mSmsCodeFuncLayout = (RegistersCommonLayout) findViewById(R.id.rcl_verification_code);

        mSmsCodeFuncLayout.mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerifyCodeLogical();
            }
        });
        //绑定验证码按钮与手机号的状态
        Watch.of(mPhonesFuncLayout).beginWatch(mSmsCodeFuncLayout.mTvCode);
        //绑定输入框与确认按钮的状态
        Watch.of(mPhonesFuncLayout, mSmsCodeFuncLayout).beginWatch(tv_confirm);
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
        String phone = mPhonesFuncLayout.mEditTv.getText().toString().trim();
        // Uses the typed number, not a stored one. The code is requested only when phoneCheck
        // returns false and a presenter is attached.
        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phone).build();
        if (!checkParams.phoneCheck()) {
            if (getPresenter() != null)
                getPresenter().getVerifyCode(phone, "bind_phone");
        }
    }

    public void bindPhoneNew() {
        // Hides the keyboard for both inputs before reading and validating them.
        DeviceUtils.hideIMM(mContext, mPhonesFuncLayout.mEditTv);
        DeviceUtils.hideIMM(mContext, mSmsCodeFuncLayout.mEditTv);
        /*获取手机号*/
        phone = mPhonesFuncLayout.mEditTv.getText().toString().trim();
        String code = mSmsCodeFuncLayout.mEditTv.getText().toString().trim();
        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phone, code).build();
        // The request reaches the presenter only when both phoneCheck and verifyCodeCheck return
        // false. The outcome arrives in bindPhoneNewCallback.
        if (!checkParams.phoneCheck()) {
            if (!checkParams.verifyCodeCheck()) {
                getPresenter().bindPhoneNew(phone, code,"");
            }
        }
    }

    @Override
    public void setViewsValue() {
    }

    /**
     * School-list and old-number callbacks from the shared contract are left empty on this screen.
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
        mSmsCodeFuncLayout.start(true);
    }

    @Override
    public void bindPhoneNewCallback() {
        // Stores the submitted number and a bind status of true, then finishes. BindPhone1Activity
        // and BindPhone2Activity finished themselves earlier in this flow, so the screen below is
        // whatever opened the first step.
        ToastUtil.showShort("设置成功");
        //保存手机号
        LocalSaveServ.savePhoneNum(mContext,phone);
        //保存绑定状态
        LocalSaveServ.saveBindPhoneStatus(mContext, true);
        finish();
    }

    @Override
    public void bindPhoneOldCallback() {

    }
}
