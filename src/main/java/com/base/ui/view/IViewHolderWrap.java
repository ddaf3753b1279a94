package com.base.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Setters return VW so that calls can be chained on the same holder.
 */
public interface IViewHolderWrap<VW extends IViewHolderWrap>{

    <V extends View> V findViewById(View view ,int id);


    /**
     * Will set a image which through the giving url
     * @param viewId
     * @param url
     * @return
     */
    VW setImageWithUrl(int viewId, String url);

    /**
     * Will set a image from a resource id.
     *
     * @param viewId
     * @return
     */
    VW setImageResource(int viewId, int imgResId);

    /**
     * Will set background color of a view.
     *
     * @param viewId
     * @param color
     * @return
     */
    VW setBackground(int viewId, int color);

    VW setBackground(int viewId, Drawable background);

    VW setImageDrawable(int viewId,Drawable drawable);

    VW setImageBitmap(int viewId,Bitmap bitmap);

    /**
     * 控件显示或隐藏
     * @param resId
     * @param visible
     * @return
     */
    VW setViewVisible(int resId,int visible);

    /**
     * labelId is a string resource id, not text.
     */
    VW setText(int viewId,int labelId);

    VW setText(int viewId,String label);

    VW setOnClickListener(int viewId, View.OnClickListener listener);


}
