/*
 * Home-screen lesson section that inflates its own layout and sends taps on the whole
 * ll_new_lesson block to the course list screen. Callers can also set a cover image on riv_image.
 * Its public views are assigned only in initView.
 */
package com.zalsafen.fineartstudent.ui.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ui.view.BaseLinearLayout;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.home.activity.CourseListActivity;

public class HomeLessonView extends BaseLinearLayout {

    public LinearLayout ll_new_lesson;
    private View mMoreTv;
    public TextView tv_lesson_small;
    public RoundedImageView riv_image;

    public HomeLessonView(Context context) {
        super(context);
    }

    public HomeLessonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLessonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.layout_home_lesson;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        ll_new_lesson = (LinearLayout) findViewById(R.id.ll_new_lesson);
        mMoreTv = findViewById(R.id.tv_more);
        tv_lesson_small=findViewById(R.id.tv_lesson_small);
        riv_image=findViewById(R.id.riv_image);
        // A colour value of 0 is fully transparent, so the rounded image shows no visible border.
        riv_image.setBorderColor(0);
    }

    @Override
    public void initListener() {
        ll_new_lesson.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course list is started from this view's own context.
                ActivityUtils.launchActivity(getContext(), CourseListActivity.class);
            }
        });
    }

    public void setImageUrl(String url){
        // A null or empty URL is ignored, so the image already shown stays in place.
        if(!TextUtils.isEmpty(url)){
            ImageLoader.loadImage(riv_image,url);
        }
    }

    @Override
    public void setViewsValue() {

    }
}
