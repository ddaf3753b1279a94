/*
 * Connects each view field of OrderDetailActivity to the view with the matching id inside a given
 * root view, and later clears those fields. The constructor looks up all twenty ids at once and
 * keeps the activity as its target. unbind nulls the same fields and then the target, so a second
 * unbind fails. Binding must happen before the activity touches any of those views, and unbinding
 * only once, after it stops using them.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.zalsafen.fineartstudent.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Marked to run on the UI thread, since it reads from the view hierarchy under source.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type. The quoted text names the
    // field in the error raised when the view is missing or of another type.
    target.recyclerViewProducts = Utils.findRequiredViewAsType(source, R.id.recyclerView_products, "field 'recyclerViewProducts'", RecyclerView.class);
    target.ll_order_item = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'll_order_item'", LinearLayout.class);
    target.ll_school = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'll_school'", LinearLayout.class);
    target.tv_receiver_address = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
    target.riv_image = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'riv_image'", RoundedImageView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_status, "field 'tv_order_pay_status'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_campus_left = Utils.findRequiredViewAsType(source, R.id.tv_campus_left, "field 'tv_campus_left'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_campus_name_bottom = Utils.findRequiredViewAsType(source, R.id.tv_campus_name_bottom, "field 'tv_campus_name_bottom'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_status_bottom = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_bottom, "field 'tv_pay_status_bottom'", TextView.class);
    target.tv_remaining_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_remaining_pay_time, "field 'tv_remaining_pay_time'", TextView.class);
    target.ll_no_pay_layout = Utils.findRequiredViewAsType(source, R.id.ll_no_pay_layout, "field 'll_no_pay_layout'", LinearLayout.class);
    target.tv_canel_order = Utils.findRequiredViewAsType(source, R.id.tv_canel_order, "field 'tv_canel_order'", TextView.class);
    target.tv_instant_pay = Utils.findRequiredViewAsType(source, R.id.tv_instant_pay, "field 'tv_instant_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity's view fields read as null, so any later use of them fails.
    target.recyclerViewProducts = null;
    target.ll_order_item = null;
    target.ll_school = null;
    target.tv_receiver_address = null;
    target.riv_image = null;
    target.tv_order_number = null;
    target.tv_order_pay_status = null;
    target.tv_order_name = null;
    target.tv_campus_left = null;
    target.tv_campus_name = null;
    target.tv_order_price = null;
    target.tv_campus_name_bottom = null;
    target.tv_pay_type = null;
    target.tv_pay_price = null;
    target.tv_pay_time = null;
    target.tv_pay_status_bottom = null;
    target.tv_remaining_pay_time = null;
    target.ll_no_pay_layout = null;
    target.tv_canel_order = null;
    target.tv_instant_pay = null;

    // Cleared last so the guard above trips on the next call.
    this.target = null;
  }
}
