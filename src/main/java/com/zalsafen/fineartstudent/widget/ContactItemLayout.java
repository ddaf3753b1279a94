/*
 * A contact list row that caches its child views in fitDatas() and adds two toggles.
 * setItemSelectStatus swaps the left image between the selected and unselected drawables.
 * setShowType chooses which of the left and right images appear. Both methods use the image
 * fields, so they work only after fitDatas() has filled them.
 */
package com.zalsafen.fineartstudent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.widget.BaseLinearViewGroup;

import com.zalsafen.fineartstudent.R;

public class ContactItemLayout extends BaseLinearViewGroup {

    public LinearLayout ll_sel_layout;
    public TextView tv_name_intro;
    public TextView tv_name;
    public TextView tv_phone_number;
    public TextView tv_divide_line;
    public ImageView iv_left_img;
    public ImageView iv_right_img;

    public ContactItemLayout(Context context) {
        super(context);
    }

    public ContactItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContactItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        this.setOrientation(LinearLayout.VERTICAL);
        return R.layout.layout_contact_item;
    }

    @Override
    public void fitDatas() {
        ll_sel_layout = (LinearLayout) this.findViewById(R.id.ll_sel_layout);
        tv_name_intro = (TextView) this.findViewById(R.id.tv_name_intro);
        tv_name = (TextView) this.findViewById(R.id.tv_name);
        tv_phone_number = (TextView) this.findViewById(R.id.tv_phone_number);
        tv_divide_line = (TextView) this.findViewById(R.id.tv_divide_line);
        iv_left_img = (ImageView) this.findViewById(R.id.iv_left_img);
        iv_right_img = (ImageView) this.findViewById(R.id.iv_right_img);
    }

    /**
     * Only the drawable changes here. Visibility of the left image is set separately by
     * setShowType, so an image that is hidden stays hidden.
     */
    public void setItemSelectStatus(boolean select_status) {
        if (select_status) {
            iv_left_img.setImageResource(R.drawable.login_merge_sel);
        } else {
            iv_left_img.setImageResource(R.drawable.login_merge_nosel);
        }
    }

    /**
     * 0 hides both images, 1 shows only the right one, and 2 shows only the left one. Any other
     * value changes nothing and keeps the current visibilities.
     */
    public void setShowType(int showType) {
        switch (showType) {
            case 0:
                iv_left_img.setVisibility(GONE);
                iv_right_img.setVisibility(GONE);
                break;
            case 1:
                iv_left_img.setVisibility(GONE);
                iv_right_img.setVisibility(VISIBLE);
                break;
            case 2:
                iv_left_img.setVisibility(VISIBLE);
                iv_right_img.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

}
