/*
 * Connects WorkDetailActivity to the views declared in its layout: the title bar, the comment
 * list, the vote count and the write-comment button. The constructor finds each view in the source
 * layout and assigns it to the activity's field. unbind sets those fields back to null and drops
 * the activity reference, so the binding can be used only once.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

public class WorkDetailActivity_ViewBinding<T extends WorkDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WorkDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails right here, during
    // binding.
    target.ctl_title = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctl_title'", CommonTitleLayout.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", XRecyclerView.class);
    target.tv_vote_count = Utils.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'tv_vote_count'", TextView.class);
    target.tv_writer_btn = Utils.findRequiredViewAsType(source, R.id.tv_writer_btn, "field 'tv_writer_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctl_title = null;
    target.rv_view = null;
    target.tv_vote_count = null;
    target.tv_writer_btn = null;

    this.target = null;
  }
}
