/*
 * Feeds the empty view through callbacks that read the adapter and list when asked rather than
 * copying them. The empty view therefore always sees the current data size, load flag, context and
 * a RecyclerView set later. The adapter asks isShowEmpty to decide whether its single empty row
 * replaces the data rows.
 */
package com.base.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.adapter.view.EmptyAdapterView;
import com.base.ui.view.IBaseViewHolder;

/**
 * Ties an adapter to its RecyclerView and to the empty view shown while the loaded list is empty.
 */
public class AdapterViewWrap {

    public interface IAdapterViewSetting {
        Context getContext();

        View getParentView();

        boolean isInitData();

        int getDataListSize();
    }

    private final BaseRecyclerViewAdapter mAdapter;
    private final IAdapterView mEmptyView = new EmptyAdapterView();
    /**
     * Null until setRecyclerView runs; getParentView returns it as it stands.
     */
    private RecyclerView mParentView;

    public AdapterViewWrap(BaseRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
        mEmptyView.setSetting(new IAdapterViewSetting() {
            @Override
            public Context getContext() {
                // Read when asked, so the adapter's context is seen even though this wrap is built
                // during the adapter's field setup.
                return mAdapter.mContext;
            }

            @Override
            public View getParentView() {
                return mParentView;
            }

            @Override
            public boolean isInitData() {
                return mAdapter.mInitData;
            }

            @Override
            public int getDataListSize() {
                return mAdapter.getDataList().size();
            }
        });
    }

    public AdapterViewWrap setRecyclerView(RecyclerView recyclerView) {
        this.mParentView = recyclerView;
        return this;
    }

    public IBaseViewHolder setEmptyViewResId(@LayoutRes int layoutId) {
        IBaseViewHolder holder = mEmptyView.setViewResId(layoutId);
        // Notifies so an empty row that is already on screen is rebuilt with the new layout.
        mAdapter.notifyDataSetChanged();
        return holder;
    }

    public IAdapterView getEmptyView() {
        return mEmptyView;
    }

    public boolean isShowEmpty() {
        return mEmptyView.isShowView(mAdapter.getDataList().size());
    }
}
