/*
 * Fetches a list of CourseResp by posting to lesson/my-lesson with no body, then routes success or
 * failure to the inherited list callbacks with isLoadMore passed through unchanged.
 */
package com.zalsafen.fineartstudent.ui.course.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.zalsafen.fineartstudent.ui.course.contract.ICourseFragmentContract;

import java.util.List;

public class CourseFragmentPresenter extends DataListPresenter<ICourseFragmentContract.IView> implements ICourseFragmentContract.IPresenter {

    @Override
    public void loadData(final boolean isLoadMore) {
        // No paging data is sent, so a load-more call repeats exactly the same request as a first
        // load.
        HttpLoader.getInstance().post("lesson/my-lesson", null, new HttpCallback<List<CourseResp>>() {
            @Override
            public void onSuccess(List<CourseResp> list) {
                loadListsuccess(isLoadMore, list);
            }

            @Override
            public void onError(int code, Throwable e) {
                // The HTTP code and the original exception are not forwarded; the base class
                // receives a newly created Throwable instead.
                loadListError(isLoadMore, new Throwable(""));
            }
        });
    }
}
