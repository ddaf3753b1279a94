/*
 * Adapter over the same order items and row layout as OrderFragmentAdapter, reporting one fixed
 * view type for every position.
 */
package com.zalsafen.fineartstudent.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.zalsafen.common.bean.resp.OrderAllItemResp;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.fineartstudent.R;

public class OrderFragmentAdapterBackup extends BaseRecyclerViewAdapter<OrderAllItemResp> {

    private Activity activity;

    public OrderFragmentAdapterBackup(Context context, int type) {
        super(context);
    }

    public OrderFragmentAdapterBackup(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    /**
     * Every position reports this one item type, so getConvertViewRsId and createViewHoler are
     * only ever asked about that single type.
     */
    @Override
    public int getItemViewType(int position) {
        return 3002;
    }

    @Override
    public AbsViewHolder<OrderAllItemResp> createViewHoler(View convertView, int itemType) {

        return null;
    }

    @Override
    public int getConvertViewRsId(int itemType) {

        return R.layout.item_fragment_order;
    }
}
