/*
 * Groups the course list screen's view and presenter types, and both inherit the generic data-list
 * contract unchanged.
 */
package com.zalsafen.fineartstudent.ui.course.contract;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;

public interface ICourseFragmentContract {

    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {

    }

    interface IPresenter extends DataListContract.Presenter {

    }

}
