/*
 * Follows the same flow for video lessons: posts to lesson/my-video-lesson with no body and hands
 * the List of CourseVideoResp, or a new Throwable on error, to the inherited list callbacks.
 */
package com.zalsafen.fineartstudent.ui.course.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoResp;

import java.util.List;

/**
 * Extends DataListPresenter as a raw type, so no view contract type is bound here.
 */
public class CourseVideoFragmentPresenter extends DataListPresenter {

    @Override
    public void loadData(final boolean isLoadMore) {
        HttpLoader.getInstance().post("lesson/my-video-lesson", null, new HttpCallback<List<CourseVideoResp>>() {
            @Override
            public void onSuccess(List<CourseVideoResp> list) {
                loadListsuccess(isLoadMore, list);
            }

            @Override
            public void onError(int code, Throwable e) {
                loadListError(isLoadMore, new Throwable(""));
            }
        });
    }
}
