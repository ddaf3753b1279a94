/*
 * Binds KnowledgeFragment's tab indicator from a source view and clears it again on unbind.
 */
package com.zalsafen.fineartstudent.ui.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.IindicatorX;
import com.zalsafen.fineartstudent.R;

public class KnowledgeFragment_ViewBinding<T extends KnowledgeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if ix_indicator is missing or is not an IindicatorX.
    target.ix_indicator = Utils.findRequiredViewAsType(source, R.id.ix_indicator, "field 'ix_indicator'", IindicatorX.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ix_indicator = null;

    this.target = null;
  }
}
