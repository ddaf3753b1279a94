/*
 * Builds a reusable title bar. resid() switches this group to horizontal orientation and returns
 * the title layout. fitDatas() looks up the back area, title, right text, right icon, right
 * container and bottom line by id. It wires the back tap and then sets each part from the
 * CommonTitle styled attributes held in the inherited attrs. The public view fields stay
 * available, so a screen can adjust the bar after setup, and setTitle() can be called again at any
 * time once fitDatas() has run.
 */
package com.zalsafen.fineartstudent.widget;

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

import com.zalsafen.fineartstudent.R;

public class CommonTitleLayout extends BaseLinearViewGroup {

    public ImageView iv_back;
    public ImageView iv_right;
    public LinearLayout ll_back;
    public LinearLayout ll_right;
    public View v_title_line;
    public LinearLayout ll_title_out_layout;
    public TextView tv_title;
    public TextView tv_right;

    /**
     * Codes for the title_show_type attribute. Each name lists the parts it shows: 1 back area, 2
     * title, 3 right text, 4 right container. So ONE_TWO_FOUR (6) shows the back area, title and
     * right container and hides the right text.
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

    public CommonTitleLayout(Context context) {
        super(context);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        this.setOrientation(HORIZONTAL);
        return R.layout.include_common_titile;
    }

    @Override
    public void fitDatas() {
        ll_title_out_layout = (LinearLayout) this.findViewById(R.id.ll_title_out_layout);
        ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
        ll_right = (LinearLayout) this.findViewById(R.id.ll_right);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_right = (TextView) this.findViewById(R.id.tv_right);
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        iv_right = (ImageView) this.findViewById(R.id.iv_right);
        v_title_line = this.findViewById(R.id.v_title_line);
        // Tapping the back area finishes the host only when the view's context is itself an
        // Activity; with any other context the tap does nothing.
        ll_back.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });

        // The attributes are read by raw index into the CommonTitle styleable: 0 title text, 1
        // show type, 2 bottom line flag, 3 right icon, 4 right text. The array is recycled
        // straight after these reads, so nothing may be read from it afterwards.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        typedArray.getResourceId(5, 0);
        int right_drawable = typedArray.getResourceId(3, 0);
        String titleText = typedArray.getString(0);
        String rightText = typedArray.getString(4);
        boolean hasBottomLine = typedArray.getBoolean(2, false);
        int title_show_type = typedArray.getInt(1, -1);
        typedArray.recycle();

        // The bottom line is hidden unless the attribute is explicitly true, because its default
        // is false.
        if (hasBottomLine) {
            v_title_line.setVisibility(VISIBLE);
        } else {
            v_title_line.setVisibility(GONE);
        }

        // A show type of -1 (attribute absent) or any value outside 0 to 8 falls to default. That
        // leaves every part at the visibility given in the layout file.
        switch (title_show_type) {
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
            default:
                break;
        }

        // A null or empty title or right text leaves the layout's own text in place, and a right
        // icon id of 0 means no icon was given.
        setTitle(titleText);
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
        }
        if (right_drawable != 0) {
            iv_right.setImageResource(right_drawable);
        }


    }

    /**
     * Ignores null or empty input, so it cannot be used to clear a title that is already shown.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

}
