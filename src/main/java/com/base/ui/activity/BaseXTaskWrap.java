/*
 * An abstract fragment base that builds a pull-to-refresh paged list around a SmartRefreshLayout
 * and a recycler view. initViews looks up the views, takes the adapter from the subclass, installs
 * a classic header and footer, and hooks both gestures to page changes followed by initData.
 * Responses come back through optResp, which replaces page 1 or appends later pages, lets check
 * switch load-more on or off from the page size, and ends the gesture animations. Errors step the
 * page back. mCurrentPage, isRefresh, isHasMore and isProhibit are shared by all of these paths,
 * and isProhibit must be set before initViews runs.
 */
package com.base.ui.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.R;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.fragment.BaseFragmentWrap;
import com.base.ui.presenter.IBaseMvpPresenter;
import com.common.http.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DynamicTimeFormat;
import com.vise.log.Logger;

import java.util.Date;
import java.util.List;
import java.util.Random;

import request.CommonRequest;

import ss.com.reslib.ResLibConfig;
import ss.com.reslib.widget.IRecyclerView;

public abstract class BaseXTaskWrap<B extends BaseBean, P extends IBaseMvpPresenter> extends BaseFragmentWrap<B, P> {

    public IRecyclerView mSwipeMenuRecyclerView;
    public LinearLayout mMainContentContainer;
    /**
     * 1-based page counter that doOnRefresh resets to 1 and doOnLoadMore increments; error()
     * decrements it but never below 1.
     */
    public int mCurrentPage = 1;
    /**
     * Set by doOnRefresh, and cleared by requestComplete only when the refresh layout exists.
     */
    public boolean isRefresh = false;
    public BaseRecyclerViewAdapter mCommAdpt;
    public SmartRefreshLayout mSmartRefreshLayout;
    public RefreshHeader mRefreshHeader;
    public RefreshFooter mRefreshFooter;
    public View mSpaceFuncView;
    /**
     * When true, initViews disables both gestures and check and resetPageStatus return early, so
     * paging never turns back on.
     */
    public boolean isProhibit;
    /**
     * Recomputed by check from the size of each response page.
     */
    public boolean isHasMore = false;

    public BaseXTaskWrap() {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.comm_xtask_layout;
    }

    /**
     * Shows the spacer with a height taken from ResLibConfig.px(mContext, px). It does nothing
     * when the spacer view was not found.
     */
    public void showSpace(int px) {
        if (mSpaceFuncView != null) {
            mSpaceFuncView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mSpaceFuncView.getLayoutParams();
            if (params != null) {
                params.height = ResLibConfig.px(mContext, px);
            }
            mSpaceFuncView.setLayoutParams(params);
        }
    }

    public void showDefSpace() {
        showSpace(R.dimen.px40);
    }

    @Override
    public void initViews() {
        // These lookups fill the fields that later methods read. check and resetPageStatus use
        // mSmartRefreshLayout without a null check, so they depend on initViews having run first.
        mSpaceFuncView = findViewById(R.id.space_func_view);
        mMainContentContainer = findViewById(R.id.main_content_func_layout);
        mSmartRefreshLayout = findViewById(R.id.SmartRefreshLayout);
        mSwipeMenuRecyclerView = findViewById(R.id.SwipeMenuRecyclerView);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doOnLoadMore();
                Logger.e(TAG, "#加载更多命中#");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doOnRefresh();
                Logger.e(TAG, "#下拉刷新命中#");
            }
        });

        // With a null adapter nothing is attached, and optResp then skips all data handling but
        // still ends the gesture animations.
        this.mCommAdpt = createAdapt();
        if (mCommAdpt != null) {
            mSwipeMenuRecyclerView.setAdapter(mCommAdpt);
            trySetEmpty(mCommAdpt);
        }

        // The anonymous creator is called at once only to build the header; the cast holds because
        // it returns a ClassicsHeader.
        ClassicsHeader defHeader = (ClassicsHeader) new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));//指定为经典Header，默认是 贝塞尔雷达Header
            }
        }.createRefreshHeader(mContext, mSmartRefreshLayout);
        this.mRefreshHeader = defHeader;
        // last update time is a random moment within the past week
        Random random = new Random();
        // 7*24*3600*1000 = 604,800,000, which fits in an int, so nextInt gets a valid positive
        // bound.
        defHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - random.nextInt(7 * 24 * 3600 * 1000)));
        mSmartRefreshLayout.setRefreshHeader(defHeader);

        ClassicsFooter defFooter = (ClassicsFooter) new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        }.createRefreshFooter(mContext, mSmartRefreshLayout);
        this.mRefreshFooter = defFooter;
        mSmartRefreshLayout.setRefreshFooter(defFooter);

        // Without isProhibit, load-more starts off only in debug builds, and check can enable it
        // later. With isProhibit, both gestures are off.
        if (!this.isProhibit) {
            if (ResLibConfig.isDebug()) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setEnableRefresh(false);
        }

        // Runs last, so the subclass sees the views, adapter, header and footer already in place.
        initViewII();
    }


    /**
     * Needs both the adapter and the recycler view, so it only takes effect after the recycler
     * lookup in initViews.
     */
    public void trySetEmpty(BaseRecyclerViewAdapter adapter) {
        if (adapter != null && mSwipeMenuRecyclerView != null) {
            adapter.setRecyclerView(mSwipeMenuRecyclerView)
                    .setEmptyViewResId(R.layout.common_empty_layout);
        }
    }

    /**
     * colorId is a color resource, resolved here and applied as the header's primary color.
     */
    public void tryMofifyRefColors(int colorId) {
        if (mRefreshHeader != null) {
            int color = getResources().getColor(colorId);
            mRefreshHeader.setPrimaryColors(color);
        }
    }


    /**
     * The page is reset and the flag set before initData, so the request that follows reads page
     * 1.
     */
    public void doOnRefresh() {
        this.isRefresh = true;
        mCurrentPage = 1;
        initData();
        ResLibConfig.isDebug();
    }

    /**
     * Stops both animations whichever gesture started the request.
     */
    public void requestComplete() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            this.isRefresh = false;
        }
    }

    public void doOnLoadMore() {
        // The page advances before the request; if that request fails, error() steps
        // mCurrentPage back.
        mCurrentPage++;
        initData();
        ResLibConfig.isDebug();
    }

    public abstract void initViewII();

    public abstract BaseRecyclerViewAdapter createAdapt();

    /**
     * Returns null here; the page and pageSize arguments are unused in this class.
     */
    public CommonRequest getReq(int page, int pageSize) {
        return null;
    }

    @Override
    public void optResp(List<B> mDataList, int page) {
        hideLoadingDialog();
        if (mCommAdpt != null) {
            if (page == 1) {
                if (mDataList != null) {
                    // The adapter keeps the response list object itself, not a copy.
                    mCommAdpt.mDataList = mDataList;
                    mCommAdpt.mInitData = true;
                    mCommAdpt.notifyDataSetChanged();
                } else {
                    tryShowEmptyLayout();
                }
            } else {
                mCommAdpt.addData(mDataList);
            }
            check(mDataList, page);
        }
        // Runs even without an adapter, so the header and footer always stop animating.
        requestComplete();
    }

    /**
     * A page of fewer than 20 items (the page_size requested) is taken as the last; 20 or more
     * enables load-more. An empty first page shows neither more data nor load-more but keeps
     * refresh on.
     */
    private void check(List<B> mDataList, int page) {
        if (this.isProhibit) {
            return;
        }
        // Example: 25 items gives isHasMore true; 7 items gives false.
        if (mDataList != null && !mDataList.isEmpty()) {
            if (mDataList.size() < 20) {
                isHasMore = false;
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                isHasMore = true;
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // An empty later page ends the list and then falls through to resetPageStatus.
            if (page == 1) {
                isHasMore = false;
                mSmartRefreshLayout.setEnableRefresh(true);
                mSmartRefreshLayout.setEnableLoadMore(false);
                return;
            }
            isHasMore = false;
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        // Reached for any non-empty page and for an empty later page; it sets refresh from whether
        // the adapter holds items.
        resetPageStatus();
    }

    @Override
    public void showError(int code, String msg, int type) {
        super.showError(code, msg, type);
        if (type == 1) {
            tryShowEmptyLayout();
            hideLoadingDialog();
        }
        error();
    }

    public void error() {
        // A failed refresh leaves the page at 1 instead of going to 0.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
        resetPageStatus();
        requestComplete();
    }

    /**
     * An empty adapter is cleared and both gestures are disabled. A non-empty one only re-enables
     * refresh, and load-more stays as check set it.
     */
    public void resetPageStatus(BaseRecyclerViewAdapter mCommAdpt) {

        if (this.isProhibit) {
            return;
        }
        if (mCommAdpt != null) {
            if (mCommAdpt.getDataList().isEmpty()) {
                mCommAdpt.clearData();
                Logger.e(TAG, "=================数据清空操作执行=================");
                mSmartRefreshLayout.setEnableLoadMore(false);
                mSmartRefreshLayout.setEnableRefresh(false);
            } else {
                mSmartRefreshLayout.setEnableRefresh(true);
            }
        }
        Logger.e(TAG, "请问还有更多吗" + isHasMore + "|");
    }

    public void resetPageStatus() {
        resetPageStatus(mCommAdpt);
        Logger.e(TAG, "请问还有更多吗" + isHasMore + "|");
    }

    /**
     * Single-bean responses are ignored by this list base.
     */
    @Override
    public void optResp(B bean, int page) {
    }


    /**
     * Turns off both gestures, but only once the refresh layout exists.
     */
    public void doTryReConnectionTask() {
        if (this.mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setEnableRefresh(false);
        }
    }


    /**
     * colorId is a color resource; a null view is ignored.
     */
    public void setBg(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * Calls clearData only when the adapter holds no items, so a populated list is left as is.
     */
    public void tryShowEmptyLayout() {
        if (mCommAdpt != null) {
            if (mCommAdpt.getDataList().isEmpty()) {
                mCommAdpt.clearData();
            }
        }
    }
}
