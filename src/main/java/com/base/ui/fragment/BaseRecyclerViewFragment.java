package com.base.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.base.contract.DataListContract;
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
        mRecyclerView = (XRecyclerView) mRootView.findViewById(getRecyclerId());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setLoadingListener(this);
        mAdapter = getAdapter();
    }

    public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public P getPresenter() {
        return (P) super.getPresenter();
    }

    public void setAdapter() {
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

    @Override
    public void onInitSuccess(List<B> dataList, boolean isHasMore) {
        mAdapter.getDataList().clear();
        mAdapter.addData(dataList);
        mRecyclerView.refreshComplete();
        mRecyclerView.setNoMore(!isHasMore);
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
