/*
 * Shows student works in a staggered grid filtered by work type. setViewsValue sets up the list
 * and asks the presenter for work types; getWorkTypesTypesCallback stores them, binds their names
 * to a tab indicator and loads the first type. Tapping a tab selects it and reloads the grid with
 * that type's task type id. A scroll listener redraws the whole grid while the first visible item
 * is near the top.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.library.widget.IindicatorX;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.bean.resp.WorkTypeResp;
import com.zalsafen.fineartstudent.ui.home.adapter.StudentWorksAdapter;
import com.zalsafen.fineartstudent.ui.home.contract.IStudentWorksContract;
import com.zalsafen.fineartstudent.ui.home.presenter.StudentWorksPresenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(StudentWorksPresenter.class)
public class StudentWorksActivity extends BaseRecyclerViewActivity<StudentWorkResp, IStudentWorksContract.IPresenter>
        implements IStudentWorksContract.IView<StudentWorkResp> {

    @BindView(R.id.ix_indicator)
    IindicatorX ix_indicator;

    /**
     * Work types in the same order as the indicator's tabs, so a tab index is also an index into
     * this list.
     */
    private List<WorkTypeResp> resps;

    /**
     * Gets the clicked tab's index, highlights that tab and reloads the grid for the work type at
     * the same index.
     */
    IindicatorX.ClickCallback mTabItemOnClickListener = new IindicatorX.ClickCallback() {
        @Override
        public void doCallback(int index) {
            ix_indicator.selectPosition(index);
            refreshData(resps.get(index));
        }
    };

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_student_works;
    }

    @Override
    public int getRecyclerId() {
        return R.id.rv_view;
    }

    @Override
    public void init() {
        // Sets the inherited flag that makes this screen use a staggered grid, which the cast in
        // the scroll listener depends on.
        isStaggeredGrid = true;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setViewsValue() {
        mAdapter.setRecyclerView(getRecyclerView())
                .setEmptyViewResId(R.layout.empty_layout_work);
        getRecyclerView().setPullRefreshEnabled(true);
        getRecyclerView().setLoadingMoreEnabled(true);
        if (null != getPresenter()) {
            // The types are requested before setupAdapter, and data loading for a type starts only
            // once they arrive.
            getPresenter().getWorkTypes();
        }
        setupAdapter();

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Gets the first visible position of each span; only the entry for the first span
                // is checked.
                int[] ints = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
                // near the top of the list, redraw all items
                if (null != ints && (ints[0] == 0 || ints[0] == 1 || ints[0] == 2) && null != mAdapter) {
                    // Runs on every scroll callback while positions 0 to 2 are visible, so it can
                    // fire many times in one gesture.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setIndicatorData() {
        // With no types, the indicator stays empty and no works are loaded.
        if (null == resps || resps.size() <= 0) return;
        if (null != getPresenter() && resps.get(0) != null) {
            refreshData(resps.get(0));
        }
        // Tab titles are built in list order, which keeps tab indices aligned with resps.
        List<String> ss = new ArrayList<>();
        for (WorkTypeResp resp : resps) {
            ss.add(resp.getType_name());
        }
        ix_indicator.bindData(ss);
        ix_indicator.setOnItemClickListener(mTabItemOnClickListener);
        // Selects the first tab 140 ms after binding, to match the data already requested for
        // resps.get(0).
        ix_indicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                ix_indicator.selectPosition(0);
            }
        }, 140);
    }

    private void refreshData(WorkTypeResp resp) {
        // The filter uses the type's task type id, and the reload runs through initData(true).
        getPresenter().setType_id(resp.getTask_type_id());
        initData(true);
    }

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is created once and then reused.
        if (null != mAdapter) return mAdapter;
        return mAdapter = new StudentWorksAdapter(mContext);
    }

    @Override
    public void addData(StudentWorkResp resp) {

    }

    //分类数据获取成功
    @Override
    public void getWorkTypesTypesCallback(List<WorkTypeResp> resps) {
        this.resps = resps;
        setIndicatorData();
    }
}
