/*
 * Connects the views of OrderPayActivity's layout to its fields, and later clears them again. The
 * constructor finds each id under the given root view and stores the cast view in the matching
 * field of the target. unbind sets those same fields to null and drops the target, so it can run
 * only once per binding.
 */
package com.zalsafen.fineartstudent.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.zalsafen.fineartstudent.R;

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderPayActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach the same activity, and a non-null value marks
    // the bindings as still live.
    this.target = target;

    // Each lookup is required, so the layout must contain all eleven ids. If an id is missing
    // under source, or its view is not of the requested class, the library throws at binding time
    // and names the quoted field.
    target.riv_order_image = Utils.findRequiredViewAsType(source, R.id.riv_order_image, "field 'riv_order_image'", RoundedImageView.class);
    target.rv_view_clause = Utils.findRequiredViewAsType(source, R.id.rv_view_clause, "field 'rv_view_clause'", RecyclerView.class);
    target.fl_sel_campus = Utils.findRequiredViewAsType(source, R.id.fl_sel_campus, "field 'fl_sel_campus'", FrameLayout.class);
    target.tv_lesson_name = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tv_lesson_name'", TextView.class);
    target.tv_lesson_price = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price, "field 'tv_lesson_price'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_confirm_pay = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pay, "field 'tv_confirm_pay'", TextView.class);
    target.et_wx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'et_wx'", EditText.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riv_order_image = null;
    target.rv_view_clause = null;
    target.fl_sel_campus = null;
    target.tv_lesson_name = null;
    target.tv_lesson_price = null;
    target.tv_total_price = null;
    target.tv_campus_name = null;
    target.tv_confirm_pay = null;
    target.et_wx = null;
    target.et_nickname = null;
    target.et_phone = null;

    // The target is cleared last, after the fields, so the null check above catches any later
    // call.
    this.target = null;
  }
}
