/*
 * Pages through courses of one type and loads the list of course types. The view sets type_id, and
 * loadData then posts it with a fixed page size and the page number inherited from
 * DataListPresenter. Each reply's list goes to loadListsuccess and each failure to loadListError,
 * both with the load-more flag passed in. getCourseTypes is a separate request wrapped in a
 * loading dialog, whose result or error message goes straight to the view.
 */
package com.zalsafen.fineartstudent.ui.home.presenter;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.CourseListResp;
import com.zalsafen.fineartstudent.bean.resp.CourseTypeResp;
import com.zalsafen.fineartstudent.ui.home.contract.ICourseListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListPresenter extends DataListPresenter<ICourseListContract.IView> implements ICourseListContract.IPresenter {
    /**
     * Kept between calls, so every later page request uses the last id set until setType_id
     * changes it. It is null until first set.
     */
    public String type_id;

    @Override
    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("type_id", type_id);
        // Each page asks for 20 items. page is not declared or advanced in this class.
        params.put("page_size", "20");
        params.put("page", page);
        HttpLoader.getInstance().post("lesson/lesson-list", params, new HttpCallback<CourseListResp>() {
            @Override
            public void onError(int state, Throwable throwable) {
                // The state and throwable from the request are not passed on; the list error path
                // only gets a newly created Throwable.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(CourseListResp data) {
                loadListsuccess(isLoadMore, data.getList());
            }
        });
    }

    @Override
    public void getCourseTypes() {
        if (getView() != null)
            getView().showLoadingDialog();
        // Takes no parameters, so null is passed in place of a map.
        HttpLoader.getInstance().post("lesson/type-list",null, new HttpCallback<List<CourseTypeResp>>() {
            @Override
            public void onError(int state, Throwable throwable) {
                if (getView() == null || throwable == null) return;
                getView().showToast(throwable.getMessage(),true);
                getView().hideLoadingDialog();
            }

            @Override
            public void onSuccess(List<CourseTypeResp> data) {
                if (getView() == null) return;
                getView().getCourseTypesCallback(data);
                getView().hideLoadingDialog();
            }
        });
    }
}
