/*
 * Binds a presenter and a bean-typed list view to the shared DataListContract list flow, adding no
 * methods.
 */
package com.zalsafen.fineartstudent.ui.my.contract;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;

public interface IMessageContract {

    interface IPresenter extends DataListContract.Presenter {
    }

    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {
    }
}
