/*
 * Chainable setters over the views under one root: each call looks the view up by id again under
 * mBaseView, casts it to the type the setter needs and applies the change, doing nothing when the
 * id is not found. A view of the wrong type, such as a TextView id passed to setImageResource,
 * fails with ClassCastException.
 */
package com.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.util.glide.ImageLoader;

/**
 * View helper over one root view; every setter skips a missing view and returns this.
 */
public class ViewHolderWrap implements IViewHolderWrap<ViewHolderWrap> {

    private final View mBaseView;

    public ViewHolderWrap(Context context, View baseView) {
        this.mBaseView = baseView;
    }

    @Override
    public <T extends View> T findViewById(View root, int id) {
        // A null root yields null, so every setter on a wrapper built with a null view does
        // nothing.
        return root == null ? null : (T) root.findViewById(id);
    }

    private <T extends View> T get(int id) {
        return findViewById(mBaseView, id);
    }

    @Override
    public ViewHolderWrap setImageWithUrl(int viewId, String url) {
        ImageView iv = get(viewId);
        if (iv != null) {
            // The loading itself is left to ImageLoader, and url is passed as given.
            ImageLoader.loadImage(iv, url);
        }
        return this;
    }

    @Override
    public ViewHolderWrap setImageResource(int viewId, int imgResId) {
        ImageView iv = get(viewId);
        if (iv != null) {
            iv.setImageResource(imgResId);
        }
        return this;
    }

    @Override
    public ViewHolderWrap setBackground(int viewId, int resId) {
        View v = get(viewId);
        if (v != null) {
            v.setBackgroundResource(resId);
        }
        return this;
    }

    @Override
    public ViewHolderWrap setBackground(int viewId, Drawable background) {
        View v = get(viewId);
        if (v != null) {
            v.setBackground(background);
        }
        return this;
    }

    @Override
    public ViewHolderWrap setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = get(viewId);
        if (iv != null) {
            iv.setImageDrawable(drawable);
        }
        return this;
    }

    @Override
    public ViewHolderWrap setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = get(viewId);
        if (iv != null) {
            iv.setImageBitmap(bitmap);
        }
        return this;
    }

    @Override
    public ViewHolderWrap setViewVisible(int resId, int visible) {
        View v = get(resId);
        if (v != null) {
            // visible takes View.VISIBLE, View.INVISIBLE or View.GONE.
            v.setVisibility(visible);
        }
        return this;
    }

    @Override
    public ViewHolderWrap setText(int viewId, int labelId) {
        // labelId is a string resource id; a number meant to be displayed must go through the
        // String overload, or Resources.NotFoundException is thrown.
        TextView tv = get(viewId);
        if (tv != null) {
            tv.setText(labelId);
        }
        return this;
    }

    @Override
    public ViewHolderWrap setText(int viewId, String label) {
        TextView tv = get(viewId);
        if (tv != null) {
            // A null label shows empty text.
            tv.setText(label);
        }
        return this;
    }

    @Override
    public ViewHolderWrap setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = get(viewId);
        // The listener replaces any earlier one on that view.
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return this;
    }
}
