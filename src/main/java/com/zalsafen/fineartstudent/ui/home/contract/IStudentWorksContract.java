/*
 * Contract for the student works list built on DataListContract. The presenter also loads work
 * types and takes a type id through setType_id, and the view receives the WorkTypeResp list.
 */
package com.zalsafen.fineartstudent.ui.home.contract;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.WorkTypeResp;

import java.util.List;

/**
 * Describe:学生作品code
 */
public interface IStudentWorksContract {

    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {

        void getWorkTypesTypesCallback(List<WorkTypeResp> respList);
    }

    interface IPresenter extends DataListContract.Presenter {

        void getWorkTypes();

        void setType_id(String typeId);

    }

}
