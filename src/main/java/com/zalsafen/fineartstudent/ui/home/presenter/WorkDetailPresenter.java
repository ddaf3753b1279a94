/*
 * Drives the work detail screen: loading a student work, voting for it and posting a comment. Each
 * of the three methods builds a map keyed by task_id, shows a loading dialog when a view is
 * attached, and posts to its own task endpoint. Every success callback first notifies the view and
 * then hides the dialog. Every error callback shows the message as a toast before hiding it. The
 * vote and comment replies are read as BaseBean, but their content is not used.
 */
package com.zalsafen.fineartstudent.ui.home.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.WorkDetailResp;
import com.zalsafen.fineartstudent.ui.home.contract.IWorkDetailContract;

import java.util.HashMap;
import java.util.Map;

public class WorkDetailPresenter extends AbsBasePresenter<IWorkDetailContract.IView> implements IWorkDetailContract.IPresenter {
    @Override
    public void getWorkDetail(String taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        // This check only guards showing the dialog. The callbacks check again because the view
        // can be detached while the request is in flight.
        if (getView() != null)
            getView().showLoadingDialog();
        HttpLoader.getInstance().post("task/task-info", params, new HttpCallback<WorkDetailResp>() {
            @Override
            public void onError(int state, Throwable throwable) {
                if (getView() == null || throwable == null) return;
                getView().showToast(throwable.getMessage(),true);
                getView().hideLoadingDialog();
            }

            @Override
            public void onSuccess(WorkDetailResp data) {
                if (getView() == null) return;
                getView().getWorkDetailCallback(data);
                getView().hideLoadingDialog();
            }
        });
    }

    /**
     * Sends only the task id. The success callback passes no data, so any change to what is
     * displayed is left to the view.
     */
    @Override
    public void setUserVote(String taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        if (getView() != null)
            getView().showLoadingDialog();
        HttpLoader.getInstance().post("task/task-thumb", params, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int state, Throwable throwable) {
                if (getView() == null || throwable == null) return;
                getView().showToast(throwable.getMessage(),true);
                getView().hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseBean data) {
                if (getView() == null) return;
                getView().setUserVoteCallback();
                getView().hideLoadingDialog();
            }
        });
    }

    /**
     * The content is sent exactly as given, with no length or emptiness check here.
     */
    @Override
    public void setUserComment(String taskId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("content", content);
        if (getView() != null)
            getView().showLoadingDialog();
        HttpLoader.getInstance().post("task/task-comment", params, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int state, Throwable throwable) {
                if (getView() == null || throwable == null) return;
                getView().showToast(throwable.getMessage(),true);
                getView().hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseBean data) {
                if (getView() == null) return;
                getView().setUserCommentCallback();
                getView().hideLoadingDialog();
            }
        });
    }
}
