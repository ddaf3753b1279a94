/*
 * Binds the course detail screen's twelve views onto fields of CourseDetailActivity with
 * ButterKnife and releases them again. The constructor resolves each view by id inside the source
 * view and assigns it, throwing if one is missing or of another type. unbind() nulls the same
 * fields and may run only once.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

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

/**
 * Each field written here is assigned directly, so none of them may be private in the activity.
 */
public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title layout is bound as a whole; the activity reaches its iv_right child for the share
    // click.
    target.ctl_title = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctl_title'", CommonTitleLayout.class);
    target.iv_topimg = Utils.findRequiredViewAsType(source, R.id.iv_topimg, "field 'iv_topimg'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_price = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tv_course_price'", TextView.class);
    target.tv_try_hear = Utils.findRequiredViewAsType(source, R.id.tv_try_hear, "field 'tv_try_hear'", TextView.class);
    target.ll_consult = Utils.findRequiredViewAsType(source, R.id.ll_consult, "field 'll_consult'", LinearLayout.class);
    // Field and id names differ here: mWebView is filled from the view with id webview, and
    // mTabLayout_6 below from tl_6.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.ll_catalog = Utils.findRequiredViewAsType(source, R.id.ll_catalog, "field 'll_catalog'", LinearLayout.class);
    target.tv_catalog_count = Utils.findRequiredViewAsType(source, R.id.tv_catalog_count, "field 'tv_catalog_count'", TextView.class);
    target.rv_view_catalog = Utils.findRequiredViewAsType(source, R.id.rv_view_catalog, "field 'rv_view_catalog'", RecyclerView.class);
    target.ll_99layout = Utils.findRequiredViewAsType(source, R.id.ll_99layout, "field 'll_99layout'", LinearLayout.class);
    target.mTabLayout_6 = Utils.findRequiredViewAsType(source, R.id.tl_6, "field 'mTabLayout_6'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second unbind, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctl_title = null;
    target.iv_topimg = null;
    target.tv_course_name = null;
    target.tv_course_price = null;
    target.tv_try_hear = null;
    target.ll_consult = null;
    target.mWebView = null;
    target.ll_catalog = null;
    target.tv_catalog_count = null;
    target.rv_view_catalog = null;
    target.ll_99layout = null;
    target.mTabLayout_6 = null;

    // Releasing the reference lets the activity be collected once unbinding is done, and arms the
    // guard above.
    this.target = null;
  }
}
