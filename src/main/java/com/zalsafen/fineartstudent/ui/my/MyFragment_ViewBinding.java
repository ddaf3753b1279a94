/*
 * Connects MyFragment's annotated view fields to the views in its inflated layout and disconnects
 * them again. The constructor looks up each of the fifteen ids in the source view and casts the
 * view to the field's declared type. unbind sets those same fields to null so the fragment no
 * longer holds its views. The fields are assigned directly, so in MyFragment they must stay
 * non-private and in this package.
 */
package com.zalsafen.fineartstudent.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.widget.CommonMyItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in; it is null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public MyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so a layout without any of these ids fails at bind time instead of later
    // with a null field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smarts, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_personal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'll_personal'", LinearLayout.class);
    target.cml_set = Utils.findRequiredViewAsType(source, R.id.cml_set, "field 'cml_set'", CommonMyItemLayout.class);
    target.cml_message = Utils.findRequiredViewAsType(source, R.id.cml_message, "field 'cml_message'", CommonMyItemLayout.class);
    target.cml_works = Utils.findRequiredViewAsType(source, R.id.cml_works, "field 'cml_works'", CommonMyItemLayout.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.ll_favour = Utils.findRequiredViewAsType(source, R.id.ll_favour, "field 'll_favour'", LinearLayout.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.ll_gold_coin = Utils.findRequiredViewAsType(source, R.id.ll_gold_coin, "field 'll_gold_coin'", LinearLayout.class);
    target.tv_coin_count = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tv_coin_count'", TextView.class);
    target.tv_class_list = Utils.findRequiredViewAsType(source, R.id.tv_class_list, "field 'tv_class_list'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_class_lesson = Utils.findRequiredViewAsType(source, R.id.tv_class_lesson, "field 'tv_class_lesson'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means that code touching these views after unbind sees null, such as the
    // null check on mSmartRefreshLayout.
    target.mSmartRefreshLayout = null;
    target.ll_personal = null;
    target.cml_set = null;
    target.cml_message = null;
    target.cml_works = null;
    target.ll_evaluate = null;
    target.ll_favour = null;
    target.ll_order = null;
    target.ll_gold_coin = null;
    target.tv_coin_count = null;
    target.tv_class_list = null;
    target.civ_head = null;
    target.tv_name = null;
    target.tv_age = null;
    target.tv_class_lesson = null;

    // Dropping the target reference is what makes the next unbind call hit the exception above.
    this.target = null;
  }
}
