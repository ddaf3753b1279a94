/*
 * Binds the bottom tab bar and main pager of a MainActivity by id and clears both on unbind.
 */
package com.zalsafen.fineartstudent.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.widget.BottomTabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The bar is typed as the app's own BottomTabLayout, so the layout must declare that class.
    target.mBottomTabLy = Utils.findRequiredViewAsType(source, R.id.bottom_tab_ly, "field 'mBottomTabLy'", BottomTabLayout.class);
    // The id main_vp fills mViewPager; a renamed id must be changed here as well.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomTabLy = null;
    target.mViewPager = null;

    this.target = null;
  }
}
