/*
 * Declares the paged-list MVP contract. Its view receives a first page with a has-more flag,
 * appended items, and clear, empty and end-of-data signals. Its presenter starts or refreshes
 * loading and fetches further pages.
 */
package com.base.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;

import java.util.List;

public interface DataListContract {

    interface IDataListView<B> extends IBaseMvpView<Presenter> {

        void onInitSuccess(List<B> mDataList, boolean isHasMore);

        void addData(List<B> mDataList);

        void addData(B data);

        void clearData();

        void showEmptyView();

        void isNotMoreData();

    }

    interface Presenter<V extends DataListContract.IDataListView> extends IBaseMvpPresenter<V> {

        void initData(boolean isRefresh);

        void loadMore();

        boolean isLoadMore();
    }
}
