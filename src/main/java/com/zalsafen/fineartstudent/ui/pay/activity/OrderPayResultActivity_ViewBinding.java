/*
 * Connects the eight views of OrderPayResultActivity to its fields, and later clears them again.
 * The constructor finds each id under the source view and assigns the cast view to the target.
 * unbind sets the same fields and the stored target to null.
 */
package com.zalsafen.fineartstudent.ui.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.zalsafen.fineartstudent.R;

public class OrderPayResultActivity_ViewBinding<T extends OrderPayResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderPayResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups are required. An id missing from the layout, or a view of the wrong class,
    // makes the library throw at binding time and name the quoted field.
    target.riv_order_image = Utils.findRequiredViewAsType(source, R.id.riv_order_image, "field 'riv_order_image'", RoundedImageView.class);
    target.tv_lesson_name = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tv_lesson_name'", TextView.class);
    target.tv_lesson_price = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price, "field 'tv_lesson_price'", TextView.class);
    target.tv_try_hear = Utils.findRequiredViewAsType(source, R.id.tv_try_hear, "field 'tv_try_hear'", TextView.class);
    target.tv_course_list = Utils.findRequiredViewAsType(source, R.id.tv_course_list, "field 'tv_course_list'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_student_phone = Utils.findRequiredViewAsType(source, R.id.tv_student_phone, "field 'tv_student_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riv_order_image = null;
    target.tv_lesson_name = null;
    target.tv_lesson_price = null;
    target.tv_try_hear = null;
    target.tv_course_list = null;
    target.tv_campus_name = null;
    target.tv_student_name = null;
    target.tv_student_phone = null;

    // The target is dropped last, so the null check above detects any later call.
    this.target = null;
  }
}
