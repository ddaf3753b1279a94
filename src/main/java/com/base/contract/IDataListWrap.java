/*
 * Repeats the paged-list view callbacks as a standalone generic interface, with no presenter
 * binding.
 */
package com.base.contract;

import java.util.List;

public interface IDataListWrap<B> {
    
    void onInitSuccess(List<B> mDataList, boolean isHasMore);

    void addData(List<B> mDataList);

    void addData(B data);

    void clearData();

    void showEmptyView();

    void isNotMoreData();
    
}
