/*
 * Builds one row of a login or registration form around an EditText, set up as a phone, SMS-code
 * or password field from the display_type attribute read in fitDatas. The display type decides
 * which side controls show, the input type, hint and length limit, and the Integer tag on the
 * EditText that Watch later checks for PHONE. The SMS-code TextView and the eye icon report clicks
 * through the single mOnClickListener, passing the tapped view so one listener can tell them
 * apart. The CountDownTimerUtils bound to the code TextView is created in fitDatas, so start needs
 * fitDatas to have run.
 */
package cn.zalsafen.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ent.zalsafen.cn.registers.R;

public class RegistersCommonLayout extends BaseLinearViewGroup {

    /**
     * Maximum characters for the phone field, handed to InputFilterUtil in phoneType;
     * verifyCodeType passes the 6-character limit below the same way.
     */
    public static final int PHONE_LENGHT = 11;
    public static final int VERIFY_CODE_LENGHT = 6;

    /**
     * Values matched against display_type in fitDatas (NORMAL, SMSCODE, PASSWORD) and used as
     * Integer tags on the EditText and code TextView; Watch treats only a field tagged PHONE as
     * the phone number.
     */
    public static final int NORMAL = 0;//默认
    public static final int SMSCODE = 1;//短信
    public static final int PASSWORD = 2;//密码
    public static final int VERIFY = 3;
    public static final int OTHER = 3;
    public static final int PHONE = 4;

    public EditText mEditTv;
    public ImageView mTitleFuncIv;
    public ImageView mEyeFuncIv;
    public View mTouchStatView;
    public View mLineView;
    public View mLine00View;
    /**
     * True while the password is masked; passwordType sets it to match its password input type,
     * and showPasswordLogical flips it.
     */
    public boolean isShowPassword;
    public TextView mTvCode;
    public CountDownTimerUtils mCountDownTimer;
    /**
     * Read by Watch together with the countdown's isStarting flag to leave the code button alone
     * while the countdown runs.
     */
    public boolean isPass = false;
    /**
     * Shared by the code button and the eye icon; setCallback and setSmsVerifyCodeCallback write
     * this same field, so the last call wins.
     */
    OnClickListener mOnClickListener;

    public RegistersCommonLayout(Context context) {
        super(context);
    }


    public RegistersCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegistersCommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RegistersCommonLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        setOrientation(LinearLayout.VERTICAL);
        return R.layout.layout_common_login_item;
    }

    @Override
    public void fitDatas() {
        mTitleFuncIv = findViewById(R.id.title_func_iv);
        mLineView = findViewById(R.id.divier_line_view);
        mTouchStatView = findViewById(R.id.touch_status_func_view);
        mLine00View = findViewById(R.id.divier_line_func00_view);
        mEditTv = findViewById(R.id.et_code);

        mTvCode = findViewById(R.id.tv_code);
        // The code TextView is tagged VERIFY, never PHONE, so Watch never treats it as the phone
        // input.
        mTvCode.setTag(Integer.valueOf(VERIFY));

        mEyeFuncIv = findViewById(R.id.eye_func_iv);
        if (attrs != null) {

            // -1 matches no case, so a missing or unknown display_type leaves the field
            // unconfigured while the icon attributes below are still read.
            int displayType = attrs.getAttributeIntValue(nameSpace, "display_type", -1);

            switch (displayType) {

                case NORMAL:

                    mTvCode.setVisibility(GONE);
                    mEyeFuncIv.setVisibility(GONE);

                    // The PHONE tag is what lets Watch enable the SMS-code button from this field;
                    // SMSCODE tags VERIFY and PASSWORD leaves the tag untouched.
                    mEditTv.setTag(Integer.valueOf(PHONE));

                    phoneType();
                    break;
                case SMSCODE:

                    mTvCode.setVisibility(VISIBLE);
                    mEyeFuncIv.setVisibility(GONE);
                    mLineView.setVisibility(GONE);

                    mEditTv.setTag(Integer.valueOf(VERIFY));

                    verifyCodeType();


                    break;
                case PASSWORD:

                    mTvCode.setVisibility(GONE);
                    mEyeFuncIv.setVisibility(VISIBLE);

                    passwordType();

                    break;


            }

            // Both icons fall back to resource 0 when the attribute is absent.
            int left_iconSrc = attrs.getAttributeResourceValue(nameSpace, "left_iconSrc", 0);
            int right_iconSrc = attrs.getAttributeResourceValue(nameSpace, "right_iconSrc", 0);
            mTitleFuncIv.setImageResource(left_iconSrc);
            mEyeFuncIv.setImageResource(right_iconSrc);
        }
        // Created after the view lookups because it is bound to mTvCode; start relies on it
        // existing.
        mCountDownTimer = new CountDownTimerUtils(mTvCode);
        mTvCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mTvCode);
                }
                if (isPass) {
                    return;
                }
            }
        });
        mEyeFuncIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs before the listener, so the listener already sees the new
                // isShowPassword.
                showPasswordLogical();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mEyeFuncIv);
                }
            }
        });
        // The left icon is hidden whatever display_type says; setTitleFuncIv changes only its
        // image, not its visibility.
        mTitleFuncIv.setVisibility(GONE);
        watch();
    }

    //验证码启动倒计时
    public void start(boolean isStartTimer) {
        // Passing false does nothing, so callers can gate the countdown on their own result, such
        // as a successful code request.
        if (isStartTimer)
            mCountDownTimer.doStart();
    }


    /**
     * isShowPassword true means text is masked; passwordType sets it, so the first tap reveals.
     */
    public RegistersCommonLayout showPasswordLogical() {
        if (isShowPassword) {
            isShowPassword = false;
            mEyeFuncIv.setImageResource(R.drawable.ic_eye_open);
            mEditTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            isShowPassword = true;
            mEyeFuncIv.setImageResource(R.drawable.ic_eye_close);
            mEditTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Selecting 0 and then the text length leaves the caret at the end after the
        // transformation swap; with 8 characters typed the caret ends at position 8.
        mEditTv.setSelection(0);
        mEditTv.setSelection(mEditTv.getText().length());
        return this;
    }

    public RegistersCommonLayout setTitleFuncIv(int resId) {

        mTitleFuncIv.setImageResource(resId);

        return this;
    }

    public RegistersCommonLayout setEyeFuncIv(int resId) {

        if (mTvCode.getVisibility() == View.VISIBLE) {
            mEyeFuncIv.setVisibility(GONE);
        }
        mEyeFuncIv.setVisibility(VISIBLE);
        mEyeFuncIv.setImageResource(resId);
        return this;
    }

    /**
     * Writes the same field as setCallback; the listener receives mTvCode or mEyeFuncIv as its
     * view argument.
     */
    public RegistersCommonLayout setSmsVerifyCodeCallback(OnClickListener onClickListener) {

        this.mOnClickListener = onClickListener;
        return this;
    }

    public RegistersCommonLayout setCallback(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The null check covers a view detached before fitDatas created the timer; cancelling
        // stops the countdown from updating the code TextView after the row leaves the window.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Used for NORMAL rows: phone input type plus an 11-character cap.
     */
    public RegistersCommonLayout phoneType() {

        mEditTv.setHint("请输入手机号");
        mEditTv.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilterUtil.inputFilter(mEditTv, PHONE_LENGHT);
        return this;
    }

    public RegistersCommonLayout passwordType() {
        return passwordType("请输入密码");
    }

    /**
     * Sets isShowPassword to true because the chosen input type masks the text, so the first eye
     * tap reveals it; no length is passed to InputFilterUtil here.
     */
    public RegistersCommonLayout passwordType(String hint) {

        mEditTv.setHint(hint);
        mEditTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        isShowPassword = true;
        InputFilterUtil.inputFilter(mEditTv);
        return this;
    }

    /**
     * Uses the phone keypad and caps the code at 6 characters.
     */
    public RegistersCommonLayout verifyCodeType() {
        mEditTv.setHint("请输入验证码");
        mEditTv.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilterUtil.inputFilter(mEditTv, VERIFY_CODE_LENGHT);
        return this;
    }

    /**
     * True selects color_262626 for the entered text, false greys it with color_9e9e9e, the same
     * colour Watch gives a disabled code button.
     */
    public RegistersCommonLayout verifyCodeStatus(boolean isReset) {
        Resources resources = getResources();

        mEditTv.setTextColor(resources.getColor(isReset ? R.color.color_262626 : R.color.color_9e9e9e));
        return this;
    }

    /**
     * Mirrors focus into the selected state of mTouchStatView so a selector drawable can style the
     * focused row; fitDatas calls it once.
     */
    public RegistersCommonLayout watch() {

        mEditTv.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mTouchStatView.setSelected(hasFocus);
            }
        });

        return this;


    }


}
