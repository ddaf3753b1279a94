/*
 * Custom view base whose three constructors all end in the last one, which inflates the layout
 * into this view and runs the setup hooks.
 */
package com.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout that inflates getContentViewRsId() into itself, then runs the IViewInit
 * steps in order.
 */
public abstract class BaseLinearLayout extends LinearLayout implements IViewInit {

    public BaseLinearLayout(Context context) {
        this(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // A value of 0 skips inflation but still runs the hooks; they run inside the constructor,
        // before any subclass field initializers.
        if (getContentViewRsId() != 0) {
            View.inflate(context, getContentViewRsId(), this);
        }
        init();
        initView();
        initListener();
        setViewsValue();
    }
}
