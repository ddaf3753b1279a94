/*
 * Fills a CourseAllFragment's tab strip and pager fields from its root view by id, and unbind
 * clears both. Butter Knife's required lookup fails if an id is missing from the layout, so a
 * renamed view id must be matched here.
 */
package com.zalsafen.fineartstudent.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zalsafen.fineartstudent.R;

public class CourseAllFragment_ViewBinding<T extends CourseAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout_6 = Utils.findRequiredViewAsType(source, R.id.tl_6, "field 'mTabLayout_6'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout_6 = null;
    target.mViewPager = null;

    this.target = null;
  }
}
