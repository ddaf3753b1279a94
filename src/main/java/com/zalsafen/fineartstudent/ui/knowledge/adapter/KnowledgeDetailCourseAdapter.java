/*
 * Shows a list of CatalogVideoNameResp entries as numbered rows, each with a zero-padded lesson
 * label and the entry's video name. The constructor adds the given entries to the base adapter's
 * mDataList, the layout id and holder factory supply each row, and the holder reads mDataList's
 * size to tell whether a row is the last one.
 */
package com.zalsafen.fineartstudent.ui.knowledge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.ViewSetDataUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogVideoNameResp;

import java.util.List;

public class KnowledgeDetailCourseAdapter extends BaseRecyclerViewAdapter<CatalogVideoNameResp> {

    public KnowledgeDetailCourseAdapter(Context context, List<CatalogVideoNameResp> data) {
        super(context);
        mDataList.addAll(data);
    }
    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_knowledge_detail_course;
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }
    private class ViewHolder extends AbsViewHolder<CatalogVideoNameResp> {
        private TextView tv_item_line;
        private TextView tv_name;
        private TextView tv_desc;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            tv_item_line = findViewById(R.id.tv_item_line);
            tv_name = findViewById(R.id.tv_name);
            tv_desc = findViewById(R.id.tv_desc);
        }

        @Override
        public void bindData(CatalogVideoNameResp course, int position, Object... payloads) {
            // The divider is hidden only on the last row and made visible again on every other
            // row, because a reused holder keeps the visibility set for its earlier position; with
            // three items, only position 2 hides it. This runs before the null check, so a row
            // whose entry is null still gets the right divider.
            if(position == mDataList.size()-1){
                tv_item_line.setVisibility(View.GONE);
            }else{
                tv_item_line.setVisibility(View.VISIBLE);
            }
            if(course==null){
                return;
            }
            // Numbering starts at 1 and is padded to two digits below 10: position 0 gives "01讲",
            // position 9 gives "10讲", position 99 gives "100讲".
            int index = position+1;
            String name = (index<10?"0":"")+index+"讲";
            ViewSetDataUtil.setTextViewData(tv_name,name);
            ViewSetDataUtil.setTextViewData(tv_desc,course.getVideo_name());
        }
    }

}
