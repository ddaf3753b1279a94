/*
 * Shows FavourResp entries as rows of the item_my_comment layout, the same layout MyCommentAdapter
 * uses, with an added work-name text view. Each ViewHolder resolves its views once in bindView.
 * bindData copies the bean's images and text into them and sets a row click that opens
 * WorkDetailActivity for that entry's task. mContext, inherited from the base adapter, is used
 * both to build the Intent and to launch it.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.FavourResp;
import com.zalsafen.fineartstudent.ui.home.activity.WorkDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyFavourAdapter extends BaseRecyclerViewAdapter<FavourResp> {
    public MyFavourAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * The returnType argument is never read; this overload fills eight empty FavourResp
     * placeholder items.
     */
    public MyFavourAdapter(Context mContext, int returnType) {
        super(mContext);
        // placeholder items
        mDataList = new ArrayList(){{
            add(new FavourResp());
            add(new FavourResp());
            add(new FavourResp());
            add(new FavourResp());
            add(new FavourResp());
            add(new FavourResp());
            add(new FavourResp());
            add(new FavourResp());
        }};
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_my_comment;
    }

    @Override
    public AbsViewHolder createViewHoler(View view, int viewType) {
        return new ViewHolder(view);
    }

    private class ViewHolder extends AbsViewHolder<FavourResp> {

        private RoundedImageView riv_image;
        private CircleImageView civ_head;
        private TextView tv_content;
        private TextView tv_time;
        private LinearLayout ll_author_detail;
        private TextView tv_name;
        private TextView tv_age;
        private TextView tv_work_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            // bindData assumes these lookups have already run, since the fields are assigned
            // nowhere else.
            riv_image = (RoundedImageView) findViewById(R.id.riv_image);
            riv_image.setBorderColor(Color.TRANSPARENT);
            civ_head = (CircleImageView) findViewById(R.id.civ_head);
            tv_content = (TextView) findViewById(R.id.tv_content);
            tv_time = (TextView) findViewById(R.id.tv_time);
            tv_work_name = (TextView) findViewById(R.id.tv_work_name);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_age = (TextView) findViewById(R.id.tv_age);
            ll_author_detail = (LinearLayout) findViewById(R.id.ll_author_detail);
        }

        @Override
        public void bindData(final FavourResp bean, int position, Object... payloads) {
            // The head image and the work image are loaded from URLs on the bean; the five text
            // fields are then set straight from its getters without formatting.
            ImageLoader.loadImage(civ_head, bean.getHead_img());
            ImageLoader.loadImage(riv_image, bean.getImg_url());
            tv_work_name.setText(bean.getTask_name());
            tv_name.setText(bean.getNickname());
            tv_age.setText(bean.getAge());
            tv_content.setText(bean.getContent());
            tv_time.setText(bean.getCreate_time());
            // A new listener is set on every bind, so a recycled row opens the task of the bean it
            // currently shows, not the one it was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The task id travels under the extra key "key_string", so WorkDetailActivity
                    // has to read it with that same key.
                    Intent intent = new Intent(mContext, WorkDetailActivity.class);
                    intent.putExtra("key_string", bean.getTask_id());
                    ActivityUtils.launchActivity(mContext, intent);
                }
            });
        }
    }
}
