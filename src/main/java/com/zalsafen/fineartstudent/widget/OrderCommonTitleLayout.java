/*
 * Lays out a vertical title row from layout_order_common_title, with a content label and a
 * divider, configured from the same CommonViewAttribute values as the item row. resid fixes the
 * orientation and the layout. fitDatas finds the children by id, so it only works after that
 * layout exists, and then applies the size, text and divider visibility.
 */
package com.zalsafen.fineartstudent.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.zalsafen.common.widget.BaseLinearViewGroup;

import com.zalsafen.fineartstudent.R;

public class OrderCommonTitleLayout extends BaseLinearViewGroup {

    public TextView tv_content;
    public TextView tv_divide_line;

    public OrderCommonTitleLayout(Context context) {
        super(context);
    }

    public OrderCommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderCommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderCommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        setOrientation(VERTICAL);
        return R.layout.layout_order_common_title;
    }

    @Override
    public void fitDatas() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_divide_line = (TextView) findViewById(R.id.tv_divide_line);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonViewAttribute);
        ta.getResourceId(2, 0);
        float contentSize = ta.getDimension(3, 0);
        String TextContent = ta.getString(1);
        boolean divide_visible = ta.getBoolean(0, false);
        ta.recycle();

        // A zero size keeps the layout's own size. The value is already in pixels, so PX avoids
        // scaling it a second time.
        if (contentSize != 0)
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        if (!TextUtils.isEmpty(TextContent)) {
            tv_content.setText(TextContent);
        }

        // The divider stays hidden unless the flag is set, and GONE also frees the space it would
        // take.
        if (divide_visible)
            tv_divide_line.setVisibility(View.VISIBLE);
        else
            tv_divide_line.setVisibility(View.GONE);
    }

    /**
     * Null or empty text is skipped, so the title cannot be cleared through this method.
     * tv_content is only assigned by fitDatas, so this must not be called before it.
     */
    public void setTvContent(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_content.setText(text);
        }
    }

}
