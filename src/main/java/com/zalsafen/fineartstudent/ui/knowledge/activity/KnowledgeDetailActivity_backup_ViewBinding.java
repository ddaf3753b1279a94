/*
 * Binds and releases the activity's view fields. The constructor looks up each of the twelve ids
 * in the source view and assigns it to the matching field, failing with the quoted field name if a
 * view is missing or of the wrong type. unbind nulls the same fields and its own target reference.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

public class KnowledgeDetailActivity_backup_ViewBinding<T extends KnowledgeDetailActivity_backup> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeDetailActivity_backup_ViewBinding(T target, View source) {
    this.target = target;

    // Each string is the field name reported in the error when the lookup for that id fails.
    target.ctl_title = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctl_title'", CommonTitleLayout.class);
    target.iv_topimg = Utils.findRequiredViewAsType(source, R.id.iv_topimg, "field 'iv_topimg'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_single_total = Utils.findRequiredViewAsType(source, R.id.tv_single_total, "field 'tv_single_total'", TextView.class);
    target.tv_coin_count = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tv_coin_count'", TextView.class);
    target.tv_try_hear = Utils.findRequiredViewAsType(source, R.id.tv_try_hear, "field 'tv_try_hear'", TextView.class);
    target.ll_consult = Utils.findRequiredViewAsType(source, R.id.ll_consult, "field 'll_consult'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.ll_catalog = Utils.findRequiredViewAsType(source, R.id.ll_catalog, "field 'll_catalog'", LinearLayout.class);
    target.tv_catalog_count = Utils.findRequiredViewAsType(source, R.id.tv_catalog_count, "field 'tv_catalog_count'", TextView.class);
    target.rv_view_catalog = Utils.findRequiredViewAsType(source, R.id.rv_view_catalog, "field 'rv_view_catalog'", RecyclerView.class);
    target.mTabLayout_6 = Utils.findRequiredViewAsType(source, R.id.tl_6, "field 'mTabLayout_6'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call throws here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctl_title = null;
    target.iv_topimg = null;
    target.tv_course_name = null;
    target.tv_single_total = null;
    target.tv_coin_count = null;
    target.tv_try_hear = null;
    target.ll_consult = null;
    target.mWebView = null;
    target.ll_catalog = null;
    target.tv_catalog_count = null;
    target.rv_view_catalog = null;
    target.mTabLayout_6 = null;

    this.target = null;
  }
}
