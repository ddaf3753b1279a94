/*
 * Dialog fragment that shows one pre-inflated layout and offers chainable helpers that set text,
 * images, backgrounds, visibility and click listeners on its child views. createDialog inflates
 * the root view and builds the holder before the fragment is shown, and each helper forwards to
 * that holder, so the helpers work only on dialogs made by createDialog. The setters only store
 * placement flags, animation and outside-touch cancelling, and onCreateView applies them to the
 * window, so they must be set before show.
 */
package com.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.base.R;
import com.base.ui.view.IViewHolderWrap;

public class BaseDialog extends DialogFragment implements IViewHolderWrap<BaseDialog> {

    public interface OnDialogClickListener {
        void onDialogClick(Dialog dialog, View rootView, int viewId);
    }

    private static final String TAG = "BaseDialog";
    /**
     * Inflated once in createDialog and reused across showings; null on an instance the system
     * recreated.
     */
    private View mRootView = null;
    private BaseDialogViewHodler<BaseDialog> mViewHolder = null;
    private boolean mIsBottom = false;
    private boolean mIsFillHorizontal = false;
    private int mAnimationResId = 0;
    private boolean mIsCanceledOnTouchOutside = false;

    /**
     * Public so the system can recreate it after a restore; instances made that way have no root
     * view and close themselves. Use createDialog.
     */
    public BaseDialog() {
    }

    /**
     * @param context
     * @param layoutId display dialog resId
     * @return
     */
    public static BaseDialog createDialog(Context context, int layoutId) {
        return createDialog(context, layoutId, R.style.DialogTheme_NoTitle);
    }

    /**
     * @param context
     * @param layoutId       display dialog resId
     * @param resStyleDialog DialogFragment's style
     * @return
     */
    public static BaseDialog createDialog(Context context, int layoutId, int resStyleDialog) {
        // Zero or negative ids are rejected before anything is inflated.
        if (layoutId <= 0) {
            throw new RuntimeException("the layoutId must be not null");
        }
        BaseDialog dialog = new BaseDialog();
        dialog.initDialogView(context, layoutId);
        dialog.setStyle(resStyleDialog, resStyleDialog);
        return dialog;
    }

    private void initDialogView(Context context, int layoutId) {
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        // The holder is given the application context rather than the inflating context.
        mViewHolder = new BaseDialogViewHodler<>(context.getApplicationContext(), mRootView, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Without a root view there is nothing to show, so the dialog dismisses itself, allowing
        // state loss, and supplies no view.
        if (mRootView == null) {
            dismissAllowingStateLoss();
            return null;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (mIsBottom) {
            attributes.gravity = Gravity.BOTTOM;
        }
        // Fill-horizontal is ORed onto whatever gravity the window already has, so together with
        // bottom it gives a full-width dialog at the bottom.
        if (mIsFillHorizontal) {
            attributes.gravity = attributes.gravity | Gravity.FILL_HORIZONTAL;
        }
        if (mAnimationResId != 0) {
            attributes.windowAnimations = mAnimationResId;
        }
        // This defaults to false, so touching outside does not close the dialog unless the setter
        // enabled it.
        getDialog().setCanceledOnTouchOutside(mIsCanceledOnTouchOutside);
        window.setAttributes(attributes);
        // The same root view is returned on every showing, and a view may have only one parent, so
        // it is detached from its previous container first.
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    public View getRootView() {
        return mRootView;
    }

    public void show(Activity activity) {
        // A null activity is ignored; otherwise the fragment is added under the fixed TAG.
        if (activity == null) {
            return;
        }
        show(activity.getFragmentManager(), TAG);
    }


    @Override
    public <V extends View> V findViewById(View rootView, @IdRes int viewId) {
        // Each helper below delegates to the holder and returns this for chaining.
        return mViewHolder.findViewById(rootView, viewId);
    }

    @Override
    public BaseDialog setText(@IdRes int viewId, @StringRes int stringId) {
        mViewHolder.setText(viewId, stringId);
        return this;
    }

    @Override
    public BaseDialog setText(@IdRes int viewId, String sequence) {
        mViewHolder.setText(viewId, sequence);
        return this;
    }

    @Override
    public BaseDialog setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        mViewHolder.setOnClickListener(viewId, listener);
        return this;
    }

    @Override
    public BaseDialog setBackground(@IdRes int viewId, @DrawableRes int resId) {
        mViewHolder.setBackground(viewId, resId);
        return this;
    }

    @Override
    public BaseDialog setBackground(@IdRes int viewId, Drawable background) {
        mViewHolder.setBackground(viewId, background);
        return this;
    }

    @Override
    public BaseDialog setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        mViewHolder.setImageResource(viewId, resId);
        return this;
    }

    @Override
    public BaseDialog setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        mViewHolder.setImageBitmap(viewId, bitmap);
        return this;
    }

    @Override
    public BaseDialog setImageDrawable(@IdRes int viewId, Drawable drawable) {
        mViewHolder.setImageDrawable(viewId, drawable);
        return this;
    }

    @Override
    public BaseDialog setImageWithUrl(@IdRes int viewId, String url) {
        mViewHolder.setImageWithUrl(viewId, url);
        return this;
    }

    @Override
    public BaseDialog setViewVisible(@IdRes int viewId, int visibility) {
        mViewHolder.setViewVisible(viewId, visibility);
        return this;
    }

    /**
     * The value is read in onCreateView, so a change made while the dialog is showing takes effect
     * only the next time it is shown.
     */
    public BaseDialog setBottom(boolean isBottom) {
        this.mIsBottom = isBottom;
        return this;
    }

    public BaseDialog setFillHorizontal(boolean isFillHorizontal) {
        this.mIsFillHorizontal = isFillHorizontal;
        return this;
    }

    /**
     * Unlike setBottom, these two setters return nothing and cannot be chained.
     */
    public void setIsCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        this.mIsCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    public void setAnimationResId(int animationResId) {
        this.mAnimationResId = animationResId;
    }
}
