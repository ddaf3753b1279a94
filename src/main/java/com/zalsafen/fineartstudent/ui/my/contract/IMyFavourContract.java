/*
 * Reuses DataListContract unchanged: the presenter and a view generic over its BaseBean item type
 * add no members.
 */
package com.zalsafen.fineartstudent.ui.my.contract;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;

public interface IMyFavourContract {

    interface IPresenter extends DataListContract.Presenter {
    }

    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {
    }
}
