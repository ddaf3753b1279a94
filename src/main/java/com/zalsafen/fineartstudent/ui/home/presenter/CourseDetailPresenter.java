/*
 * Loads a course's details and its chapter catalogue as two independent requests for the view.
 * Both methods send the same lesson id and experience flag. getCourseDetail wraps its request in a
 * loading dialog, and each callback closes that dialog after delivering the result or the error.
 * getCatalogList runs without a dialog. The two calls share no state and neither waits for the
 * other.
 */
package com.zalsafen.fineartstudent.ui.home.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.CatalogResp;
import com.zalsafen.fineartstudent.bean.resp.CourseDetailResp;
import com.zalsafen.fineartstudent.ui.home.contract.ICourseDetailContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailPresenter extends AbsBasePresenter<ICourseDetailContract.IView> implements ICourseDetailContract.IPresenter {
    @Override
    public void getCourseDetail(String lessonId,String isExperience) {
        Map<String, Object> params = new HashMap<>();
        params.put("lesson_id", lessonId);
        params.put("is_experience",isExperience);
        // The dialog is shown only when a view is attached. It is hidden in the callbacks, after
        // the data or the toast has reached the view.
        if (getView() != null)
            getView().showLoadingDialog();
        HttpLoader.getInstance().post("lesson/lesson-info", params, new HttpCallback<CourseDetailResp>() {
            @Override
            public void onError(int state, Throwable throwable) {
                if (getView() == null || throwable == null) return;
                getView().showToast(throwable.getMessage(),true);
                getView().hideLoadingDialog();
            }

            @Override
            public void onSuccess(CourseDetailResp data) {
                if (getView() == null) return;
                getView().getCourseDetailCallback(data);
                getView().hideLoadingDialog();
            }
        });
    }

    /**
     * 获取章节数据
     */
    @Override
    public void getCatalogList(String lessonId, String isExperience) {
        Map<String, Object> params = new HashMap<>();
        params.put("lesson_id", lessonId);
        params.put("is_experience",isExperience);
        // No loading dialog is involved here, so a failure only produces a toast and a success
        // only hands the list to the view.
        HttpLoader.getInstance().post("lesson-chapter/list", params, new HttpCallback<List<CatalogResp>>() {
            @Override
            public void onError(int state, Throwable throwable) {
                if (getView() == null || throwable == null) return;
                getView().showToast(throwable.getMessage(),true);
            }

            @Override
            public void onSuccess(List<CatalogResp> data) {
                if (getView() == null) return;
                getView().getCatalogListCallback(data);
            }
        });
    }
}
