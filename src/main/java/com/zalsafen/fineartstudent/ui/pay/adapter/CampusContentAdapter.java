/*
 * Lists the campuses of one city as tappable rows, each showing the school name of a
 * CampusChildResp. Taps are reported through an optional listener with the tapped item and its
 * position.
 */
package com.zalsafen.fineartstudent.ui.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CampusChildResp;

public class CampusContentAdapter extends BaseRecyclerViewAdapter<CampusChildResp> {

    /**
     * This may stay null, in which case row clicks are ignored.
     */
    private OnCampusContentListener listener;

    public void setListener(OnCampusContentListener listener) {
        this.listener = listener;
    }

    public CampusContentAdapter(Context context) {
        super(context);
    }

    @Override
    public AbsViewHolder createViewHoler(View v, int viewType) {
        return new IAbsViewHolder(v);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_campus_content;
    }

    public class IAbsViewHolder extends AbsViewHolder<CampusChildResp> {

        TextView names_func_tv;

        public IAbsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView() {
            names_func_tv = itemView.findViewById(R.id.names_func_tv);
        }

        @Override
        public void bindData(final CampusChildResp bean, final int position, Object... payloads) {
            names_func_tv.setText(bean.getSchool_name());
            // A new click listener is set on every bind, so a recycled row always reports the item
            // and position it was last bound with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so a listener set after binding
                    // still receives clicks.
                    if (listener != null) {
                        listener.click(bean, position);
                    }
                }
            });
        }
    }
}
