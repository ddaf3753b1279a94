/*
 * Looks up one TextView by id for a BindPhone3Activity, stores it in tv_confirm and nulls it on
 * unbind.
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
 * Binds the confirm button of BindPhone3Activity.
 */
public class BindPhone3Activity_ViewBinding<T extends BindPhone3Activity> implements Unbinder {
  protected T target;

  @UiThread
  public BindPhone3Activity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the layout has no tv_confirm view or if that view is not a TextView.
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_confirm = null;

    this.target = null;
  }
}
