package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change, so a title bar can change colour with the offset.
 */
public class ChangeColorScrollView extends ScrollView {
    private ChangeColorScrollViewListener mListener;

    public ChangeColorScrollView(Context context) {
        super(context);
    }

    public ChangeColorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeColorScrollViewListener(ChangeColorScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) mListener.onScrollChanged(l, t, oldl, oldt);
    }
}
