/*
 * Shows a price in three horizontal TextViews: the digits before the point, the point itself, and
 * the digits after it, so the spacing around the point can be tightened on its own. fitDatas reads
 * color, pixel size and text from the pricelayout attributes and applies the color and size to all
 * three views. It then hands the text to setContent, which splits it and decides which views are
 * shown. setContent needs a nonzero size because that size also sets the point's margins.
 */
package com.zalsafen.fineartstudent.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.widget.BaseLinearViewGroup;

import com.zalsafen.fineartstudent.R;

public class PriceLayout extends BaseLinearViewGroup {

    public TextView tv_left_pricelayout;
    public TextView tv_point_pricelayout;
    public TextView tv_right_pricelayout;

    public PriceLayout(Context context) {
        super(context);
    }

    public PriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PriceLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        setOrientation(HORIZONTAL);
        return R.layout.layout_price;
    }

    /**
     * Multiplies by screen density and adds 0.5 before the int cast, which rounds positive values
     * to the nearest pixel. For example, 1.5 at density 3.0 gives 4.5 + 0.5 = 5. Zero gives 0 on
     * any screen.
     */
    public int dip2px(Context c, float pxValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }

    @Override
    public void fitDatas() {
        tv_left_pricelayout = (TextView) findViewById(R.id.tv_left_pricelayout);
        tv_point_pricelayout = (TextView) findViewById(R.id.tv_point_pricelayout);
        tv_right_pricelayout = (TextView) findViewById(R.id.tv_right_pricelayout);

        // Index 1 is read as a color resource id, 2 as a pixel size that defaults to 0, and 0 as
        // the price text.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.pricelayout);
        int textColor = ta.getResourceId(1, 0);
        float textSize = ta.getDimensionPixelSize(2, dip2px(getContext(), 0));
        String priceText = ta.getString(0);
        ta.recycle();

        // A zero id means no color was given, so the layout's own colors stay. ContextCompat turns
        // the id into a color value.
        if (textColor != 0) {
            tv_left_pricelayout.setTextColor(ContextCompat.getColor(tv_left_pricelayout.getContext(), textColor));
            tv_point_pricelayout.setTextColor(ContextCompat.getColor(tv_point_pricelayout.getContext(), textColor));
            tv_right_pricelayout.setTextColor(ContextCompat.getColor(tv_right_pricelayout.getContext(), textColor));
        }
        // A zero size leaves the layout's sizes alone. It also makes the setContent call below do
        // nothing, so a price from XML only shows when a size is set too.
        if (textSize != 0) {
            tv_left_pricelayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv_point_pricelayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv_right_pricelayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        setContent(priceText, textSize);
    }

    public void setContent(String priceText, float textSize) {
        // Empty text or a zero size leaves the views, and whatever text they had before,
        // unchanged.
        if (!TextUtils.isEmpty(priceText) && textSize != 0) {
            if (priceText.contains(".")) {
                // For "12.50" this gives "12" and "50"; a price that ends in the point, such as
                // "12.", keeps an empty second element.
                String[] arr = priceText.split("\\.", -1);
                tv_left_pricelayout.setVisibility(View.VISIBLE);
                tv_point_pricelayout.setVisibility(View.VISIBLE);
                tv_right_pricelayout.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams init_lp = (LinearLayout.LayoutParams) tv_point_pricelayout.getLayoutParams();
                // Negative margins of 16% of the text size, on both sides, pull the digits in
                // around the point: a 50 px size gives (int)(-8.0) = -8 px. The cast requires the
                // point's parent to be a LinearLayout.
                int margin = (int) (textSize * -0.16);
                init_lp.setMargins(margin, 0, margin, 0);

                tv_left_pricelayout.setText(arr[0]);
                tv_point_pricelayout.setText(".");
                // Only the first two parts are shown, so for "1.2.3" the last part is dropped.
                tv_right_pricelayout.setText(arr[1]);
            } else {
                // With no point, the whole text goes into the left view and the other two are
                // hidden. Margins set by an earlier call stay on the hidden point view.
                tv_left_pricelayout.setVisibility(View.VISIBLE);
                tv_point_pricelayout.setVisibility(View.GONE);
                tv_right_pricelayout.setVisibility(View.GONE);
                tv_left_pricelayout.setText(priceText);
            }
        }
    }
}
