/*
 * View holder for BaseDialog that keeps the dialog it belongs to, so a chain of view setters can
 * end by returning that dialog through build. Each override calls the ViewHolderWrap method and
 * casts the result back to this type, which lets chained calls keep the narrower type; the cast
 * succeeds only when the base setter returns the holder itself.
 */
package com.base.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.base.ui.view.ViewHolderWrap;

public class BaseDialogViewHodler<DF extends BaseDialog> extends ViewHolderWrap {
    /**
     * The dialog passed at construction; build returns it unchanged.
     */
    private DF mDialogFragment;

    public BaseDialogViewHodler(Context context, View baseView, DF dialogFragment) {
        super(context, baseView);
        this.mDialogFragment = dialogFragment;
    }

    /**
     * Ends a setter chain by handing back the owning dialog, e.g. holder.setText(id,
     * s).build().show(activity).
     */
    public DF build(){
        return this.mDialogFragment;
    }

    @Override
    public <T extends View> T findViewById(View rootView, @IdRes int viewId) {
        // A pure pass-through; the lookup behaviour is the base class's.
        return super.findViewById(rootView, viewId);
    }

    @Override
    public BaseDialogViewHodler setText(@IdRes int viewId, @StringRes int stringId) {
        // The cast would throw ClassCastException if the base returned a different holder.
        return (BaseDialogViewHodler) super.setText(viewId, stringId);
    }

    @Override
    public BaseDialogViewHodler setText(@IdRes int viewId, String sequence) {
        return (BaseDialogViewHodler) super.setText(viewId, sequence);
    }

    @Override
    public BaseDialogViewHodler setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        return (BaseDialogViewHodler) super.setOnClickListener(viewId, listener);
    }

    @Override
    public BaseDialogViewHodler setBackground(@IdRes int viewId, @DrawableRes int resId) {
        return (BaseDialogViewHodler) super.setBackground(viewId, resId);
    }

    @Override
    public BaseDialogViewHodler setBackground(@IdRes int viewId, Drawable background) {
        return (BaseDialogViewHodler) super.setBackground(viewId, background);
    }

    @Override
    public BaseDialogViewHodler setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        return (BaseDialogViewHodler) super.setImageResource(viewId, resId);
    }

    @Override
    public BaseDialogViewHodler setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        return (BaseDialogViewHodler) super.setImageBitmap(viewId, bitmap);
    }

    @Override
    public BaseDialogViewHodler setImageDrawable(@IdRes int viewId, Drawable drawable) {
        return (BaseDialogViewHodler) super.setImageDrawable(viewId, drawable);
    }

    @Override
    public BaseDialogViewHodler setImageWithUrl(@IdRes int viewId, String url) {
        return (BaseDialogViewHodler) super.setImageWithUrl(viewId, url);
    }

    @Override
    public BaseDialogViewHodler setViewVisible(@IdRes int viewId, int visibility) {
        return (BaseDialogViewHodler) super.setViewVisible(viewId, visibility);
    }
}
