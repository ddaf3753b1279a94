/*
 * Shows a course list filtered by course category. In setViewsValue the list is set up and the
 * presenter is asked for the categories; getCourseTypesCallback stores them and fills a horizontal
 * strip above the list. The first category is loaded at once, and tapping a strip item sets the
 * presenter's type id and reloads the list for that type. An event bus command closes the screen.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.common.http.bean.BaseBean;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.zalsafen.fineartstudent.bean.resp.CourseTypeResp;
import com.zalsafen.fineartstudent.ui.course.adapter.CourseFragmentAdapter;
import com.zalsafen.fineartstudent.ui.home.adapter.CourseListTopAdapter;
import com.zalsafen.fineartstudent.ui.home.contract.ICourseListContract;
import com.zalsafen.fineartstudent.ui.home.presenter.CourseListPresenter;

import java.util.List;

@Presenter(CourseListPresenter.class)
public class CourseListActivity extends BaseRecyclerViewActivity<CourseResp, ICourseListContract.IPresenter>
        implements ICourseListContract.IView<CourseResp> {

    /**
     * Horizontal category strip, separate from the main list that getRecyclerId points the base
     * class at.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewTop;

    /**
     * Categories from the presenter; null until getCourseTypesCallback runs, and their order
     * matches the strip's items.
     */
    private List<CourseTypeResp> resps;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_course_list;
    }

    @Override
    public int getRecyclerId() {
        return R.id.rv_view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init() {

    }

    @Override
    public void setViewsValue() {
        // The empty layout shows when the course list has no rows; pull-to-refresh and load-more
        // stay on for paging within the chosen category.
        mAdapter.setRecyclerView(getRecyclerView())
                .setEmptyViewResId(R.layout.empty_layout_course);
        getRecyclerView().setPullRefreshEnabled(true);
        getRecyclerView().setLoadingMoreEnabled(true);

        // The categories must arrive before any course data is requested, because refreshData is
        // what sets the type id.
        if (null != getPresenter()) {
            getPresenter().getCourseTypes();
        }
        setupAdapter();
    }

    private void setTopAdapterData() {
        // A null or empty category list leaves both the strip and the course list unloaded.
        if (null == resps || resps.size() <= 0) return;
        // Loads the first category straight away, so the list has content before the user taps
        // anything.
        if (resps.get(0) != null) {
            refreshData(resps.get(0));
        }
        // The strip is laid out horizontally and does not nested-scroll, so vertical gestures
        // belong to the course list.
        recyclerViewTop.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTop.setLayoutManager(linearLayoutManager);
        CourseListTopAdapter adapter = new CourseListTopAdapter(mContext, resps);
        recyclerViewTop.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void click(BaseBean bean, int position) {
                // The clicked bean is the CourseTypeResp at that strip position.
                refreshData((CourseTypeResp) bean);
            }

            @Override
            public void click(String v, int position) {
            }
        });
    }

    /**
     * Sets the filter on the presenter first and then calls initData(true), so the reload uses the
     * new type id.
     */
    private void refreshData(CourseTypeResp resp) {
        getPresenter().setType_id(resp.getType_id());
        initData(true);
    }

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is created once and reused on every later call.
        if (null != mAdapter) return mAdapter;
        return mAdapter = new CourseFragmentAdapter(mContext);
    }

    @Override
    public void addData(CourseResp resp) {

    }

    //分类数据获取成功
    @Override
    public void getCourseTypesCallback(List<CourseTypeResp> resps) {
        this.resps = resps;
        setTopAdapterData();
    }

    private void setIndicatorData() {

    }

    @Override
    public void doEvents(EventBusUtils.Events events) {
        super.doEvents(events);
        // After the base class has handled the event, this command closes the screen.
        switch (events.cmd) {
            case Keys.KEY_CMD_CLOSE_COURSE_LIST:
                finish();
                break;
        }
    }
}
