/*
 * Pages through student works filtered by a work type, and loads the available work types. The
 * view sets type_id through setType_id. loadData sends that id as task_type_id, together with a
 * page size of 20 and the inherited page number. The reply's list goes to loadListsuccess and any
 * failure goes to loadListError, each with the load-more flag. getWorkTypes is a standalone
 * request whose result or error message goes straight to the view.
 */
package com.zalsafen.fineartstudent.ui.home.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkOutResp;
import com.zalsafen.fineartstudent.bean.resp.WorkTypeResp;
import com.zalsafen.fineartstudent.ui.home.contract.IStudentWorksContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentWorksPresenter extends DataListPresenter<IStudentWorksContract.IView> implements IStudentWorksContract.IPresenter {
    /**
     * Kept between calls, so every later page request uses the last id set. It is null until first
     * set.
     */
    public String type_id;

    @Override
    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_type_id", type_id);
        params.put("page_size", "20");
        params.put("page", page);
        HttpLoader.getInstance().post("task/task-list", params, new HttpCallback<StudentWorkOutResp>() {
            @Override
            public void onError(int state, Throwable throwable) {
                // The state and throwable from the request are dropped; the list's error path only
                // gets a newly created Throwable.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(StudentWorkOutResp data) {
                loadListsuccess(isLoadMore, data.getList());
            }
        });
    }
    @Override
    public void getWorkTypes() {
        // No loading dialog is shown for this request, and null is passed since no parameters are
        // sent.
        HttpLoader.getInstance().post("task/task-type", null, new HttpCallback<List<WorkTypeResp>>() {
            @Override
            public void onError(int state, Throwable throwable) {
                if (getView() == null || throwable == null)
                    return;
                getView().showToast(throwable.getMessage(),true);
            }

            @Override
            public void onSuccess(List<WorkTypeResp> data) {
                if (getView() == null)
                    return;
                getView().getWorkTypesTypesCallback(data);
            }
        });
    }
}
