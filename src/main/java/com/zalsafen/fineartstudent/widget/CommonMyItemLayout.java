/*
 * A settings-style row that overrides resid and fitDatas of BaseLinearViewGroup. fitDatas binds
 * the row's views and applies the CommonMyItem XML attributes for the main text, the right-hand
 * text, two images, a divider and their visibility. The view fields are public and assigned only
 * in fitDatas, so they are null until it runs and can be changed directly by callers afterwards.
 */
package com.zalsafen.fineartstudent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.widget.BaseLinearViewGroup;

import com.zalsafen.fineartstudent.R;

public class CommonMyItemLayout extends BaseLinearViewGroup {
    public LinearLayout ll_sel_layout;
    public TextView tv_content;
    public TextView tv_divide_line;
    public TextView tv_right;
    public ImageView iv_left_img;
    public ImageView iv_right_img;

    public CommonMyItemLayout(Context context) {
        super(context);
    }

    public CommonMyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonMyItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonMyItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        // Orientation is set as a side effect of supplying the layout id, so the row's children
        // stack vertically.
        setOrientation(VERTICAL);
        return R.layout.layout_common_my_item;
    }

    @Override
    public void fitDatas() {
        ll_sel_layout = (LinearLayout) findViewById(R.id.ll_sel_layout);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_divide_line = (TextView) findViewById(R.id.tv_divide_line);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_left_img = (ImageView) findViewById(R.id.iv_left_img);
        iv_right_img = (ImageView) findViewById(R.id.iv_right_img);

        // attrs comes from the superclass. Values are read by index in CommonMyItem: 8 is the text
        // size, 5 the text and 7 the right text; 0 and 1 are the left and right image ids; 2 to 4
        // are the divider, left image and right image flags. Index 6 is read but unused.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonMyItem);
        typedArray.getResourceId(6, 0);
        float textSize = typedArray.getDimension(8, 0);
        String text = typedArray.getString(5);
        String rightStr = typedArray.getString(7);
        int leftImgId = typedArray.getResourceId(0, 0);
        int rightImgId = typedArray.getResourceId(1, 0);
        // All three flags default to false, so a row that sets none of them hides the divider and
        // both images.
        boolean showDivideLIne = typedArray.getBoolean(2,false);
        boolean showLeftImg = typedArray.getBoolean(3,false);
        boolean showRightImg = typedArray.getBoolean(4,false);
        typedArray.recycle();
        if (textSize != 0){
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (!TextUtils.isEmpty(text)){
            tv_content.setText(text);
        }
        if (!TextUtils.isEmpty(rightStr)){
            tv_right.setText(rightStr);
        }
        if (showDivideLIne){
            tv_divide_line.setVisibility(VISIBLE);
        }else {
            tv_divide_line.setVisibility(GONE);
        }
        if (showLeftImg){
            iv_left_img.setVisibility(VISIBLE);
        }else {
            iv_left_img.setVisibility(GONE);
        }
        // The showRightImg flag controls the visibility of iv_right_img; tv_right keeps its
        // visibility from the layout.
        if (showRightImg){
            iv_right_img.setVisibility(VISIBLE);
        }else {
            iv_right_img.setVisibility(GONE);
        }

        // An image id is applied even when its image is hidden. A zero id keeps the drawable from
        // the layout.
        if (leftImgId != 0){
            iv_left_img.setImageResource(leftImgId);
        }
        if (rightImgId != 0){
            iv_right_img.setImageResource(rightImgId);
        }
    }

    public void setTvRightContent(String tvContent){
        // Null or empty text is ignored, so this method cannot clear the right-hand text; to clear
        // it, set tv_right directly.
        if (!TextUtils.isEmpty(tvContent)){
            tv_right.setText(tvContent);
        }
    }

}
