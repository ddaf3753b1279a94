/*
 * Contract for a paged course list built on DataListContract. The presenter also loads course
 * types and takes a type id through setType_id, and the view receives the types as a list.
 */
package com.zalsafen.fineartstudent.ui.home.contract;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.CourseTypeResp;

import java.util.List;

/**
 * Describe:课程列表code
 */
public interface ICourseListContract {

    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {

        void getCourseTypesCallback(List<CourseTypeResp> respList);
    }

    interface IPresenter extends DataListContract.Presenter {

        void getCourseTypes();

        void setType_id(String typeId);

    }

}
