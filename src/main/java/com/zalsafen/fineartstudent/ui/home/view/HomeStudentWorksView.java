/*
 * Home-screen section that lists student works in a two-column staggered grid, with a "more" link
 * that opens StudentWorksActivity. initView looks up the views, setViewsValue builds the grid and
 * its adapter, and setmAdapterData replaces the adapter's items with a new response list. mAdapter
 * is created only in setViewsValue, so setmAdapterData relies on that method having run first.
 */
package com.zalsafen.fineartstudent.ui.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.base.ui.view.BaseLinearLayout;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.ui.home.activity.StudentWorksActivity;
import com.zalsafen.fineartstudent.ui.home.adapter.HomeStudentWorksAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeStudentWorksView extends BaseLinearLayout {
    public TextView tv_works_big;
    public TextView tv_works_small;
    private RecyclerView mRecyclerView;
    private View mMoreTv;
    private HomeStudentWorksAdapter mAdapter;

    public HomeStudentWorksView(Context context) {
        super(context);
    }

    public HomeStudentWorksView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeStudentWorksView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.layout_home_student_works;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        tv_works_big = (TextView) findViewById(R.id.tv_works_big);
        tv_works_small = (TextView) findViewById(R.id.tv_works_small);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_view);
        mMoreTv = findViewById(R.id.tv_more);
    }

    @Override
    public void initListener() {
        mMoreTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(getContext(), StudentWorksActivity.class);
            }
        });
    }

    @Override
    public void setViewsValue() {
        // The grid takes no nested scrolling and cannot take focus, which keeps it from taking
        // scroll gestures or focus from the page around it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        // Two spans laid out vertically, so items fill two columns whose heights can differ.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new HomeStudentWorksAdapter(getContext(), true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private List<BaseBean> initData() {
        List<BaseBean> dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            dataList.add(new BaseBean());

        }
        return dataList;
    }

    public void setmAdapterData(List<StudentWorkResp> data) {
        // The current items are always cleared first, so null or empty data leaves the grid with
        // no items rather than the old ones.
        mAdapter.getDataList().clear();
        if (data != null && data.size() > 0) {
            mAdapter.addData(data);
        }

    }
}
