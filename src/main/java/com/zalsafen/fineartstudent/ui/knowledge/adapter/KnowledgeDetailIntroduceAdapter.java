/*
 * Lists plain strings, one per row, each row holding a single text view. The constructor adds the
 * given strings to the base adapter's mDataList, and the holder writes each string into its row
 * unchanged.
 */
package com.zalsafen.fineartstudent.ui.knowledge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.ViewSetDataUtil;
import com.zalsafen.fineartstudent.R;

import java.util.List;

public class KnowledgeDetailIntroduceAdapter extends BaseRecyclerViewAdapter<String> {

    public KnowledgeDetailIntroduceAdapter(Context context,List<String> data) {
        super(context);
        mDataList.addAll(data);
    }
    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_knowledge_detail_introduce;
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }
    private class ViewHolder extends AbsViewHolder<String> {
        private TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            // bindData writes through this field, so this lookup must have run before any row is
            // bound.
            tv_content = findViewById(R.id.tv_content);
        }

        @Override
        public void bindData(String content, int position, Object... payloads) {
            // The string goes to ViewSetDataUtil with no null check of its own, so how a null
            // entry shows is left to that utility.
            ViewSetDataUtil.setTextViewData(tv_content,content);
        }
    }

}
