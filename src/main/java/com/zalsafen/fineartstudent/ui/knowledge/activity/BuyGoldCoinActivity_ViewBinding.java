/*
 * Binds the list, buy button and clause text of a BuyGoldCoinActivity to its fields by id, then
 * clears them on unbind; each lookup casts the view to the field's declared type.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;

public class BuyGoldCoinActivity_ViewBinding<T extends BuyGoldCoinActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyGoldCoinActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Here the field and id names match; a missing view or one of another type makes the lookup
    // fail.
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_clause = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'tv_clause'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check means unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_view = null;
    target.tv_buy = null;
    target.tv_clause = null;

    this.target = null;
  }
}
