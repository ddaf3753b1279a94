/*
 * Binds one RecyclerView of a CourseListActivity by id and clears it on unbind.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;

public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id recyclerView fills the field recyclerViewTop, so the names do not match; a missing id
    // makes the lookup throw.
    target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewTop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewTop = null;

    // Nulling target makes any later unbind throw instead of silently doing nothing.
    this.target = null;
  }
}
