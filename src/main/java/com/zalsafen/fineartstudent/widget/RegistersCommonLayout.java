/*
 * An input row that combines a left icon, an EditText, a code button with a countdown, and an eye
 * icon. fitDatas configures it from a display_type attribute into a phone, SMS-code or password
 * mode. Both buttons report clicks through the one shared mOnClickListener and pass their own
 * view, so a listener can tell them apart; the eye click toggles masking first. The chainable
 * setters reshape the field after inflation, watch mirrors focus onto mTouchStatView, and the
 * countdown created in fitDatas is cancelled when the view leaves the window.
 */
package com.zalsafen.fineartstudent.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalsafen.common.widget.BaseLinearViewGroup;
import cn.zalsafen.common.widget.CountDownTimerUtils;

import com.zalsafen.fineartstudent.R;

public class RegistersCommonLayout extends BaseLinearViewGroup {
    public ImageView mTitleFuncIv;
    public EditText mEditTv;
    public View mLineView;

    public View mTouchStatView;
    public View mLine00View;

    public TextView mTvCode;
    public ImageView mEyeFuncIv;
    public boolean isShowPassword;
    public CountDownTimerUtils mCountDownTimer;
    public boolean isPass = false;

    public RegistersCommonLayout(Context context) {
        super(context);
    }

    public RegistersCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegistersCommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RegistersCommonLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        setOrientation(VERTICAL);
        return R.layout.register_common_layout;
    }

    @Override
    public void fitDatas() {
        mTitleFuncIv = (ImageView) findViewById(R.id.title_func_iv);
        mLineView = findViewById(R.id.divier_line_view);
        mTouchStatView = findViewById(R.id.touch_status_func_view);
        mLine00View = findViewById(R.id.divier_line_func00_view);

        mEditTv = (EditText) findViewById(R.id.et_code);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        // OTHER is 3, the same number as VERIFY, so a tag value alone does not tell the code
        // button from a code field.
        mTvCode.setTag(OTHER);
        mEyeFuncIv = (ImageView) findViewById(R.id.eye_func_iv);

        if (attrs != null) {
            // A missing attribute reads as -1 and matches no case, so the layout file's visibility
            // stays and no mode-specific hint, input type or tag is applied. Only the phone and
            // SMS modes tag the EditText.
            switch (attrs.getAttributeIntValue(nameSpace, "display_type", -1)) {
                case NORMAL:
                    //正常类型
                    mTvCode.setVisibility(View.GONE);
                    mEyeFuncIv.setVisibility(View.GONE);
                    mEditTv.setTag(PHONE);
                    phoneType();
                    break;
                case SMSCODE:
                    //短信验证码
                    mTvCode.setVisibility(View.VISIBLE);
                    mEyeFuncIv.setVisibility(View.GONE);
                    mLineView.setVisibility(View.GONE); // 短信验证码不需要线
                    mEditTv.setTag(VERIFY);
                    verifyCodeType();
                    break;
                case PASSWORD:
                    // 密码输入框
                    mTvCode.setVisibility(View.GONE);
                    mEyeFuncIv.setVisibility(View.VISIBLE);
                    passwordType();
                    break;
            }

            // Absent icon attributes give resource id 0.
            int leftFuncResid = attrs.getAttributeResourceValue(nameSpace, "left_iconSrc", 0);
            int rightResid = attrs.getAttributeResourceValue(nameSpace, "right_iconSrc", 0);
            mTitleFuncIv.setImageResource(leftFuncResid);
            mEyeFuncIv.setImageResource(rightResid);
        }

        // Created for every mode, not only SMS, so start and onDetachedFromWindow can rely on it
        // once fitDatas has run.
        mCountDownTimer = new CountDownTimerUtils(mTvCode);
        mTvCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mTvCode);
                }
            }
        });
        // The toggle runs before the callback, so a listener that reads isShowPassword sees the
        // new state.
        mEyeFuncIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPasswordLogical();

                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mEyeFuncIv);
                }
            }
        });

        // Hidden after its image was set, so the left icon stays invisible unless a caller shows
        // it again.
        mTitleFuncIv.setVisibility(GONE);

        watch();
    }

    /**
     * Starts the countdown only when the argument is true. The field isPass is neither read nor
     * changed here.
     */
    public void start(boolean isPass) {

        if (isPass) {
            mCountDownTimer.doStart();
        }
    }

    public RegistersCommonLayout showPasswordLogical() {
        // After the call, true means the masked transformation and the closed-eye image are
        // applied, and false means plain text with the open eye. The field starts false, so the
        // first toggle masks the text.
        if (isShowPassword) {
            isShowPassword = false;
            mEyeFuncIv.setImageResource(R.drawable.ic_eye_open);
            mEditTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            isShowPassword = true;
            mEyeFuncIv.setImageResource(R.drawable.ic_eye_close);
            mEditTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // The final call leaves the cursor after the last character once the transformation has
        // changed.
        mEditTv.setSelection(0);
        mEditTv.setSelection(mEditTv.getText().length());
        return this;
    }

    public RegistersCommonLayout setTitleFuncIv(int resId) {
        mTitleFuncIv.setImageResource(resId);
        return this;
    }

    /**
     * Whatever the code button's visibility, the method ends with the eye icon visible and showing
     * resId.
     */
    public RegistersCommonLayout setEyeFuncIv(int resId) {
        if (mTvCode.getVisibility() == View.VISIBLE) {
            mEyeFuncIv.setVisibility(View.GONE);
        }
        mEyeFuncIv.setVisibility(View.VISIBLE);
        mEyeFuncIv.setImageResource(resId);
        return this;
    }

    /**
     * This and setCallback write the same field, so whichever listener was set last receives
     * clicks from both buttons.
     */
    public RegistersCommonLayout setSmsVerifyCodeCallback(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public RegistersCommonLayout setCallback(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Null until fitDatas runs. Cancelling before super stops the countdown once the view
        // leaves the window.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public RegistersCommonLayout phoneType() {
        mEditTv.setHint("请输入手机号");
        // TYPE_CLASS_PHONE brings up a phone keypad. PHONE_LENGHT, which is 11, is handed to
        // InputFilterUtil along with the field.
        mEditTv.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilterUtil.inputFilter(mEditTv, PHONE_LENGHT);
        return this;
    }

    public RegistersCommonLayout passwordType() {
        return passwordType("请输入密码");
    }

    public RegistersCommonLayout passwordType(String hint) {
        mEditTv.setHint(hint);
        // The password variation belongs to the text class, so both flags are combined to get a
        // password-style text field.
        mEditTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        InputFilterUtil.inputFilter(mEditTv);
        return this;
    }

    public RegistersCommonLayout verifyCodeType() {
        mEditTv.setHint("请输入验证码");
        // Uses the same phone keypad as phoneType, with VERIFY_CODE_LENGHT, which is 6, passed to
        // the filter.
        mEditTv.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilterUtil.inputFilter(mEditTv, VERIFY_CODE_LENGHT);
        return this;
    }

    public RegistersCommonLayout verifyCodeStatus(boolean result) {
        Resources res = getResources();
        // true picks color_487FF7 and false picks color_9e9e9e, and only the typed text is
        // recolored.
        mEditTv.setTextColor(res.getColor(result ? R.color.color_487FF7 : R.color.color_9e9e9e));
        return this;
    }

    public RegistersCommonLayout watch() {
        // Replaces any earlier focus listener on the field, so repeated calls do not stack
        // listeners.
        mEditTv.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                mTouchStatView.setSelected(isFocus);
            }
        });
        return this;
    }

    public static final int VERIFY_CODE_LENGHT = 6;
    public static final int PHONE_LENGHT = 11;

    /**
     * VERIFY, OTHER and PHONE are view tag values. NORMAL, SMSCODE and PASSWORD are the
     * display_type values matched in fitDatas.
     */
    public static final int VERIFY = 3;
    public static final int NORMAL = 0;
    public static final int SMSCODE = 1;
    public static final int PASSWORD = 2;
    public static final int OTHER = 3;
    public static final int PHONE = 4;
    View.OnClickListener mOnClickListener;
}
