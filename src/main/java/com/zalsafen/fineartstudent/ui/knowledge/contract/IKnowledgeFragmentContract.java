/*
 * Extends the shared paged-list contract so its presenter can also load the course video types and
 * be given the type id that filters the lesson list.
 */
package com.zalsafen.fineartstudent.ui.knowledge.contract;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoTypeResp;

import java.util.List;

public interface IKnowledgeFragmentContract {
    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {
        void getCourseVideoTypesCallback(List<CourseVideoTypeResp> resp);
    }
    interface IPresenter extends DataListContract.Presenter {
        void setVideo_type_id(String videoTypeId);
        void getCourseVideoTypes();
    }
}
