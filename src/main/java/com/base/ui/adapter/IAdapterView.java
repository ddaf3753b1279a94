/*
 * Contract for a view injected into an adapter: it takes a setting, inflates a layout into a
 * holder, and decides from the list size whether to show.
 */
package com.base.ui.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.base.ui.view.IBaseViewHolder;

/**
 * @function: 给adapter注入显示的view
 */

public interface IAdapterView {

    View getView();

    IBaseViewHolder getViewHolder();


    boolean isShowView(int dataListSize);

    IAdapterView setSetting(AdapterViewWrap.IAdapterViewSetting adapterViewSetting);

    IBaseViewHolder setViewResId(@LayoutRes int layoutId);
}
