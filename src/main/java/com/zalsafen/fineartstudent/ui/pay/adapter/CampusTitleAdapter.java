/*
 * Lists cities and drives a separate campus list. The selected city row is highlighted, and
 * binding that row refills the attached CampusContentAdapter with the city's campuses. Tapping a
 * row stores its position in currentPos and rebinds every row. That moves the highlight and,
 * through the selected row's bind, swaps the campus list.
 */
package com.zalsafen.fineartstudent.ui.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CampusResp;

import java.util.List;

public class CampusTitleAdapter extends BaseRecyclerViewAdapter<CampusResp> {

    /**
     * This defaults to 0, so the first city starts selected and its campuses load when that row is
     * first bound.
     */
    private int currentPos;
    /**
     * This must be set before the selected row is bound; otherwise the campus refill is skipped.
     */
    public CampusContentAdapter contentAdapter;

    public void setContentAdapter(CampusContentAdapter contentAdapter) {
        this.contentAdapter = contentAdapter;
    }

    public CampusTitleAdapter(Context context) {
        super(context);
    }

    public CampusTitleAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public AbsViewHolder createViewHoler(View v, int viewType) {
        return new IAbsViewHolder(v, this);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_campus_title;
    }

    public class IAbsViewHolder extends AbsViewHolder<CampusResp> {

        TextView  names_func_tv;
        View mSelcFunc0Iv;

        public IAbsViewHolder(View itemView, CampusTitleAdapter adapter) {
            super(itemView);
        }

        @Override
        public void bindView() {
            names_func_tv = itemView.findViewById(R.id.names_func_tv);
            mSelcFunc0Iv = findViewById(R.id.selc_func0_iv);
        }

        @Override
        public void bindData(final CampusResp resp, final int position, Object... payloads) {
            names_func_tv.setText(resp.getCity_name());
            if (currentPos == position) {
                isSelected(true, names_func_tv, mSelcFunc0Iv);
                // 必须 判空！
                if (contentAdapter != null
                        && resp.getList() != null) {
                    // Clearing first makes the call replace the list rather than append to it, so
                    // rebinding the same selected row leaves only one copy of its campuses.
                    contentAdapter.getDataList().clear();
                    contentAdapter.addData(resp.getList());
                }
            } else {
                isSelected(false, names_func_tv, mSelcFunc0Iv);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPos = position;
                    // All rows are rebound, which resets the old selection and lets the new one
                    // load its campuses.
                    notifyDataSetChanged();
                }
            });
        }


        private void isSelected(boolean isSelc, TextView textView, View view) {
            // A selected row shows its indicator view on a grey background, and every other row
            // hides the indicator on white.
            view.setVisibility(isSelc ? View.VISIBLE : View.GONE);
            textView.setBackgroundResource(isSelc ? R.color.color_F5F6F7 : R.color.white);
        }
    }
}
