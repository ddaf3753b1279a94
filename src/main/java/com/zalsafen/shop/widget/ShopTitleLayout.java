/*
 * Builds a horizontal title bar with four parts: a back area, a centre title, right-hand text and
 * a right-hand container holding an icon. XML attributes decide which parts are shown. resid()
 * sets the orientation and returns the layout. fitDatas() binds the child views, makes the back
 * area close the hosting Activity, then reads the ShopTitle attributes to set the divider, the
 * visibilities, the title, the right text and the icon. setTitle() lets callers change the title
 * later under the same empty-text rule.
 */
package com.zalsafen.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.widget.BaseLinearViewGroup;

import com.zalsafen.shop.R;

/**
 * 标题栏
 */
public class ShopTitleLayout extends BaseLinearViewGroup {

    /**
     * These are display-type codes matched against st_display_type, and each word names a part to
     * show: ONE is the back area, TWO the title, THREE the right text and FOUR the right
     * container. Parts that are not named are set GONE. For example, 6 (ONE_TWO_FOUR) shows the
     * back area, the title and the right container and hides the right text.
     */
    private final int ONE = 0;
    private final int TWO = 1;
    private final int THREE = 2;
    private final int FOUR = 3;
    private final int ONE_TWO = 4;
    private final int ONE_TWO_THREE = 5;
    private final int ONE_TWO_FOUR = 6;
    private final int ONE_THREE = 7;
    private final int ONE_FOUR = 8;
    private final int TWO_FOUR = 9;
    public LinearLayout ll_title_out_layout;
    public LinearLayout ll_back;
    public LinearLayout ll_right;
    public TextView tv_title;
    public TextView tv_right;
    public ImageView iv_back;
    public ImageView iv_right;
    public View v_title_line;

    public ShopTitleLayout(Context context) {
        super(context);
    }

    public ShopTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShopTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        setOrientation(HORIZONTAL);
        return R.layout.include_shop_titile;
    }

    @Override
    public void fitDatas() {
        ll_title_out_layout = findViewById(R.id.ll_title_out_layout);
        ll_back = findViewById(R.id.ll_back);
        ll_right = findViewById(R.id.ll_right);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        iv_back = findViewById(R.id.iv_back);
        iv_right = findViewById(R.id.iv_right);
        v_title_line = findViewById(R.id.v_title_line);
        // Finishes only when the context is itself an Activity; a context that merely wraps one
        // fails the instanceof check, and the click then does nothing.
        ll_back.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });

        // Every value is copied out before recycle() below, because a TypedArray must not be read
        // once it has been recycled.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShopTitle);
        int mTextColor = ta.getResourceId(R.styleable.ShopTitle_st_text_color, 0);
        int imageSrcId = ta.getResourceId(R.styleable.ShopTitle_st_right_src, 0);
        String mCenterText = ta.getString(R.styleable.ShopTitle_st_center_text);
        String mRightText = ta.getString(R.styleable.ShopTitle_st_right_text);
        boolean isShowLine = ta.getBoolean(R.styleable.ShopTitle_st_is_show_line, false);
        // Defaults to -1, which matches no case, so without this attribute each part keeps the
        // visibility set in the layout file.
        int mDisplayType = ta.getInt(R.styleable.ShopTitle_st_display_type, -1);
        ta.recycle();

        // The divider stays hidden unless st_is_show_line is true.
        if (isShowLine) {
            v_title_line.setVisibility(VISIBLE);
        } else {
            v_title_line.setVisibility(GONE);
        }

        switch (mDisplayType) {
            case ONE:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(GONE);
                break;
            case TWO:
                ll_back.setVisibility(GONE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(GONE);
                break;
            case THREE:
                ll_back.setVisibility(GONE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(VISIBLE);
                ll_right.setVisibility(GONE);
                break;
            case FOUR:
                ll_back.setVisibility(GONE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(VISIBLE);
                break;
            case ONE_TWO:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(GONE);
                break;
            case ONE_TWO_THREE:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(VISIBLE);
                ll_right.setVisibility(GONE);
                break;
            case ONE_TWO_FOUR:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(VISIBLE);
                break;
            case ONE_THREE:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(VISIBLE);
                ll_right.setVisibility(GONE);
                break;
            case ONE_FOUR:
                ll_back.setVisibility(VISIBLE);
                tv_title.setVisibility(GONE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(VISIBLE);
                break;
            case TWO_FOUR:
                ll_back.setVisibility(GONE);
                tv_title.setVisibility(VISIBLE);
                tv_right.setVisibility(GONE);
                ll_right.setVisibility(VISIBLE);
                break;
        }
        // Null or empty centre text leaves the layout's title untouched; empty right text likewise
        // keeps whatever tv_right already shows.
        setTitle(mCenterText);
        if (!TextUtils.isEmpty(mRightText)) {
            tv_right.setText(mRightText);
        }
        // A resource id of 0 means the attribute was absent, so the layout's own image is kept.
        if (imageSrcId != 0) {
            iv_right.setImageResource(imageSrcId);
        }
    }

    /**
     * Ignores null or empty strings, so the title cannot be cleared through this method and the
     * previous text stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }
}
