/*
 * Looks up two TextViews by id for a BindPhone1Activity, stores them in its fields and clears them
 * on unbind.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;

/**
 * Binds the two views of BindPhone1Activity.
 */
public class BindPhone1Activity_ViewBinding<T extends BindPhone1Activity> implements Unbinder {
  protected T target;

  @UiThread
  public BindPhone1Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are cast to TextView; if a layout changes either one to another class, the lookup
    // fails.
    target.tv_change_number = Utils.findRequiredViewAsType(source, R.id.tv_change_number, "field 'tv_change_number'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; after it target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_change_number = null;
    target.tv_phone_number = null;

    this.target = null;
  }
}
