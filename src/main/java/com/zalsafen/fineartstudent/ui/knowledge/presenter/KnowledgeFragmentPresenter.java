/*
 * Feeds the knowledge view a paged list of video lessons filtered by type, plus the list of lesson
 * types. setVideo_type_id stores the filter that every later loadData call sends, so it must be
 * set before loading to filter by a type. loadData hands its results to the DataListPresenter
 * helpers, while getCourseVideoTypes reports straight to the view with a loading dialog around it.
 */
package com.zalsafen.fineartstudent.ui.knowledge.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoListResp;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoTypeResp;
import com.zalsafen.fineartstudent.ui.knowledge.contract.IKnowledgeFragmentContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeFragmentPresenter extends DataListPresenter<IKnowledgeFragmentContract.IView> implements IKnowledgeFragmentContract.IPresenter{


    /**
     * Public and mutable; whatever value it holds, null included, is put into the request map as
     * is.
     */
    public String video_type_id;
    @Override
    public void setVideo_type_id(String videoTypeId) {
        this.video_type_id = videoTypeId;
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_type_id", video_type_id);
        // Page size is fixed at 20, and page comes from the inherited counter, which loadData
        // reads but never changes.
        params.put("page_size", "20");
        params.put("page", page);

        HttpLoader.getInstance().post("video-lesson/video-lesson-list", params, new HttpCallback<CourseVideoListResp>() {
            @Override
            public void onError(int status, Throwable throwable) {
                // The received status and throwable are not passed on; the list helper always gets
                // a Throwable with an empty message.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(CourseVideoListResp resp) {
                // Only the list inside the response is handed on, together with the same
                // isLoadMore flag loadData was called with.
                loadListsuccess(isLoadMore,resp.getList());
            }
        });
    }


    @Override
    public void getCourseVideoTypes() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        // Posts null in place of a parameter map.
        HttpLoader.getInstance().post("video-lesson/video-type-list", null, new HttpCallback<List<CourseVideoTypeResp>>() {
            @Override
            public void onError(int status, Throwable throwable) {
                if (getView() != null && throwable != null) {
                    getView().showToast(throwable.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(List<CourseVideoTypeResp> resp) {
                if (getView() != null) {
                    getView().getCourseVideoTypesCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
