/*
 * Static helpers that build and show fixed-layout dialogs and route their button clicks to
 * listener interfaces. Most helpers inflate a layout into a Dialog, set gravity and a window
 * animation, and allow cancel on outside touch. They then show the dialog and only after that call
 * resetWidth and look up child views. The centered dialogs leave closing on confirm to the
 * caller's listener. The share dialog dismisses itself after every button.
 */
package cn.zalsafen.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.R;

import ss.com.reslib.ResLibConfig;
import ss.com.reslib.utils.CommonCallBackI;

public class DialogUtils {
    /**
     * After show(), the callback receives the dialog's mRootView and the dialog itself, so the
     * caller binds the views of layoutRes. With a null callback the dialog appears unbound.
     */
    public static void showAwardDialogII(final Context context,@LayoutRes int layoutRes, CommonCallBackI iCallback) {
        MyDialog dialog = new MyDialog(context, R.style.BaseDialogTheme, layoutRes, iCallback);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        // Reads the callback back from the dialog rather than from iCallback.
        if (dialog.iCallback != null) {
            dialog.iCallback.doCallback(dialog.mRootView, dialog);
        }


    }
    /**
     * 购买直播权限的dialog
     * @param context
     */
    public static void showBuyLiveDialog(Context context,final OnDialogClickListeren listeren) {
        // The close area cancels, which also notifies any cancel listener. Confirm does not
        // dismiss; the listener decides.
        final View contentView = View.inflate(context, R.layout.dialog_buy_live, null);
        final Dialog dialog = new Dialog(context, R.style.DialogTheme_NoTitle);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        resetWidth(context, window);

        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView price = (TextView) dialog.findViewById(R.id.tv_price);
        TextView peopleCount = (TextView) dialog.findViewById(R.id.tv_people_count);
        TextView confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        LinearLayout close = (LinearLayout) dialog.findViewById(R.id.ll_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeren != null) {
                    listeren.onClickConfirm(dialog);
                }
            }
        });
    }

    /**
     * 咨询弹窗
     *
     * @param context
     * @param phone
     */
    public static Dialog showConslutDiglog(Context context, String phone, final CommonCallBackI iCallback) {
        // The dialog is returned so the caller can dismiss it, since confirm only invokes the
        // callback. An empty phone keeps whatever text the layout gives tv_number.
        final View contentView = View.inflate(context, R.layout.dialog_conslut, null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        resetWidth(context, window);

        TextView tvNumber = (TextView) dialog.findViewById(R.id.tv_number);
        if (!TextUtils.isEmpty(phone)) {
            tvNumber.setText(phone);
        }
        TextView cancelTv = (TextView) dialog.findViewById(R.id.sex_cancle);
        TextView confirm = (TextView) dialog.findViewById(R.id.sex_cofirm);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallback != null) {
                    iCallback.doCallback(dialog);
                }
            }
        });

        return dialog;
    }
    /**
     * padding is a dimension resource id converted by ResLibConfig.px, the same way the public
     * overload passes R.dimen.px105. The width becomes the screen width minus twice that amount,
     * and the height wraps content. For example, on a 1080 px screen with a conversion of 40 px,
     * the width is 1000 px.
     */
    private static void resetWidth(Context context, Window window, int padding) {
        // 获取屏幕的宽和高
        Rect rect = new Rect(0, 0, context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels);

        window.setLayout(rect.width()-ResLibConfig.px(context, padding) *2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Used by the centered dialogs, with a px105 margin on each side.
     */
    public static void resetWidth(Context context,Window window){
        // 获取屏幕的宽和高
        Rect rect = new Rect(0, 0, context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels);
        // 宽度为屏幕宽度减去两侧边距
        window.setLayout(rect.width()-ResLibConfig.px(context,R.dimen.px105)*2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 放弃确认弹窗
     *
     * @param context
     * @param onDialogClickListeren 取消，确认
     */
    public static void showHasGiveUpDiglog(Context context, final OnDialogClickListeren onDialogClickListeren) {
        // Neither button closes the dialog itself; both only notify the listener. With a null
        // listener the dialog closes only by outside touch or back.
        final View contentView = View.inflate(context, R.layout.dialog_has_give_up, null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        resetWidth(context, window);

        TextView cancleTv = (TextView) dialog.findViewById(R.id.sex_cancle);
        TextView confirmTv = (TextView) dialog.findViewById(R.id.sex_cofirm);

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListeren != null) {
                    onDialogClickListeren.onClickDissmiss(dialog);
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListeren != null) {
                    onDialogClickListeren.onClickConfirm(dialog);
                }
            }
        });
    }

    /**
     * 微信分享
     *
     * @param context
     */
    public static void showShareDiglog(Context context, final OnShareItemClickListeren onShareItemClickListeren) {
        // Bottom-anchored, with a bottom slide animation and the narrower px20 side margins. Each
        // share choice notifies the listener before dismissing.
        final View contentView = View.inflate(context, R.layout.dialog_share_wx, null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.custom_dialog_bottom_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        resetWidth(context, window, R.dimen.px20);

        TextView cancelTv = (TextView) dialog.findViewById(R.id.sex_cancle);
        TextView weFriendTv = (TextView) dialog.findViewById(R.id.we_friend);
        TextView weChatTv = (TextView) dialog.findViewById(R.id.wet_chat);

        weFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareItemClickListeren != null) {
                    onShareItemClickListeren.onClickWeFriend();
                }
                dialog.dismiss();
            }
        });
        weChatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareItemClickListeren != null) {
                    onShareItemClickListeren.onClickWeChat();
                }
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * onClickConfirm is called from the buy-live and give-up dialogs, while onClickDissmiss is
     * called only from the give-up cancel button. Both receive the dialog so the implementer can
     * close it.
     */
    public interface OnDialogClickListeren {
        void onClickConfirm(Dialog dialog);
        void onClickDissmiss(Dialog dialog);
    }

    /**
     * Called without arguments, just before the share dialog dismisses itself.
     */
    public interface OnShareItemClickListeren {
        void onClickWeFriend();
        void onClickWeChat();
    }


}
