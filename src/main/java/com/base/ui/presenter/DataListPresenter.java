/*
 * Drives paging for a list view: initData and loadMore set the page and a load-more flag, then
 * call the subclass's loadData, which reports back through loadListsuccess or loadListError with
 * the same isLoadMore value.
 */
package com.base.ui.presenter;

import android.text.TextUtils;

import com.base.contract.DataListContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list presenter: page starts at 1, a page shorter than PAGE_SIZE (the page_size the
 * presenters request) is the last one. The contract types are raw, as the app's list contracts
 * extend them raw.
 */
public abstract class DataListPresenter<V extends DataListContract.IDataListView> extends AbsBasePresenter
        implements DataListContract.Presenter {

    public static final int PAGE_SIZE = 20;

    public int page = 1;

    private boolean mIsLoadMore;

    public abstract void loadData(boolean isLoadMore);

    @Override
    public V getView() {
        return (V) super.getView();
    }

    @Override
    public void initData(boolean isRefresh) {
        page = 1;
        mIsLoadMore = false;
        loadData(false);
    }

    @Override
    public void loadMore() {
        mIsLoadMore = true;
        page++;
        loadData(true);
    }

    @Override
    public boolean isLoadMore() {
        return mIsLoadMore;
    }

    public void loadListsuccess(boolean isLoadMore, List list) {
        mIsLoadMore = false;
        V view = getView();
        // After detach the result is dropped, though the load-more flag is already cleared.
        if (view == null) {
            return;
        }
        view.hideLoadingDialog();
        if (list == null) {
            list = new ArrayList();
        }
        // With PAGE_SIZE 20, a page of 20 items gives hasMore true and one of 7 gives false; a
        // final page of exactly 20 costs one more request that returns an empty list.
        boolean hasMore = list.size() >= PAGE_SIZE;
        if (!isLoadMore) {
            view.onInitSuccess(list, hasMore);
        } else {
            view.addData(list);
            if (!hasMore) {
                view.isNotMoreData();
            }
        }
    }

    public void loadListError(boolean isLoadMore, Throwable e) {
        mIsLoadMore = false;
        // Rolls back the failed page so the next loadMore asks for it again: page 3 fails, drops
        // to 2, and the retry requests 3. The guard keeps page at least 1.
        if (isLoadMore && page > 1) {
            page--;
        }
        V view = getView();
        if (view == null) {
            return;
        }
        view.hideLoadingDialog();
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            view.showToast(e.getMessage(), true);
        }
        view.showEmptyView();
    }
}
