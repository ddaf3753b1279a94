/*
 * Binds CourseVideoResp items into video rows that show the video lesson name, a title as the
 * description, and a cover image. It uses the same base-adapter flow as the course list: the
 * layout comes from getConvertViewRsId, createViewHoler wraps each row, bindView looks up the
 * views once, and bindData fills them for each position. Tapping a row opens
 * KnowledgeDetailActivity for that item's video lesson id.
 */
package com.zalsafen.fineartstudent.ui.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoResp;
import com.zalsafen.fineartstudent.ui.knowledge.activity.KnowledgeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseVideoFragmentAdapter extends BaseRecyclerViewAdapter<CourseVideoResp> {

    public CourseVideoFragmentAdapter(Context context, int placeholder) {
        super(context);
        // Two empty CourseVideoResp placeholders; the int argument is never read.
        mDataList =  new ArrayList(){{
            add(new CourseVideoResp());
            add(new CourseVideoResp());
        }};
    }

    public CourseVideoFragmentAdapter(Context context) {
        super(context);
    }

    public CourseVideoFragmentAdapter(Context context, List<CourseVideoResp> dataList) {
        super(context, dataList);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        // This layout has to provide the tv_course_desc, tv_course_name and riv_image ids used in
        // bindView.
        return R.layout.item_fragment_course_video;
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new IAbsViewHolder(convertView);
    }

    public class IAbsViewHolder extends AbsViewHolder<CourseVideoResp> {
        TextView tv_course_desc,  tv_course_name;
        RoundedImageView riv_image;

        public IAbsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            tv_course_desc = (TextView) itemView.findViewById(R.id.tv_course_desc);
            tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);

            riv_image = (RoundedImageView) itemView.findViewById(R.id.riv_image);
            // A transparent border keeps the rounded shape without an outline around the cover.
            riv_image.setBorderColor(Color.TRANSPARENT);

        }

        @Override
        public void bindData(final CourseVideoResp bean, int pos, Object... payloads) {
            // Both texts are set on every bind, so a recycled row always shows the current item's
            // name and title.
            tv_course_name.setText(bean.getVideo_lesson_name());
            tv_course_desc.setText(bean.getTitle());
            ImageLoader.loadImage(riv_image, bean.getCover_url());

            // The listener is set again on every bind and captures the current bean, so a reused
            // row opens the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
                    // Only the video lesson id is sent, under the same "key_string" key the course
                    // adapter uses for its lesson id.
                    intent.putExtra("key_string", bean.getVideo_lesson_id());
                    ActivityUtils.launchActivity(mContext, intent);
                }
            });

        }
    }
}
