/*
 * MVP contract for a course page. The presenter takes a user id and a course id for both of its
 * requests. The view receives the course detail as one CourseDetailResp and the catalog as a list
 * of CatalogResp.
 */
package com.zalsafen.fineartstudent.ui.home.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.CatalogResp;
import com.zalsafen.fineartstudent.bean.resp.CourseDetailResp;

import java.util.List;

public interface ICourseDetailContract {


    interface IView extends IBaseMvpView<IPresenter> {

        void getCourseDetailCallback(CourseDetailResp resp);

        void getCatalogListCallback(List<CatalogResp> list);
    }

    interface IPresenter extends IBaseMvpPresenter<IView> {
        /**
         * 获取课程详情
         * @param courseId 课程id
         */
        void getCourseDetail(String userId, String courseId);

        /**
         *  获取目录列表
         * @param courseId 课程id
         */
        void getCatalogList(String userid, String courseId);

    }

}
