/*
 * Holds one contact detail row. resid() sets vertical orientation and names the row layout, and
 * fitDatas() copies the selection container, phone type, name, number, divider and right image
 * from that layout into public fields. No text, images or listeners are set here; callers fill the
 * fields in, and the fields are null until fitDatas() has run.
 */
package com.zalsafen.fineartstudent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.widget.BaseLinearViewGroup;

import com.zalsafen.fineartstudent.R;

public class ContactDetailItemLayout extends BaseLinearViewGroup {

    public LinearLayout ll_sel_layout;
    public TextView tv_phone_type;
    public TextView tv_name;
    public TextView tv_phone_number;
    public TextView tv_divide_line;
    public ImageView iv_right_img;

    public ContactDetailItemLayout(Context context) {
        super(context);
    }

    public ContactDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactDetailItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContactDetailItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int resid() {
        this.setOrientation(LinearLayout.VERTICAL);
        return R.layout.layout_contact_detail_item;
    }

    @Override
    public void fitDatas() {
        // Each lookup is cast to a fixed type, so the layout must declare these ids with matching
        // view types (tv_divide_line as a TextView, for example) or the cast throws.
        ll_sel_layout = (LinearLayout) this.findViewById(R.id.ll_sel_layout);
        tv_phone_type = (TextView) this.findViewById(R.id.tv_phone_type);
        tv_name = (TextView) this.findViewById(R.id.tv_name);
        tv_phone_number = (TextView) this.findViewById(R.id.tv_phone_number);
        tv_divide_line = (TextView) this.findViewById(R.id.tv_divide_line);
        iv_right_img = (ImageView) this.findViewById(R.id.iv_right_img);
    }
}
