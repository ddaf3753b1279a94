/*
 * Butter Knife binding for SetActivity: the constructor finds each required view by id in source,
 * casts it to the field's type and assigns it, and unbind clears those fields again.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.widget.CommonMyItemLayout;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.cml_bind = Utils.findRequiredViewAsType(source, R.id.cml_bind, "field 'cml_bind'", CommonMyItemLayout.class);
    target.cml_check = Utils.findRequiredViewAsType(source, R.id.cml_check, "field 'cml_check'", CommonMyItemLayout.class);
    target.cml_clear = Utils.findRequiredViewAsType(source, R.id.cml_clear, "field 'cml_clear'", CommonMyItemLayout.class);
    target.cml_recommend = Utils.findRequiredViewAsType(source, R.id.cml_recommend, "field 'cml_recommend'", CommonMyItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_logout = null;
    target.cml_bind = null;
    target.cml_check = null;
    target.cml_clear = null;
    target.cml_recommend = null;

    // Clearing target last marks this binding as spent for any later unbind call.
    this.target = null;
  }
}
