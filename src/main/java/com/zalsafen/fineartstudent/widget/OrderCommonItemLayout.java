/*
 * A vertical row with a content label and a divider, whose text, text size and divider visibility
 * come from CommonViewAttribute values in the XML. resid sets the orientation and names the
 * layout. fitDatas looks the children up by id, so it needs that layout in place, and it applies
 * the attributes once. setTvContent replaces the text later.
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

public class OrderCommonItemLayout extends BaseLinearViewGroup {

    public TextView tv_content;
    public TextView tv_divide_line;

    public OrderCommonItemLayout(Context context) {
        super(context);
    }

    public OrderCommonItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderCommonItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderCommonItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        setOrientation(VERTICAL);
        return R.layout.layout_order_item;
    }

    @Override
    public void fitDatas() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_divide_line = (TextView) findViewById(R.id.tv_divide_line);

        // Index 3 is read as a dimension in pixels, 1 as text, and 0 as a flag that defaults to
        // false. The array is recycled once the values are copied out.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonViewAttribute);
        ta.getResourceId(2, 0);
        float contentSize = ta.getDimension(3, 0);
        String TextContent = ta.getString(1);
        boolean divide_visible = ta.getBoolean(0, false);
        ta.recycle();

        // Zero means no size was given. PX is used because getDimension has already scaled the
        // value.
        if (contentSize != 0)
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        if (!TextUtils.isEmpty(TextContent)) {
            tv_content.setText(TextContent);
        }

        if (divide_visible)
            tv_divide_line.setVisibility(View.VISIBLE);
        else
            tv_divide_line.setVisibility(View.GONE);
    }

    public void setTvContent(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_content.setText(text);
        }
    }
}
