/*
 * Binds the two RecyclerView fields of CampusSelectActivity to their layout views, and clears them
 * again on unbind. The constructor looks up each required view by id and expected type. unbind
 * nulls its target reference before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.zalsafen.fineartstudent.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;

import ss.com.reslib.widget.IRecyclerView;

public class CampusSelectActivity_ViewBinding<T extends CampusSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CampusSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookup fails with the quoted field description if the view is absent or of another type.
    target.mTitleFuncRecycleView = Utils.findRequiredViewAsType(source, R.id.titile_func_layout, "field 'mTitleFuncRecycleView'", IRecyclerView.class);
    target.mContentFuncRecycleView = Utils.findRequiredViewAsType(source, R.id.content_func_layout, "field 'mContentFuncRecycleView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleFuncRecycleView = null;
    target.mContentFuncRecycleView = null;
  }
}
