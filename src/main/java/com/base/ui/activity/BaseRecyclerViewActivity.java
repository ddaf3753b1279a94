/*
 * Connects the DataListContract view callbacks to PagedListParts, passing the current
 * mRecyclerView and mAdapter at each call. The list and adapter are found in onBaseInit, so both
 * exist by the time initView() runs. Pull-down and reaching the end come back through the
 * LoadingListener methods and go on to the presenter.
 */
package com.base.ui.activity;

import com.base.contract.DataListContract;
import com.base.ui.PagedListParts;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Paged list screen: the XRecyclerView getRecyclerId() and the adapter from getAdapter() are ready
 * before initView(); pull-down calls initData(true), reaching the end calls the presenter's
 * loadMore().
 */
public abstract class BaseRecyclerViewActivity<B, P extends DataListContract.Presenter> extends BaseActivity<DataListContract.Presenter>
        implements DataListContract.IDataListView<B>, XRecyclerView.LoadingListener {

    public XRecyclerView mRecyclerView;
    /**
     * Data calls go to this field, while setupAdapter attaches a fresh getAdapter() result; the
     * two only match when getAdapter() returns the same object each time.
     */
    public BaseRecyclerViewAdapter mAdapter;
    /**
     * Set in init() for a two-column staggered grid instead of a vertical list.
     */
    public boolean isStaggeredGrid;

    public abstract int getRecyclerId();

    public abstract BaseRecyclerViewAdapter getAdapter();

    @Override
    protected void onBaseInit() {
        mRecyclerView = (XRecyclerView) findViewById(getRecyclerId());
        // isStaggeredGrid is read here, after init(), so it has to be set by then.
        PagedListParts.setUp(mRecyclerView, this, isStaggeredGrid, this);
        mAdapter = getAdapter();
    }

    @Override
    public P getPresenter() {
        // An unchecked cast; the real type is whatever @Presenter creates.
        return (P) super.getPresenter();
    }

    public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setupAdapter() {
        mRecyclerView.setAdapter(getAdapter());
    }

    public void initData(boolean isRefresh) {
        // Without a presenter, the pull-down spinner is simply stopped.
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

    /**
     * Called after a first page has been shown.
     */
    public void onRefreshComplete() {
    }

    @Override
    public void onInitSuccess(List<B> dataList, boolean isHasMore) {
        PagedListParts.showFirstPage(mRecyclerView, mAdapter, dataList, isHasMore);
        // Runs only after the first page has replaced the data.
        onRefreshComplete();
    }

    @Override
    public void addData(List<B> dataList) {
        PagedListParts.addPage(mRecyclerView, mAdapter, dataList);
    }

    @Override
    public void addData(B data) {
    }

    @Override
    public void clearData() {
        // Also marks the adapter as loaded, so the empty view can show.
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
