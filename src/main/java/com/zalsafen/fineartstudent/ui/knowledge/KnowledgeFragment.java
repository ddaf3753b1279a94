/*
 * Video-center tab that shows course videos in a list with a header and a tab strip of video
 * types. setViewsValue adds the header, sets up the empty view, attaches the adapter and asks the
 * presenter for the types. getCourseVideoTypesCallback stores the types and builds the tabs.
 * Picking a tab, or the automatic load of the first type, sets the presenter's video_type_id and
 * reloads the list with initData(true). The resps list is shared between the tab builder and the
 * click callback, which indexes it by tab position.
 */
package com.zalsafen.fineartstudent.ui.knowledge;

import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.fragment.BaseRecyclerViewFragment;
import com.base.ui.presenter.Presenter;
import com.library.widget.IindicatorX;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoResp;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoTypeResp;
import com.zalsafen.fineartstudent.ui.knowledge.adapter.KnowledgeAdapter;
import com.zalsafen.fineartstudent.ui.knowledge.contract.IKnowledgeFragmentContract;
import com.zalsafen.fineartstudent.ui.knowledge.presenter.KnowledgeFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：视频中心 tab
 */

@Presenter(KnowledgeFragmentPresenter.class)
public class KnowledgeFragment extends BaseRecyclerViewFragment<CourseVideoResp, IKnowledgeFragmentContract.IPresenter> implements IKnowledgeFragmentContract.IView<CourseVideoResp> {
    /**
     * KnowledgeFragment_ViewBinding assigns this field, so it is package-visible rather than
     * private.
     */
    @BindView(R.id.ix_indicator)
    IindicatorX ix_indicator;
    private List<CourseVideoTypeResp> resps;

    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_knowledge_payment;
    }

    @Override
    public int getRecyclerId() {
        return R.id.rv_view;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {

        }

    }

    private void initHeadView() {
        // The header is inflated with no parent and added to the recycler as a header view above
        // the video items.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_fragment_knowledge, null);
        getRecyclerView().addHeaderView(headView);
    }

    @Override
    public void setViewsValue() {
        initHeadView();
        // When the adapter has no items, it shows item_empty with its title set to the no-video
        // string.
        mAdapter.setRecyclerView(getRecyclerView())
                .setEmptyViewResId(R.layout.item_empty)
                //初始化item空布局的视图
                .setText(R.id.item_title_tv, R.string.knowledge_not_video);
        setAdapter();

        if (getPresenter() != null) getPresenter().getCourseVideoTypes();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is created once and then reused, so repeated calls return the same
        // KnowledgeAdapter.
        if (mAdapter != null) return mAdapter;
        mAdapter = new KnowledgeAdapter(mContext);
        return mAdapter;
    }

    @Override
    public void getCourseVideoTypesCallback(List<CourseVideoTypeResp> resps) {
        this.resps = resps;
        setIndicatorData();
    }

    IindicatorX.ClickCallback mTabItemOnClickListener = new IindicatorX.ClickCallback() {
        @Override
        public void doCallback(int position) {
            ix_indicator.selectPosition(position);
            // The tab position indexes resps directly, because setIndicatorData built the tab
            // titles from resps in the same order.
            refreshData(resps.get(position));
        }
    };

    /**
     * 刷新数据
     */
    private void refreshData(CourseVideoTypeResp resp) {

        getPresenter().setVideo_type_id(resp.getVideo_type_id());
        initData(true);
    }

    /**
     * 设置导航条数据
     */
    private void setIndicatorData() {
        // With no types, the tab strip stays unbound and no list is loaded.
        if (resps == null || resps.size() <= 0) return;
        List<String> stringList = new ArrayList<>();
        for (CourseVideoTypeResp resp : resps) {
            stringList.add(resp.getVideo_type_name());
        }

        ix_indicator.bindData(stringList);
        ix_indicator.setOnItemClickListener(mTabItemOnClickListener);

        // After 140 ms the strip selects position 1 and then 0, so it ends on the first tab, which
        // matches the type loaded by the refreshData call below.
        ix_indicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                ix_indicator.selectPosition(1);
                ix_indicator.selectPosition(0);
            }
        }, 140);

        if (getPresenter() != null && resps.get(0) != null) refreshData(resps.get(0));

    }

    private void initGridRecyclerView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(layoutManager);
    }

}
