package com.base.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.base.contract.DataListContract;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * What BaseRecyclerViewActivity and BaseRecyclerViewFragment share: how their XRecyclerView and
 * adapter follow pull-down, the end of the list and the presenter's pages. List and adapter are
 * passed as they are at each call, since screens set mAdapter themselves.
 */
public final class PagedListParts {
    private PagedListParts() {
    }

    /**
     * A vertical list, or a two-column staggered grid, reporting pull-down and its end to the listener.
     */
    public static void setUp(XRecyclerView list, Context context, boolean staggeredGrid, XRecyclerView.LoadingListener listener) {
        // The grid has two columns.
        list.setLayoutManager(staggeredGrid
                ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(context));
        list.setLoadingListener(listener);
    }

    public static void initData(DataListContract.Presenter presenter, XRecyclerView list, boolean isRefresh) {
        if (presenter != null) {
            presenter.initData(isRefresh);
        } else {
            // With no presenter the pull-down indicator is ended at once.
            list.refreshComplete();
        }
    }

    public static void loadMore(DataListContract.Presenter presenter, XRecyclerView list) {
        if (presenter != null) {
            presenter.loadMore();
        } else {
            // With no presenter the load-more indicator is ended at once.
            list.loadMoreComplete();
        }
    }

    /**
     * A first page replaces the list's data.
     */
    public static void showFirstPage(XRecyclerView list, BaseRecyclerViewAdapter adapter, List dataList, boolean isHasMore) {
        // Cleared first, so a refresh replaces the rows instead of appending. addData also marks
        // the adapter as loaded, so an empty first page shows the empty view.
        adapter.getDataList().clear();
        adapter.addData(dataList);
        list.refreshComplete();
        // A page that has more turns load-more back on after an earlier end.
        list.setNoMore(!isHasMore);
    }

    public static void addPage(XRecyclerView list, BaseRecyclerViewAdapter adapter, List dataList) {
        adapter.addData(dataList);
        // Both indicators are ended, whichever of them led to this page.
        list.refreshComplete();
        list.loadMoreComplete();
    }

    /**
     * Nothing to show: the adapter's empty view.
     */
    public static void showEmpty(XRecyclerView list, BaseRecyclerViewAdapter adapter) {
        list.refreshComplete();
        list.loadMoreComplete();
        // Marks the adapter as loaded so an empty list shows the empty view; rows already held are
        // not removed.
        adapter.mInitData = true;
        adapter.notifyDataSetChanged();
    }

    public static void noMore(XRecyclerView list) {
        list.loadMoreComplete();
        // Turns off loading at the list's end until a first page with more sets it back.
        list.setNoMore(true);
    }
}
