/*
 * Builds a horizontally scrolling strip of text tabs from a list of titles, with one TextView per
 * title inside a single LinearLayout. A tap only reports the tab's index to the ClickCallback and
 * highlights nothing. Highlighting happens when the caller passes an index to selectPosition,
 * which recolours and bolds that tab, resets the others and scrolls to centre it. bindData must
 * run before selectPosition, because selection works on the children that bindData creates.
 */
package com.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Horizontally scrolling row of text tabs. A tap reports the tab's position to the callback; the
 * caller marks it with selectPosition, which highlights that tab and scrolls it into view.
 */
public class IindicatorX extends HorizontalScrollView {
    /**
     * Text colours for unselected and selected tabs, as ARGB ints.
     */
    private static final int COLOR_NORMAL = 0xFF9E9E9E;
    private static final int COLOR_SELECTED = 0xFF262626;

    /**
     * The only child of the scroll view. It holds the tab TextViews in title order, so a child's
     * index equals its tab position.
     */
    private final LinearLayout mContainer;
    private ClickCallback mClickCallback;

    public interface ClickCallback {
        void doCallback(int position);
    }

    public IindicatorX(Context context) {
        this(context, null);
    }

    public IindicatorX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void bindData(List<String> titles) {
        mContainer.removeAllViews();
        // After clearing, a null list leaves the strip empty.
        if (titles == null) return;
        // Converts 14dp of horizontal padding to pixels for the current screen density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of i for the click lambda, because a lambda cannot capture the changing
            // loop variable.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, 0, pad, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(COLOR_NORMAL);
            tv.setOnClickListener(v -> {
                if (mClickCallback != null) mClickCallback.doCallback(position);
            });
            mContainer.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnItemClickListener(ClickCallback callback) {
        mClickCallback = callback;
    }

    public void selectPosition(int position) {
        // Positions out of range are ignored, and so is any call on an empty strip.
        if (position < 0 || position >= mContainer.getChildCount()) return;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView tv = (TextView) mContainer.getChildAt(i);
            tv.setSelected(i == position);
            tv.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tv.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        TextView sel = (TextView) mContainer.getChildAt(position);
        // Centres the tab. For example, a tab at left 500 that is 100 wide, in a strip 400 wide,
        // scrolls to 500 - (400 - 100) / 2 = 350. The result is clamped at 0 for tabs near the
        // start.
        smoothScrollTo(Math.max(0, sel.getLeft() - (getWidth() - sel.getWidth()) / 2), 0);
    }
}
