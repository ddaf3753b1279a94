/*
 * Loads one video lesson's details and pays for a lesson with coins, reporting each outcome to the
 * attached view. Both methods show a loading dialog, post to HttpLoader, and in the callback
 * forward the result and then hide the dialog. The presenter keeps no state between calls, and a
 * response that arrives with no view attached is dropped.
 */
package com.zalsafen.fineartstudent.ui.knowledge.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoDetailResp;
import com.zalsafen.fineartstudent.ui.knowledge.contract.IKnowledgeDetailContract;

import java.util.HashMap;
import java.util.Map;

public class KnowledgeDetailPresenter extends AbsBasePresenter<IKnowledgeDetailContract.IView> implements IKnowledgeDetailContract.IPresenter {

    @Override
    public void getCourseDetail(String video_lesson_id) {
        Map<String, Object> params = new HashMap<>();
        // The caller's id is sent unchanged.
        params.put("video_lesson_id", video_lesson_id);
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("video-lesson/video-lesson-info", params, new HttpCallback<CourseVideoDetailResp>() {
            @Override
            public void onError(int status, Throwable throwable) {
                if (getView() != null && throwable != null) {
                    getView().showToast(throwable.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(CourseVideoDetailResp resp) {
                if (getView() != null) {
                    getView().getCourseDetailCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
    @Override
    public void payCoins(String videoLessonId) {
        Map<String, Object> params = new HashMap<>();
//        video_lesson_id    课程id
        params.put("video_lesson_id", videoLessonId);
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("order/pay-order", params, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int status, Throwable throwable) {
                if (getView() != null && throwable != null) {
                    // Error status 40001 is singled out and reported through coinNotFullFail with
                    // no toast; every other status shows the throwable's message. In both branches
                    // the dialog is hidden afterwards.
                    if(status == 40001){
                        getView().coinNotFullFail();
                    }else{
                        getView().showToast(throwable.getMessage(), true);
                    }
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(BaseBean resp) {
                if (getView() != null) {
                    getView().payCoinsSuccess();
                    getView().hideLoadingDialog();
                }
            }
        });
    }

}
