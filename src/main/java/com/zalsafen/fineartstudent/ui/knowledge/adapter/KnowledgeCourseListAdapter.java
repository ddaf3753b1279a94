/*
 * Lists the chapters of a course with a two-digit lesson number, the title, the number of students
 * and a "last studied here" marker. A tap first reports the item to onItemClickListener. It then
 * calls recordPos to set the video_recorder flag of every item to "1" or "0" and rebinds the whole
 * list.
 */
package com.zalsafen.fineartstudent.ui.knowledge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.ViewSetDataUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogVideoResp;

import java.util.ArrayList;

/**
 * 章节列表
 */

public class KnowledgeCourseListAdapter extends BaseRecyclerViewAdapter<CatalogVideoResp> {
    public KnowledgeCourseListAdapter(Context context) {
        super(context);
    }

    /**
     * isSelfData is not read; this constructor fills the list with three blank items, so rows
     * exist before real data arrives.
     */
    public KnowledgeCourseListAdapter(Context context, int isSelfData) {
        super(context);
        mDataList = new ArrayList<CatalogVideoResp>() {
            {
                add(new CatalogVideoResp());
                add(new CatalogVideoResp());
                add(new CatalogVideoResp());
            }
        };
    }

    @Override
    public AbsViewHolder createViewHoler(View itemView, int viewID) {
        return new ViewHolder(itemView);
    }

    /**
     * 记录 点击的position
     * @param pos
     */
    private void recordPos(int pos){
        // Exactly one item, the one at pos, gets "1", and every other item gets "0". A pos outside
        // the list leaves all items at "0".
        for (int i = 0; i < mDataList.size(); i++) {
            CatalogVideoResp resp=mDataList.get(i);
            if (i==pos){
                resp.setVideo_recorder("1");
            }else {
                resp.setVideo_recorder("0");
            }
        }
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_knowledge_course;
    }

    private class ViewHolder extends AbsViewHolder<CatalogVideoResp> {


        private TextView tv_class_order;//讲次
        private TextView tv_class_title;//title
        private TextView tv_presons_count;//num人学过
        private TextView tv_study_pos;//上次学到


        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void bindView() {
            tv_class_order = (TextView) findViewById(R.id.tv_class_order);
            tv_class_title = (TextView) findViewById(R.id.tv_class_title);
            tv_presons_count = (TextView) findViewById(R.id.tv_presons_count);
            tv_study_pos = (TextView) findViewById(R.id.tv_study_pos);

        }

        @Override
        public void bindData(final CatalogVideoResp bean, final int position, Object... others) {
            // A null item returns early, so the row keeps whatever text it showed before.
            if (bean==null){
                return;
            }
            //讲次
            int tag = position+1;
            // Positions are zero-based, and numbers under 10 are padded: position 0 gives "01讲",
            // position 9 gives "10讲".
            String order = tag<10 ? "0"+tag+"讲" : tag+"讲";
            ViewSetDataUtil.setTextViewData(tv_class_order, order+"");


            //课程
            ViewSetDataUtil.setTextViewData(tv_class_title, bean.getVideo_name());

            //人数
            ViewSetDataUtil.setTextViewData(tv_presons_count, bean.getStudent_num()+"人学过");

            //判断上次学到
            if (bean.getSeeTheHere()){
                tv_study_pos.setVisibility(View.VISIBLE);
            }else {
                tv_study_pos.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener is called before the flags change, so it sees the item
                        // flags as they were before the tap.
                        onItemClickListener.click(bean, position);
                    }
                    recordPos(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
