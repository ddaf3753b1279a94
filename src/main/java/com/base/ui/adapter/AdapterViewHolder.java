/*
 * A holder for rows that need no binding: bindView and bindData do nothing, so the inflated view
 * shows exactly as laid out.
 */
package com.base.ui.adapter;

import android.view.View;

import com.base.ui.adapter.recycler.AbsViewHolder;

/**
 * 默认的holder
 */

public class AdapterViewHolder extends AbsViewHolder {
    public AdapterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView() {

    }

    @Override
    public void bindData(Object data, int position, Object... bindingDatas) {

    }
}
