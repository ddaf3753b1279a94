/*
 * Shows a list of strings, one per row, with each string set as the text of tv_lable.
 * CourseFragmentAdapter makes a new instance for each course row and passes it the course's labels
 * through addData.
 */
package com.zalsafen.fineartstudent.ui.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.fineartstudent.R;

import java.util.List;

public class CourseFragmentLableAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * The int argument is ignored, so this constructor works the same as the single-argument one.
     */
    public CourseFragmentLableAdapter(Context context, int placeholder) {
        super(context);
    }

    public CourseFragmentLableAdapter(Context context) {
        super(context);
    }

    public CourseFragmentLableAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        // This layout has to contain the tv_lable id that bindView looks up.
        return R.layout.item_fragment_course_lable;
    }

    @Override
    public AbsViewHolder createViewHoler(View convertView, int viewType) {
        return new IAbsViewHolder(convertView);
    }

    public class IAbsViewHolder extends AbsViewHolder<String> {
        TextView tv_lable;

        public IAbsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            tv_lable = (TextView) itemView.findViewById(R.id.tv_lable);
        }

        @Override
        public void bindData(String bean, int pos, Object... payloads) {
            tv_lable.setText(bean);

            // The handler does nothing. Setting any listener still marks the row clickable, so the
            // row takes a tap itself.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }
}
