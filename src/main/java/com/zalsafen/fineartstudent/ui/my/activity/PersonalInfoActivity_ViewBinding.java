/*
 * Butter Knife view binding for PersonalInfoActivity: the constructor finds each required view by
 * id in source, casts it to the field's type and assigns it, failing with the quoted field
 * description if a view is missing or of the wrong type.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalsafen.common.widget.PersonInfoItemLayout;

import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;
import com.zalsafen.fineartstudent.widget.SetItemLayout;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ctl_title = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctl_title'", CommonTitleLayout.class);
    target.sil_head = Utils.findRequiredViewAsType(source, R.id.sil_head, "field 'sil_head'", SetItemLayout.class);
    target.piil_nickname = Utils.findRequiredViewAsType(source, R.id.piil_nickname, "field 'piil_nickname'", PersonInfoItemLayout.class);
    target.piil_sex = Utils.findRequiredViewAsType(source, R.id.piil_sex, "field 'piil_sex'", PersonInfoItemLayout.class);
    target.piil_age = Utils.findRequiredViewAsType(source, R.id.piil_age, "field 'piil_age'", PersonInfoItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field and then target drops the references to the views so the activity no
    // longer holds them.
    target.ctl_title = null;
    target.sil_head = null;
    target.piil_nickname = null;
    target.piil_sex = null;
    target.piil_age = null;

    this.target = null;
  }
}
