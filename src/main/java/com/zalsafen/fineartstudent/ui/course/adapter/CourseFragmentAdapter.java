/*
 * Binds CourseResp items into course rows, each showing a lesson name, a cover image, a badge that
 * appears only when is_experience is 1, and a nested horizontal list of label strings. The base
 * adapter gets the row layout from getConvertViewRsId and wraps each row in createViewHoler.
 * bindData uses the views that bindView looks up, so bindView has to run first. Tapping a row
 * opens CourseDetailActivity with the bean, its lesson id and its is_experience flag.
 */
package com.zalsafen.fineartstudent.ui.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.zalsafen.fineartstudent.ui.home.activity.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseFragmentAdapter extends BaseRecyclerViewAdapter<CourseResp> {

    public CourseFragmentAdapter(Context context, int placeholder) {
        super(context);
        // Fills the list with eight empty CourseResp placeholders; the int argument is never
        // read.
        mDataList =  new ArrayList(){{
            add(new CourseResp());
            add(new CourseResp());
            add(new CourseResp());
            add(new CourseResp());
            add(new CourseResp());
            add(new CourseResp());
            add(new CourseResp());
            add(new CourseResp());
        }};
    }

    public CourseFragmentAdapter(Context context) {
        super(context);
    }

    public CourseFragmentAdapter(Context context, List<CourseResp> dataList) {
        super(context, dataList);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        // Every row inflates this layout, so it has to contain the tv_try_hear, tv_course_name,
        // riv_image and rv_view ids that bindView looks up.
        return R.layout.item_fragment_course;
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new IAbsViewHolder(convertView);
    }

    public class IAbsViewHolder extends AbsViewHolder<CourseResp> {
        TextView tv_try_hear,  tv_course_name;
        RoundedImageView riv_image;
        RecyclerView rv_view;

        public IAbsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            tv_try_hear = (TextView) itemView.findViewById(R.id.tv_try_hear);
            tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);

            riv_image = (RoundedImageView) itemView.findViewById(R.id.riv_image);
            // A transparent border keeps the rounded corners without a visible outline around the
            // cover.
            riv_image.setBorderColor(Color.TRANSPARENT);

            rv_view = (RecyclerView) itemView.findViewById(R.id.rv_view);
        }

        @Override
        public void bindData(final CourseResp bean, int pos, Object... payloads) {
            tv_course_name.setText(bean.getLesson_name());
            // Both branches set visibility because holders are recycled; without the else branch,
            // a row reused from a trial lesson would keep showing the badge.
            if (bean.getIs_experience() == 1) {
                tv_try_hear.setVisibility(View.VISIBLE);
            } else {
                tv_try_hear.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(riv_image, bean.getCover_url());

            // A new layout manager and label adapter are made on every bind, so the nested list is
            // rebuilt for each position and nothing is carried over from the row's previous item.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_view.setLayoutManager(linearLayoutManager);
            CourseFragmentLableAdapter courseFragmentLableAdapter = new CourseFragmentLableAdapter(mContext);
            rv_view.setAdapter(courseFragmentLableAdapter);
            // A null or empty label list leaves the new adapter empty, so the row shows no labels.
            if (bean.getLabel() != null && bean.getLabel().size() > 0) {
                courseFragmentLableAdapter.addData(bean.getLabel());
            }

            // The listener is replaced on every bind and captures the bean now bound, so a
            // recycled row opens its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    // The detail screen has to read these three extras under the same keys.
                    intent.putExtra("key_bean_ii", bean);
                    intent.putExtra("key_string", bean.getLesson_id());
                    intent.putExtra("key_string_i", bean.getIs_experience());
                    ActivityUtils.launchActivity(mContext, intent);
                }
            });

        }
    }
}
