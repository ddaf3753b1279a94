/*
 * Looks up three ImageViews by id in the source view, stores them in the target's fields, and
 * clears them again on unbind.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;

/**
 * Binds the back, share and poster views of AppRecommendActivity.
 */
public class AppRecommendActivity_ViewBinding<T extends AppRecommendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppRecommendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // All three lookups cast to ImageView, so changing any of them to another view class in the
    // layout makes binding fail.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind throws on a second call because target is already null, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.iv_share = null;
    target.iv_bg = null;

    // Dropping target lets the activity be collected even if this binder object is kept.
    this.target = null;
  }
}
