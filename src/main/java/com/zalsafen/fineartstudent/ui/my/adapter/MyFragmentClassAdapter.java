/*
 * Lists plain strings as labels in rows of the item_fragment_my_class_ver layout. The base adapter
 * inflates that layout and calls createViewHoler. Each IAbsViewHolder keeps one label view, found
 * in bindView and filled with the string in bindData.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentClassAdapter extends BaseRecyclerViewAdapter<String> {
    public MyFragmentClassAdapter(Context context) {
        super(context);
    }

    /**
     * The returnType argument is never read; this overload fills two empty string items.
     */
    public MyFragmentClassAdapter(Context context, int returnType) {
        super(context);
        // placeholder items
        mDataList = new ArrayList(){{
            add("");
            add("");
        }};
    }

    /**
     * Uses the caller's list through the base two-argument constructor instead of placeholders.
     */
    public MyFragmentClassAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_fragment_my_class_ver;
    }

    @Override
    public AbsViewHolder createViewHoler(View view, int viewType) {
        return new IAbsViewHolder(view);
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
        public void bindData(final String str, int position, Object... payloads) {
            tv_lable.setText(str);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
