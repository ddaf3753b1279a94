/*
 * Fragment-side wiring of a paged XRecyclerView: onBaseInit finds the list and adapter before
 * initView runs, refresh and load-more gestures go to the presenter through PagedListParts, and
 * the presenter's list callbacks are applied to the same list and adapter.
 */
package com.base.ui.fragment;

import com.base.contract.DataListContract;
import com.base.ui.PagedListParts;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Paged list page, the fragment twin of BaseRecyclerViewActivity (setAdapter() here is its
 * setupAdapter()).
 */
public abstract class BaseRecyclerViewFragment<B, P extends DataListContract.Presenter> extends BaseFragment<DataListContract.Presenter>
        implements DataListContract.IDataListView<B>, XRecyclerView.LoadingListener {

    public XRecyclerView mRecyclerView;
    public BaseRecyclerViewAdapter mAdapter;

    public abstract int getRecyclerId();

    public abstract BaseRecyclerViewAdapter getAdapter();

    @Override
    protected void onBaseInit() {
        // mRootView is already inflated here because onBaseInit runs inside onCreateView, after
        // init().
        mRecyclerView = (XRecyclerView) mRootView.findViewById(getRecyclerId());
        PagedListParts.setUp(mRecyclerView, mContext, false, this);
        mAdapter = getAdapter();
    }

    public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public P getPresenter() {
        // Unchecked cast of the base presenter; if it is not a P, the ClassCastException appears
        // at the caller.
        return (P) super.getPresenter();
    }

    public void setAdapter() {
        // Attaches the adapter from a fresh getAdapter() call, not mAdapter.
        mRecyclerView.setAdapter(getAdapter());
    }

    public void initData(boolean isRefresh) {
        PagedListParts.initData(getPresenter(), mRecyclerView, isRefresh);
    }

    @Override
    public void onRefresh() {
        initData(true);
    }

    @Override
    public void onLoadMore() {
        PagedListParts.loadMore(getPresenter(), mRecyclerView);
    }

    @Override
    public void onInitSuccess(List<B> dataList, boolean isHasMore) {
        PagedListParts.showFirstPage(mRecyclerView, mAdapter, dataList, isHasMore);
    }

    @Override
    public void addData(List<B> dataList) {
        PagedListParts.addPage(mRecyclerView, mAdapter, dataList);
    }

    /**
     * Single-item adds are ignored here.
     */
    @Override
    public void addData(B data) {
    }

    @Override
    public void clearData() {
        // mAdapter is null until onBaseInit has run.
        mAdapter.clearData();
    }

    @Override
    public void showEmptyView() {
        PagedListParts.showEmpty(mRecyclerView, mAdapter);
    }

    @Override
    public void isNotMoreData() {
        PagedListParts.noMore(mRecyclerView);
    }
}
