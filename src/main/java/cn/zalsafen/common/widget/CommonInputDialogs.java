/*
 * Shows a bottom input dialog built on BaseBottomDialogII and hands the trimmed text of the first
 * field to a CommonCallBackI. The two shorter displays overloads forward with cmd 1, which shows
 * one field. A cmd of -1 shows all three fields. The optional tips set the title and hint. A first
 * tip containing "手机" turns the field into a validated phone entry. Cancel calls back with only
 * the dialog. Confirm calls back with the dialog and the input, but only after validation passes.
 * Both dismiss. The soft keyboard is toggled 300 ms after the views are bound.
 */
package cn.zalsafen.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.R;
import com.library.util.piano.Tools;

import ss.com.reslib.utils.CommonCallBackI;

public class CommonInputDialogs {

    public static void displays(Activity activity, CommonCallBackI callback) {
        displays(activity, 1, callback);
    }

    /**
     * Accepts exactly 11 digits: a 1, a second digit of 3, 4, 5, 7 or 8 (4 only before 5 or 7, 5
     * not before 4), then 8 more digits. For example, "13812345678" matches, while "12812345678"
     * and "1381234567" do not. A null phone throws, because matches is called on it.
     */
    public static boolean isPhoneNum(String phone) {

        String pattern = "^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|7[0-9])\\d{8}$";

        return phone.matches(pattern);

    }

    public static void displays(Activity activity, CommonCallBackI callback, String ...tips) {
        displays(activity, 1, callback, tips);
    }

    /**
     * Only mFunc1Etv is ever read on confirm, even when cmd is -1 shows all three fields.
     */
    public static void displays(Activity activity, final int cmd, final CommonCallBackI mCallBack, final String ...tips) {
        BaseBottomDialogII.getInstance(true).setHasAnim(true).asBottom(false).asAdjust(true)
                .setListener(new BaseBottomDialogII.DealListener() {

                    // This flag lives on the listener instance, so each dialog gets its own. It is
                    // set while binding views and read later by the confirm click handler.
                    public boolean isPhone = false;
                    @Override
                    public void onDeal(final View mView, final Dialog dialog) {
                        TextView mTitleDescTv = mView.findViewById(R.id.title_desc_tv);
                        EditText mFunc1Etv = (EditText)mView.findViewById(R.id.func1_etv);
                        EditText mFunc2Etv = mView.findViewById(R.id.func2_etv);
                        EditText mFunc3Etv = mView.findViewById(R.id.func3_etv);
                        TextView mTvCancel = mView.findViewById(R.id.tv_cancel);
                        ImageView mScanFuncIv = mView.findViewById(R.id.scan_func_iv);
                        TextView mTvConfirm = mView.findViewById(R.id.tv_confirm);

                        if (cmd == -1) {
                            mTitleDescTv.setText("标题");
                            mFunc1Etv.setHint("1");
                            mFunc2Etv.setHint("2");
                            mFunc3Etv.setHint("3");
                        } else {
                            mTitleDescTv.setText("好友邀请码");
                            mFunc1Etv.setHint("请输入");
                            mScanFuncIv.setVisibility(View.GONE);
                            mFunc2Etv.setVisibility(View.GONE);
                            mFunc3Etv.setVisibility(View.GONE);
                        }

                        // Tips override the title and hint chosen from cmd, whatever cmd is. Tips
                        // beyond the second are ignored.
                        if (tips != null && tips.length > 0) {
                            String tip = tips[0];
                            mTitleDescTv.setText(""+tip);
                            mFunc1Etv.setHint("请输入" + tip);
                            if (tip.contains("手机")) {
                                mFunc1Etv.setInputType(InputType.TYPE_CLASS_PHONE);
                                // The 11-character limit matches the exact length isPhoneNum
                                // requires. setFilters replaces any filters the layout declared.
                                mFunc1Etv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                                isPhone = true;
                                if (tips.length >= 2) {
                                    String phoneNum = tips[1];
                                    // A second tip that is not a valid number is silently dropped
                                    // and leaves the field empty. A null second tip throws inside
                                    // isPhoneNum.
                                    if(isPhoneNum(phoneNum)){
                                        mFunc1Etv.setText(phoneNum);
                                        mFunc1Etv.setSelection(phoneNum.length());
                                    }
                                }
                            }
                        }

                        // The one-argument doCallback lets the caller tell a cancel apart from a
                        // confirm, which passes the input as a second argument.
                        mTvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mCallBack != null) {
                                    mCallBack.doCallback(dialog);
                                }
                                dialog.dismiss();
                            }
                        });

                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String input = mFunc1Etv.getText().toString().trim();

                                // On empty or blank input the method returns early, so the dialog
                                // stays open and no callback fires.
                                if (Tools.isEmpty(input)) {
                                    Tools.showToast("输入不能为空");

                                    return;
                                }

                                // The phone format is enforced only when a phone tip was given.
                                // Any other non-empty text passes straight to the callback.
                                if (isPhone && !isPhoneNum(input)) {
                                    Tools.showToast("手机号格式错误");

                                    return;
                                }

                                if (mCallBack != null) {
                                    mCallBack.doCallback(dialog, input);
                                }
                                dialog.dismiss();
                            }
                        });
                        openSoft(mView);
                    }
                }).show(activity, R.layout.dialog_common_input_layout);

    }
    /**
     * The toggle runs 300 ms later, posted on the view. toggleSoftInput flips the current keyboard
     * state, so if the keyboard is already showing, this call hides it. Any exception is printed
     * rather than propagated.
     */
    private static void openSoft(final View view) {
        view.postDelayed(new Runnable(){
            @Override
            public void run() {
                try {
                    InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

}
