/*
 * Binds WorkDetailCommentResp records into rows of item_student_work_comment: the commenter's
 * name, text, time and avatar, plus a badge shown for one comment type. IAbsViewHolder looks up
 * its views in bindView and fills them in bindData, so the lookup has to come first. The
 * constructors either leave the data list to the base adapter, pass a list in, or fill it with six
 * default beans.
 */
package com.zalsafen.fineartstudent.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.WorkDetailCommentResp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:作品评论Adapter
 */
public class WorkDetailCommentAdapter extends BaseRecyclerViewAdapter<WorkDetailCommentResp> {

    public WorkDetailCommentAdapter(Context context) {
        super(context);
    }

    public  WorkDetailCommentAdapter(Context context, List<WorkDetailCommentResp> StudentWorkResps){
        super(context, StudentWorkResps);
    }

    /**
     * Replaces mDataList with six newly constructed WorkDetailCommentResp objects, so the adapter
     * shows six rows whose text comes from the beans' default field values; the int argument does
     * not affect them.
     */
    public WorkDetailCommentAdapter(Context mContext, int i) {
        super(mContext);
        mDataList = new ArrayList<WorkDetailCommentResp>(){{
            add(new WorkDetailCommentResp());
            add(new WorkDetailCommentResp());
            add(new WorkDetailCommentResp());
            add(new WorkDetailCommentResp());
            add(new WorkDetailCommentResp());
            add(new WorkDetailCommentResp());
        }};

    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new IAbsViewHolder(convertView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_student_work_comment;
    }

    public class IAbsViewHolder extends AbsViewHolder<WorkDetailCommentResp> {

        private CircleImageView civ_head;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private ImageView iv_teacher;
        private LinearLayout ll_author_detail;

        public IAbsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            iv_teacher = (ImageView)findViewById(R.id.iv_teacher);
            civ_head = (CircleImageView)findViewById(R.id.civ_head);
            tv_content = (TextView)findViewById(R.id.tv_content);
            tv_name = (TextView)findViewById(R.id.tv_name);
            tv_time = (TextView)findViewById(R.id.tv_time);
            ll_author_detail = (LinearLayout)findViewById(R.id.ll_author_detail);

        }

        @Override
        public void bindData(WorkDetailCommentResp bean, int position, Object... obj) {

            tv_name.setText(bean.getNickname());
            tv_content.setText(bean.getContent());
            tv_time.setText(bean.getCreate_time());
            ImageLoader.loadImage(civ_head, bean.getHead_img());
            // Comment type "2" shows the teacher badge, and any other value, including null, hides
            // it, since the constant is on the left of equals. Both branches set visibility
            // because a recycled row keeps the previous item's state.
            if("2".equals(bean.getType())){
                iv_teacher.setVisibility(View.VISIBLE);
            }else {
                iv_teacher.setVisibility(View.GONE);
            }
            // The listener does nothing, but setting one makes the row clickable.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
