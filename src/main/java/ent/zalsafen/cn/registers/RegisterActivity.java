/*
 * Builds a password registration form with phone, SMS code, password and invitation fields plus an
 * agreement checkbox. Watch links the three input layouts and the checkbox to the register button.
 * The code layout gets a callback that validates the phone and stores the result in its isPass
 * flag. During setup the screen requests fine and coarse location permission and calls
 * findLocations once they are granted. Tapping register checks all four values with CheckParams
 * and, when they pass, builds a RegisterReq holding them plus the stored coordinates.
 */
package ent.zalsafen.cn.registers;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.permission.PermissionCompat;
import cn.zalsafen.common.widget.CommTitleStyleILayout;
import cn.zalsafen.common.widget.RegistersCommonLayout;
import cn.zalsafen.common.widget.Watch;

import com.base.ui.activity.BaseActivity;
import com.library.util.piano.ComponentParams;
import com.library.util.piano.JumperHelper;

import ent.zalsafen.cn.registers.bean.req.RegisterReq;

import ss.com.reslib.ResLibConfig;

public class RegisterActivity extends BaseActivity {

    private RegistersCommonLayout mPhonesFuncLayout;
    private RegistersCommonLayout mSmsCodeFuncLayout;
    private RegistersCommonLayout mPwdFuncLayout;
    public EditText mInviteEditView;
    public TextView mLoginFuncTv;
    private CheckBox mBoxFuncView;
    private TextView mDesc;
    TextView mDescFuncTv;
    private LinearLayout mSummaryFuncLayout;


    /**
     * Copied onto the request as lat and lon, and null unless set before registerLogical runs.
     */
    public String mLatitude;
    public String mLongitude;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_register;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        mSummaryFuncLayout = (LinearLayout) findViewById(R.id.summary_func_layout);
        mBoxFuncView = (CheckBox) findViewById(R.id.box_func_view);
        mDesc = (TextView) findViewById(R.id.desc);

        mPhonesFuncLayout = (RegistersCommonLayout) findViewById(R.id.input_phone_func_layout);
        mSmsCodeFuncLayout = (RegistersCommonLayout) findViewById(R.id.count_down_func_layout);
        mPwdFuncLayout = (RegistersCommonLayout) findViewById(R.id.pwd_func_layout);
        mDescFuncTv = (TextView) findViewById(R.id.registers_desc_func_tv);
        mInviteEditView = (EditText) findViewById(R.id.invite_edit_view);
        mLoginFuncTv = (TextView) findViewById(R.id.login_func_tv);


        mLoginFuncTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerLogical();
            }
        });

        // The code click is handed to the layout through setSmsVerifyCodeCallback, instead of a
        // listener on mTvCode as in the other two screens.
        mSmsCodeFuncLayout.setSmsVerifyCodeCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCodeLogical();
            }
        });

        // The checkbox is appended to the watched set alongside the three inputs, and the code
        // layout is also passed through verfyCodeTv.
        Watch.of(mPhonesFuncLayout, mSmsCodeFuncLayout, mPwdFuncLayout).verfyCodeTv(mSmsCodeFuncLayout)
                .appends(mBoxFuncView)
                .beginWatch(mLoginFuncTv);

        // Location permission is requested during initView, and findLocations runs only from the
        // ok callback after the permissions are granted.
        PermissionCompat.tryReqs(RegisterActivity.this, new PermissionCompat.PerCompatCallbackAdpt() {
            @Override
            public void ok(int reqCode) {
                findLocations();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        CommTitleStyleILayout titleFuncView = (CommTitleStyleILayout) findViewById(R.id.common_title_func_view);

        // Tapping the description opens the summary screen, with the clause HTML under key_string
        // and the title under key_string_ii.
        mDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("key_string", ResLibConfig.CLAUSE_HTML);
                mBundle.putString("key_string_ii", "用户协议与免责条款");
                JumperHelper.launchActivity(mContext, mBundle, ComponentParams.MAIN_SUMMARY);
            }
        });
    }


    @Override
    public void initListener() {

    }

    @Override
    public void setViewsValue() {

    }

    /**
     * get Verify Code Logical
     */
    public void getVerifyCodeLogical() {
        String phones = mPhonesFuncLayout.mEditTv.getText().toString().trim();

        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phones).build();

        // The result of pass(1) is stored on the code layout's isPass field rather than starting a
        // request here.
        mSmsCodeFuncLayout.isPass = checkParams.pass(1);
    }


    /**
     * Register Logical
     * checking basic data
     */
    public void registerLogical() {

        String phones = mPhonesFuncLayout.mEditTv.getText().toString().trim();
        String pwds = mPwdFuncLayout.mEditTv.getText().toString().trim();
        String codes = mSmsCodeFuncLayout.mEditTv.getText().toString().trim();
        String invitationCode = mInviteEditView.getText().toString().trim();

        // All four trimmed values go into one CheckParams, and the request is built only when
        // pass() with no argument returns true.
        CheckParams checkParams = new CheckParams.CheckParamsBuilder(phones, pwds, codes, invitationCode).build();
        if (checkParams.pass()) {
            RegisterReq registerReq = new RegisterReq(phones, pwds, codes, invitationCode);
            registerReq.lat = mLatitude;
            registerReq.lon = mLongitude;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClickDispatch(View v) {

    }
}
