/*
 * Connects StudentWorksActivity to its tab indicator view. The constructor finds the view in the
 * given layout and assigns it to the field. unbind clears the field and drops the reference to the
 * activity.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.IindicatorX;
import com.zalsafen.fineartstudent.R;

public class StudentWorksActivity_ViewBinding<T extends StudentWorksActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudentWorksActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is required, so the layout must contain ix_indicator as an IindicatorX.
    target.ix_indicator = Utils.findRequiredViewAsType(source, R.id.ix_indicator, "field 'ix_indicator'", IindicatorX.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ix_indicator = null;

    this.target = null;
  }
}
