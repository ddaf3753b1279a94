package com.base.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.base.contract.DataListContract;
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
        mRecyclerView.setLayoutManager(isStaggeredGrid
                ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
        mAdapter = getAdapter();
    }

    @Override
    public P getPresenter() {
        return (P) super.getPresenter();
    }

    public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setupAdapter() {
        mRecyclerView.setAdapter(getAdapter());
    }

    public void initData(boolean isRefresh) {
        if (getPresenter() != null) {
            getPresenter().initData(isRefresh);
        } else {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        initData(true);
    }

    @Override
    public void onLoadMore() {
        if (getPresenter() != null) {
            getPresenter().loadMore();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Called after a first page has been shown.
     */
    public void onRefreshComplete() {
    }

    @Override
    public void onInitSuccess(List<B> dataList, boolean isHasMore) {
        mAdapter.getDataList().clear();
        mAdapter.addData(dataList);
        mRecyclerView.refreshComplete();
        mRecyclerView.setNoMore(!isHasMore);
        onRefreshComplete();
    }

    @Override
    public void addData(List<B> dataList) {
        mAdapter.addData(dataList);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void addData(B data) {
    }

    @Override
    public void clearData() {
        mAdapter.clearData();
    }

    @Override
    public void showEmptyView() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        mAdapter.mInitData = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void isNotMoreData() {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
    }
}
