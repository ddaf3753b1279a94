/*
 * Shows the student's works in a two-column vertical staggered grid, with load-more turned off.
 * The layout manager is installed before the adapter is set up, and the empty layout is bound
 * after that, followed by the first load. A scroll listener rebinds the whole list while the item
 * at position 0 of the first span is visible.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.base.contract.DataListContract;
import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.ui.home.adapter.HomeStudentWorksAdapter;
import com.zalsafen.fineartstudent.ui.my.presenter.MyWorksPresenter;

/**
 * 我的作品
 *
 */
@Presenter(MyWorksPresenter.class)
public class MyWorksActivity extends BaseRecyclerViewActivity<StudentWorkResp, DataListContract.Presenter>
        implements DataListContract.IDataListView<StudentWorkResp>
{

    @Override
    public int getContentViewRsId()
    {
        return R.layout.activity_my_works;
    }

    @Override
    public int getRecyclerId()
    {
        return R.id.recyclerView;
    }

    @Override
    public void init()
    {

    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void onClickDispatch(View v)
    {
        switch (v.getId())
        {
        }
    }

    @Override
    public void setViewsValue()
    {
        // Only load-more is turned off; the pull-refresh setting is left as the base class has it.
        getRecyclerView().setLoadingMoreEnabled(false);
        // The layout manager must be in place before the adapter is attached and the first load is
        // requested.
        initStaggeredGridRecyclerView();
        setupAdapter();
        mAdapter.setRecyclerView(getRecyclerView()).setEmptyViewResId(R.layout.include_empty_layout_work);
        initData(true);

        // 滚动到顶部时刷新列表
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Passing null makes the manager allocate a new array with one entry per span, two
                // here, so index 0 is the left column.
                int[] firstPos = layoutManager.findFirstVisibleItemPositions(null);
                // The check runs on every onScrolled call, so the list is rebound repeatedly while
                // the top item stays visible.
                if (firstPos != null && firstPos[0] == 0 && mAdapter != null)
                {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets the two-column vertical staggered grid that the scroll listener casts back to
     * StaggeredGridLayoutManager.
     */
    private void initStaggeredGridRecyclerView()
    {
        mRecyclerView.setNestedScrollingEnabled(false); // 禁用嵌套滑动
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false); // 禁用焦点
        // 流式布局
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(mLayoutManager);
    }

    // 瀑布流
    private void initStaggeredGridLayoutManager()
    {
        mRecyclerView.setNestedScrollingEnabled(false); // 禁用嵌套滑动
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false); // 禁用焦点
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter()
    {
        // Creates the adapter once and returns the same instance on later calls.
        if (null != mAdapter)
        {
            return mAdapter;
        }
        mAdapter = new HomeStudentWorksAdapter(mContext, false);
        return mAdapter;
    }


    @Override
    public void addData(StudentWorkResp bean)
    {
    }
}
