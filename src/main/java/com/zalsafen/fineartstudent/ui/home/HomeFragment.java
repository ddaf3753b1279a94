/*
 * Shows the home screen, made of a banner, a lesson cover and a list of student works, filled by
 * two presenter requests. Loading starts from setViewsValue or the retry hook, which check
 * connectivity first, and from pull-to-refresh, which sets isRefresh before requesting. Each
 * presenter callback, and showToast, calls finishRefresh, so whichever arrives first stops the
 * refresh indicator and clears the flag. Load-more is switched off in initListener, so its
 * listener only logs.
 */
package com.zalsafen.fineartstudent.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.base.ui.fragment.BaseFragment;
import com.base.ui.presenter.Presenter;
import com.library.util.NetworkUtil;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.HomeTopResp;
import com.zalsafen.fineartstudent.bean.resp.StudentWorkResp;
import com.zalsafen.fineartstudent.ui.home.contract.IHomeFragmentContract;
import com.zalsafen.fineartstudent.ui.home.presenter.HomeFragmentPresenter;
import com.zalsafen.fineartstudent.ui.home.view.HomeBannerView;
import com.zalsafen.fineartstudent.ui.home.view.HomeLessonView;
import com.zalsafen.fineartstudent.ui.home.view.HomeStudentWorksView;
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

@Presenter(HomeFragmentPresenter.class)
public class HomeFragment extends BaseFragment<IHomeFragmentContract.IPresenter> implements IHomeFragmentContract.IView {
    /**
     * Set by pull-to-refresh and cleared by finishRefresh; the first load leaves it false, so its
     * callbacks do not try to end a refresh that never started.
     */
    public boolean isRefresh = false;
    @BindView(R.id.smarts)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.home_banner_view)
    HomeBannerView mHomeBannerView;
    @BindView(R.id.home_lesson_view)
    HomeLessonView home_lesson_view;
    @BindView(R.id.home_student_works_view)
    HomeStudentWorksView home_student_works_view;
    public RefreshHeader mRefreshHeader;
    public RefreshFooter mRefreshFooter;

    @Override
    public void initListener() {
        // When the layout is absent, no refresh listener, header or footer is installed.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    Logger.e(TAG, "#加载更多命中#");
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    Logger.e(TAG, "#下拉刷新命中#");
                    isRefresh = true;
                    getData();
                }
            });

            // The creator is called once right below to build this layout's header directly; it is
            // not registered as a shared default.
            DefaultRefreshHeaderCreator mDefaultRefreshHeaderCreator = new DefaultRefreshHeaderCreator() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    //指定为经典Header，上次更新时间取最近一周内的随机时刻
                    Random random = new Random();
                    // Seven days in milliseconds is 604,800,000, which fits in an int; nextInt
                    // then yields 0 to 604,799,999, and that amount is subtracted from the current
                    // time.
                    int mRandom1 = 7 * 24 * 60 * 60 * 1000;
                    int mRandom = random.nextInt(mRandom1);
                    return new ClassicsHeader(context).setLastUpdateTime(new Date(System.currentTimeMillis() - mRandom))
                            .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
                }
            };
            mRefreshHeader = mDefaultRefreshHeaderCreator.createRefreshHeader(mContext, mSmartRefreshLayout);
            mSmartRefreshLayout.setRefreshHeader(mRefreshHeader);

            DefaultRefreshFooterCreator mDefaultRefreshFooterCreator = new DefaultRefreshFooterCreator() {
                @Override
                public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                    ClassicsFooter mClassicsFooter = new ClassicsFooter(context);
                    mClassicsFooter.setDrawableSize(20);
                    return mClassicsFooter;
                }
            };
            mRefreshFooter = mDefaultRefreshFooterCreator.createRefreshFooter(mContext, mSmartRefreshLayout);
            mSmartRefreshLayout.setRefreshFooter(mRefreshFooter);

            // Load-more stays disabled, so onLoadMore above only logs and never fetches.
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public void setViewsValue() {
        judegeNetworkAndGetData();
    }

    /**
     * Without a network the user gets a toast and showNoNetworkLayout is called with false; no
     * request is made.
     */
    private void judegeNetworkAndGetData() {
        if (NetworkUtil.isNetworkConnected(mContext)) {
            getData();
        } else {
            ToastUtil.showLong("请打开网络开关，再刷新数据");
            showNoNetworkLayout(false);
        }
    }

    /**
     * Runs the base behaviour, then repeats the same connectivity check and reload used on first
     * display.
     */
    @Override
    public void setTvRefreshData() {
        super.setTvRefreshData();
        judegeNetworkAndGetData();
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_home;
    }


    /**
     * 获取数据
     */
    private void getData() {
        // Both requests are issued together, and each reports back through its own callback;
        // nothing is requested while no presenter is attached.
        if (getPresenter() != null) {
            getPresenter().getBannerAndLesson();
            getPresenter().getStudentWorks();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHomeBannerView.onDestroy();
    }

    @Override
    public void getBannerAndLessonCallback(HomeTopResp resp) {
        // showNoNetworkLayout(true) runs before the null check, so a null response still switches
        // it, then returns without calling finishRefresh.
        showNoNetworkLayout(true);
        if (resp == null) {
            return;
        }
        if (resp.getLesson() != null) {
            // The lesson cover is updated only when a lesson is present; the banner data is passed
            // on either way.
            home_lesson_view.setImageUrl(resp.getLesson().getCover_url());
        }
        mHomeBannerView.setBannerData(resp.getBanner());
        finishRefresh();
    }

    @Override
    public void getStudentWorksDataCallback(List<StudentWorkResp> list) {
        // The list is handed to the view exactly as received, with no null or empty check here.
        home_student_works_view.setmAdapterData(list);
        finishRefresh();
    }

    private void finishRefresh() {
        // Checking and then clearing isRefresh turns the later of the two callbacks into a no-op,
        // so finishRefresh ends a pull-to-refresh at most once.
        if (isRefresh && mSmartRefreshLayout != null) {
            isRefresh = false;
            mSmartRefreshLayout.finishRefresh();//结束刷新
        }
    }

    @Override
    public void showToast(String toast, boolean finishActivityOnDismiss) {
        super.showToast(toast, finishActivityOnDismiss);
        // Also ends any pending refresh whenever a toast is shown, so the indicator does not stay
        // open.
        finishRefresh();
    }
}
