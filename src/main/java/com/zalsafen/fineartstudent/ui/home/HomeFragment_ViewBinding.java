/*
 * Connects HomeFragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor must run before the fragment uses those fields. unbind may
 * be called only once: it nulls target, and a second call throws IllegalStateException.
 */
package com.zalsafen.fineartstudent.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.home.view.HomeBannerView;
import com.zalsafen.fineartstudent.ui.home.view.HomeLessonView;
import com.zalsafen.fineartstudent.ui.home.view.HomeStudentWorksView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or the view has a different class; the
        // quoted text names the field in that error.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smarts, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mHomeBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'mHomeBannerView'", HomeBannerView.class);
        target.home_lesson_view = Utils.findRequiredViewAsType(source, R.id.home_lesson_view, "field 'home_lesson_view'", HomeLessonView.class);
        target.home_student_works_view = Utils.findRequiredViewAsType(source, R.id.home_student_works_view, "field 'home_student_works_view'", HomeStudentWorksView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above catches any repeated unbind.
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mHomeBannerView = null;
        target.home_lesson_view = null;
        target.home_student_works_view = null;
    }
}
