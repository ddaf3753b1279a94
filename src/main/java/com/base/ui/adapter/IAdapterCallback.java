/*
 * Callback that an adapter calls with an item's view, its data and its position.
 */
package com.base.ui.adapter;

import android.view.View;

public interface IAdapterCallback<X extends View, T> {

    void itemCallback(X view, T data, int position);
}
