/*
 * Binds seven views of a KnowledgeDetailPayActivity: a title bar, a rounded cover image and five
 * text views for name, price, count, recharge and confirm. The constructor fills them in order
 * from the source view. unbind nulls every one of them and then target, so a second unbind throws.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

public class KnowledgeDetailPayActivity_ViewBinding<T extends KnowledgeDetailPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeDetailPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ctl_title = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctl_title'", CommonTitleLayout.class);
    // The cover is looked up as a RoundedImageView, so the layout must use that class or the typed
    // lookup fails.
    target.riv_image = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'riv_image'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctl_title = null;
    target.riv_image = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_count = null;
    target.tv_recharge = null;
    // Every bound field must be nulled here too; a field left out would keep its view alive after
    // unbind.
    target.tv_confirm = null;

    this.target = null;
  }
}
