/*
 * Passes every view helper on to a ViewHolderWrap built around itemView. Each setter returns the
 * holder, so calls chain, for example setText(id, "x").setViewVisible(id2, View.GONE). Subclasses
 * supply bindView(), which the adapter runs once per created holder, and bindData, which runs on
 * every bind with the position and any payloads.
 */
package com.base.ui.adapter.recycler;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.ui.view.IBaseViewHolder;
import com.base.ui.view.ViewHolderWrap;

/**
 * Row holder: the adapter calls bindView() once after creation and bindData for each position.
 */
public abstract class AbsViewHolder<T> extends RecyclerView.ViewHolder implements IBaseViewHolder<T> {

    /**
     * Built from the item view's own context, so images and resources resolve against that
     * context.
     */
    private final ViewHolderWrap mWrap;

    public AbsViewHolder(View itemView) {
        super(itemView);
        mWrap = new ViewHolderWrap(itemView.getContext(), itemView);
    }

    public abstract void bindView();

    @Override
    public abstract void bindData(T item, int position, Object... payloads);

    @Override
    public void bindView(View convertView) {
        // The passed view is ignored, because the holder already has itemView.
        bindView();
    }

    @Override
    public <V extends View> V findViewById(int viewId) {
        // Searches itemView directly rather than going through the wrap.
        return itemView.findViewById(viewId);
    }

    @Override
    public <V extends View> V findViewById(View view, int id) {
        // Searches inside the view that is passed, not necessarily the row.
        return mWrap.findViewById(view, id);
    }

    @Override
    public AbsViewHolder setImageWithUrl(int viewId, String url) {
        mWrap.setImageWithUrl(viewId, url);
        return this;
    }

    @Override
    public AbsViewHolder setImageResource(int viewId, int imgResId) {
        mWrap.setImageResource(viewId, imgResId);
        return this;
    }

    @Override
    public AbsViewHolder setBackground(int viewId, int resId) {
        mWrap.setBackground(viewId, resId);
        return this;
    }

    @Override
    public AbsViewHolder setBackground(int viewId, Drawable background) {
        mWrap.setBackground(viewId, background);
        return this;
    }

    @Override
    public AbsViewHolder setImageDrawable(int viewId, Drawable drawable) {
        mWrap.setImageDrawable(viewId, drawable);
        return this;
    }

    @Override
    public AbsViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        mWrap.setImageBitmap(viewId, bitmap);
        return this;
    }

    @Override
    public AbsViewHolder setViewVisible(int resId, int visible) {
        mWrap.setViewVisible(resId, visible);
        return this;
    }

    @Override
    public AbsViewHolder setText(int viewId, int labelId) {
        mWrap.setText(viewId, labelId);
        return this;
    }

    @Override
    public AbsViewHolder setText(int viewId, String label) {
        mWrap.setText(viewId, label);
        return this;
    }

    @Override
    public AbsViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        mWrap.setOnClickListener(viewId, listener);
        return this;
    }
}
