/*
 * Binds the fourteen MultiFunTextView fields of a MultiTextAct to views found under a source view,
 * and clears them again later. The constructor looks up each id and assigns the typed view
 * directly into the target's fields. unbind nulls the same fields and then drops the target, so
 * each binding can be unbound once. Build it on the UI thread, with a source whose hierarchy
 * already holds every one of these ids.
 */
package com.zalsafen.fineartstudent.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.fineartstudent.R;

public class MultiTextAct_ViewBinding<T extends MultiTextAct> implements Unbinder {
    /**
     * Kept so that unbind can reach the fields. A null value marks the binding as already cleared.
     */
    protected T target;

    @UiThread
    public MultiTextAct_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required. If an id is absent, or its view is not a MultiFunTextView,
        // ButterKnife throws an IllegalStateException that quotes the field name given here. A
        // layout missing any of these ids therefore fails in this constructor rather than later.
        target.mft_view1 = Utils.findRequiredViewAsType(source, R.id.mft_view1, "field 'mft_view1'", MultiFunTextView.class);
        target.mft_view2 = Utils.findRequiredViewAsType(source, R.id.mft_view2, "field 'mft_view2'", MultiFunTextView.class);
        target.mft_view21 = Utils.findRequiredViewAsType(source, R.id.mft_view21, "field 'mft_view21'", MultiFunTextView.class);
        target.mft_view3 = Utils.findRequiredViewAsType(source, R.id.mft_view3, "field 'mft_view3'", MultiFunTextView.class);
        target.mft_view4 = Utils.findRequiredViewAsType(source, R.id.mft_view4, "field 'mft_view4'", MultiFunTextView.class);
        target.mft_view5 = Utils.findRequiredViewAsType(source, R.id.mft_view5, "field 'mft_view5'", MultiFunTextView.class);
        target.mft_view6 = Utils.findRequiredViewAsType(source, R.id.mft_view6, "field 'mft_view6'", MultiFunTextView.class);
        target.mft_view7 = Utils.findRequiredViewAsType(source, R.id.mft_view7, "field 'mft_view7'", MultiFunTextView.class);
        target.mft_view8 = Utils.findRequiredViewAsType(source, R.id.mft_view8, "field 'mft_view8'", MultiFunTextView.class);
        target.mft_view9 = Utils.findRequiredViewAsType(source, R.id.mft_view9, "field 'mft_view9'", MultiFunTextView.class);
        target.mft_view10 = Utils.findRequiredViewAsType(source, R.id.mft_view10, "field 'mft_view10'", MultiFunTextView.class);
        target.mft_view11 = Utils.findRequiredViewAsType(source, R.id.mft_view11, "field 'mft_view11'", MultiFunTextView.class);
        target.mft_view12 = Utils.findRequiredViewAsType(source, R.id.mft_view12, "field 'mft_view12'", MultiFunTextView.class);
        target.mft_view13 = Utils.findRequiredViewAsType(source, R.id.mft_view13, "field 'mft_view13'", MultiFunTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local lets the null check and the clearing use one value. A second unbind
        // finds null and throws instead of silently doing nothing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mft_view1 = null;
        target.mft_view2 = null;
        target.mft_view21 = null;
        target.mft_view3 = null;
        target.mft_view4 = null;
        target.mft_view5 = null;
        target.mft_view6 = null;
        target.mft_view7 = null;
        target.mft_view8 = null;
        target.mft_view9 = null;
        target.mft_view10 = null;
        target.mft_view11 = null;
        target.mft_view12 = null;
        target.mft_view13 = null;

        // Cleared last, after the fields, so the guard above only trips on a repeated call.
        this.target = null;
    }
}
