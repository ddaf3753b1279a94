/*
 * Row holder contract: bindView takes the row view, bindData fills it for one item and position.
 */
package com.base.ui.view;

import android.view.View;

public interface IBaseViewHolder<T> extends IViewHolderWrap<IViewHolderWrap> {

    <V extends View> V findViewById(int viewId);

    void bindView(View convertView);

    void bindData(T t , int position , Object... objects);
}
