/*
 * Builds a prompt dialog with up to two buttons on top of BaseDialog: the shared frame layout is
 * inflated and the caller's content layout is added into its body. The button setters record which
 * buttons are in use and count them, and show turns that count into visibility and background
 * choices just before displaying. The left button reports id 0 to its listener and the right
 * reports 1, and a right button set while no left exists takes the left slot instead.
 */
package com.base.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.R;
import com.library.util.res.ResHelper;

public class CommonDialog {

    protected BaseDialog mDialog;

    /**
     * Number of buttons in use, from 0 to 2; only show reads it.
     */
    protected int mShowButtonCount = 0;
    protected boolean mIsShowLeftBtn = false;
    protected boolean mIsShowRightBtn = false;

    protected CommonDialog(Context context, int contentLayoutisD) {
        mDialog = BaseDialog.createDialog(context, R.layout.dialog_common);
        LinearLayout bodyLL = (LinearLayout) mDialog.getRootView().findViewById(R.id.body_ll);
        // Inflating with a null parent means the content root's layout_ attributes are not applied
        // when it is added to the body.
        bodyLL.addView(LayoutInflater.from(context).inflate(contentLayoutisD, null));
    }

    public static CommonDialog create(Context context, int layoutId) {
        return new CommonDialog(context, layoutId);
    }

    public CommonDialog setLeftButton(String text, final BaseDialog.OnDialogClickListener listener) {
        // Counted only on the first call; later calls just replace the text and the listener.
        if (!mIsShowLeftBtn) {
            mIsShowLeftBtn = true;
            mShowButtonCount++;
        }
        mDialog.setText(R.id.left_btn, text);
        mDialog.setOnClickListener(R.id.left_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the framework Dialog, the dialog's root view and 0 for the left
                    // button.
                    listener.onDialogClick(mDialog.getDialog(), mDialog.getRootView(), 0);
                }
            }
        });
        return this;
    }

    public CommonDialog setLeftButton(int textId, final BaseDialog.OnDialogClickListener listener) {
        if (!mIsShowLeftBtn) {
            mIsShowLeftBtn = true;
            mShowButtonCount++;
        }
        mDialog.setText(R.id.left_btn, textId);
        mDialog.setOnClickListener(R.id.left_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogClick(mDialog.getDialog(), mDialog.getRootView(), 0);
                }
            }
        });
        return this;
    }

    public CommonDialog setRightButton(String text, final BaseDialog.OnDialogClickListener listener) {
        if (!mIsShowLeftBtn) {
            // With no left button yet, this becomes the left one: a lone setRightButton("OK", l)
            // shows "OK" in the left slot, counts 1 and reports 0.
            setLeftButton(text, listener);
        } else {
            if (!mIsShowRightBtn) {
                mIsShowRightBtn = true;
                mShowButtonCount++;
            }
            mDialog.setText(R.id.right_btn, text);
            mDialog.setOnClickListener(R.id.right_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // 1 identifies the right button to a shared listener.
                        listener.onDialogClick(mDialog.getDialog(), mDialog.getRootView(), 1);
                    }
                }
            });
        }
        return this;
    }

    public CommonDialog setRightButton(int textId, final BaseDialog.OnDialogClickListener listener) {
        if (!mIsShowLeftBtn) {
            setLeftButton(textId, listener);
        } else {
            if (!mIsShowRightBtn) {
                mIsShowRightBtn = true;
                mShowButtonCount++;
            }
            mDialog.setText(R.id.right_btn, textId);
            mDialog.setOnClickListener(R.id.right_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogClick(mDialog.getDialog(), mDialog.getRootView(), 1);
                    }
                }
            });
        }
        return this;
    }

    public CommonDialog setLeftButtonTextColor(int colorId) {
        Button leftBtn = mDialog.findViewById(mDialog.getRootView(), R.id.left_btn);
        if (leftBtn != null) {
            // The argument is a color resource id resolved through ResHelper, not a color value.
            int textColor = ResHelper.getInstance().getColor(colorId);
            leftBtn.setTextColor(textColor);
        }
        return this;
    }

    public CommonDialog setRightButtonTextColor(int colorId) {
        Button rightBtn = mDialog.findViewById(mDialog.getRootView(), R.id.right_btn);
        if (rightBtn != null) {
            int textColor = ResHelper.getInstance().getColor(colorId);
            rightBtn.setTextColor(textColor);
        }
        return this;
    }

    public CommonDialog show(Activity activity) {
        // With no configured buttons, both buttons dismiss on click and keep the layout's own
        // visibility and backgrounds.
        if (mShowButtonCount == 0) {
            mDialog.setOnClickListener(R.id.right_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setOnClickListener(R.id.left_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else if (mShowButtonCount == 1) {
            // With one button, the divider and the right button are hidden and the left button
            // gets the single-button background.
            mDialog.setViewVisible(R.id.btn_line_iv, View.GONE);
            mDialog.setViewVisible(R.id.right_btn, View.GONE);
            mDialog.setBackground(R.id.left_btn, R.drawable.common_tip_dialog_bottom_btn_selector);
        } else {
            // With two buttons, both buttons and the divider are shown, each button with the
            // background for its side.
            mDialog.setViewVisible(R.id.btn_line_iv, View.VISIBLE);
            mDialog.setViewVisible(R.id.right_btn, View.VISIBLE);
            mDialog.setBackground(R.id.left_btn, R.drawable.common_tip_dialog_left_btn_selector);
            mDialog.setBackground(R.id.right_btn, R.drawable.common_tip_dialog_right_btn_selector);
        }
        // The layout choices are made at this moment, so the button setters must be called before
        // show.
        mDialog.show(activity);
        return this;
    }

    public BaseDialog getDialog() {
        return mDialog;
    }
}
