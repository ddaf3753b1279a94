/*
 * Shows a list of clause strings, one per row, using the item_order_clause layout and no click
 * handling.
 */
package com.zalsafen.fineartstudent.ui.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.fineartstudent.R;

import java.util.List;

public class OrderClauseAdapter extends BaseRecyclerViewAdapter<String> {

    public OrderClauseAdapter(Context context) {
        super(context);
    }

    public OrderClauseAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public AbsViewHolder createViewHoler(View v, int viewType) {
        return new IAbsViewHolder(v);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_order_clause;
    }

    /**
     * The holder keeps the text view found in bindView, so bindData only has to set the string.
     */
    public class IAbsViewHolder extends AbsViewHolder<String> {

        TextView tv_clause_content;

        public IAbsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            tv_clause_content = itemView.findViewById(R.id.tv_clause_content);
        }

        @Override
        public void bindData(String clause, int position, Object... payloads) {
            // A null entry shows as empty text, because TextView treats null text as empty.
            tv_clause_content.setText(clause);
        }
    }
}
