/*
 * Shows the outcome screen after an order is paid: the lesson image, name and price, the campus,
 * and the student's name and phone, all taken from the launching intent. init copies the intent
 * extras into fields, and setViewsValue renders them later, so rendering depends on init having
 * run first. One button only closes the screen. The other posts three command events on the
 * default EventBus and then closes it.
 */
package com.zalsafen.fineartstudent.ui.pay.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ui.activity.BaseActivity;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogResp;

import org.greenrobot.eventbus.EventBus;

public class OrderPayResultActivity extends BaseActivity {

    @BindView(R.id.riv_order_image)
    RoundedImageView riv_order_image;
    @BindView(R.id.tv_lesson_name)
    TextView tv_lesson_name;
    @BindView(R.id.tv_lesson_price)
    TextView tv_lesson_price;

    @BindView(R.id.tv_try_hear)
    TextView tv_try_hear;
    @BindView(R.id.tv_course_list)
    TextView tv_course_list;

    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name;

    @BindView(R.id.tv_student_name)
    TextView tv_student_name;

    @BindView(R.id.tv_student_phone)
    TextView tv_student_phone;

    /**
     * init fills these from string extras: name from key_string_i, phone from key_string_ii,
     * schoolName from key_string, and imgSkip from key_string_iii. A missing extra leaves the
     * field null.
     */
    private String name, phone, schoolName, imgSkip;
    private CatalogResp catalogResp;

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.tv_try_hear:
                finish();
                break;
            case R.id.tv_course_list:
                // The commands are posted in this fixed order before the screen finishes: close
                // course detail, close course list, then go to course list.
                EventBus.getDefault().post(new EventBusUtils.Events(Keys.KEY_CMD_CLOSE_COURSE_DETAIL));
                EventBus.getDefault().post(new EventBusUtils.Events(Keys.KEY_CMD_CLOSE_COURSE_LIST));
                EventBus.getDefault().post(new EventBusUtils.Events(Keys.KEY_CMD_GO_COURSE_LIST));
                finish();
                break;
        }
    }

    @Override
    public void init() {
        catalogResp = getIntent().getParcelableExtra("key_bean");
        name = getIntent().getStringExtra("key_string_i");
        schoolName = getIntent().getStringExtra("key_string");
        phone = getIntent().getStringExtra("key_string_ii");
        imgSkip = getIntent().getStringExtra("key_string_iii");
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        riv_order_image.setBorderColor(Color.TRANSPARENT);
    }

    @Override
    public void initListener() {
        tv_try_hear.setOnClickListener(this);
        tv_course_list.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        setShowData();
    }

    private void setShowData() {
        // The lesson name, price and image are shown only when the parcelable extra was present,
        // although the image URL comes from its own separate extra rather than from catalogResp.
        if (catalogResp != null) {
            tv_lesson_name.setText(catalogResp.getChapter_name());
            // For example, a price of 99 renders as "¥ 99".
            tv_lesson_price.setText("¥ " + catalogResp.getPrice());
            ImageLoader.loadImage(riv_order_image, imgSkip);
        }
        tv_campus_name.setText(schoolName);
        // String concatenation turns a missing name or phone into the text null after the label.
        tv_student_name.setText("上课人姓名：" + name);
        tv_student_phone.setText("联系电话：" + phone);
    }
}
