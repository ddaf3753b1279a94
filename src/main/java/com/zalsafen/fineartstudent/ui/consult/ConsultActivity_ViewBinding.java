/*
 * Wires three views of a ConsultActivity layout into its fields, then clears them on unbind. The
 * constructor looks up each view by id under the given source view and casts it to the field's
 * type. unbind nulls the same fields so the activity no longer holds them.
 */
package com.zalsafen.fineartstudent.ui.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

public class ConsultActivity_ViewBinding<T extends ConsultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ctl_title = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctl_title'", CommonTitleLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    // The layout id recyclerView fills the field rv_view, so the id and field names differ.
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv_view'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctl_title = null;
    target.et_input = null;
    target.rv_view = null;

    this.target = null;
  }
}
