/*
 * Feeds the home screen with two independent requests, neither of which sends parameters. The
 * banner-and-lesson request shows a loading dialog before posting and hides it in each callback,
 * after the data or error toast has reached the view. The student works request has no dialog and
 * reports only its list or an error toast.
 */
package com.zalsafen.fineartstudent.ui.home.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.HomeTopResp;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.ui.home.contract.IHomeFragmentContract;

import java.util.List;

public class HomeFragmentPresenter extends AbsBasePresenter<IHomeFragmentContract.IView> implements IHomeFragmentContract.IPresenter {

    @Override
    public void getBannerAndLesson() {
        // getView() is used here without a null check, so this must only be called while a view is
        // attached.
        getView().showLoadingDialog();
        HttpLoader.getInstance().post("home-page/home-list", null, new HttpCallback<HomeTopResp>() {
            @Override
            public void onError(int state, Throwable throwable) {
                if (getView() == null || throwable == null) return;
                getView().showToast(throwable.getMessage(),true);
                getView().hideLoadingDialog();
            }

            @Override
            public void onSuccess(HomeTopResp data) {
                if (getView() == null) return;
                getView().getBannerAndLessonCallback(data);
                getView().hideLoadingDialog();
            }
        });
    }

    @Override
    public void getStudentWorks() {
        // Runs separately from getBannerAndLesson, so the two results can reach the view
        // independently of each other.
        HttpLoader.getInstance().post("home-page/task-list", null, new HttpCallback<List<StudentWorkResp>>() {
            @Override
            public void onError(int state, Throwable throwable) {
                if (getView() == null || throwable == null) return;
                getView().showToast(throwable.getMessage(),true);
            }

            @Override
            public void onSuccess(List<StudentWorkResp> data) {
                if (getView() == null) return;
                getView().getStudentWorksDataCallback(data);
            }
        });
    }
}
