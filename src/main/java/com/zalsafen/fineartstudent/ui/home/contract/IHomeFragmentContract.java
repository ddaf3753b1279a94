/*
 * MVP contract for the home screen. The presenter issues two requests, one for student works and
 * one for the banner-plus-lessons data. The view receives the first as a list of StudentWorkResp
 * and the second as one HomeTopResp.
 */
package com.zalsafen.fineartstudent.ui.home.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.fineartstudent.bean.resp.HomeTopResp;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;

import java.util.List;

/**
 * Describe:首页Frament 相关的code
 */
public interface IHomeFragmentContract {

    interface IView extends IBaseMvpView<IPresenter> {

        void getStudentWorksDataCallback(List<StudentWorkResp> list);

        void getBannerAndLessonCallback(HomeTopResp resp);
    }

    interface IPresenter extends IBaseMvpPresenter<IView> {

        void getStudentWorks();

        /**
         * 获取轮播图和获取课程列表
         */
        void getBannerAndLesson();


    }

}
