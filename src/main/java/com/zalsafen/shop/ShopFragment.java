/*
 * Builds the shop home screen: a title bar with a cart button, a banner, a horizontal strip of
 * modules and a two-column product grid, all inside a pull-to-refresh layout. initView and
 * initHeaderView look up the views, initListener wires the cart click and the refresh callbacks,
 * and setViewsValue creates both adapters and asks the presenter for data, so it must run after
 * initView. The presenter answers through getDataCallback, which ends any pull refresh and
 * replaces the banner, module and product contents. The isRefresh flag is shared by onRefresh and
 * finishRefresh so that only a pull gesture gets its header closed.
 */
package com.zalsafen.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.base.ui.fragment.BaseFragment;
import com.base.ui.presenter.Presenter;
import com.library.log.LogUtils;
import com.library.util.DeviceUtils;
import com.library.util.EventBusUtils;
import com.library.util.activity.ActivityUtils;
import com.library.widget.viewpager.beanner.BannerView;
import com.zalsafen.shop.adapter.ShopFragmentAdapter;
import com.zalsafen.shop.adapter.ShopFragmentModuleAdapter;
import com.zalsafen.shop.bean.resp.ShopBannerResp;
import com.zalsafen.shop.bean.resp.ShopFragmentResp;
import com.zalsafen.shop.bean.resp.ShopModuleResp;
import com.zalsafen.shop.bean.resp.ShopProductResp;
import com.zalsafen.shop.contract.IShopFragmentContract;
import com.zalsafen.shop.presenter.ShopFragmentPresenter;
import com.zalsafen.shop.widget.ShopTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 商城主页面
 */
@Presenter(ShopFragmentPresenter.class)
public class ShopFragment extends BaseFragment<IShopFragmentContract.IPresenter> implements IShopFragmentContract.IView {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private ShopTitleLayout stLayout;
    private ShopFragmentAdapter mAdapter;
    public boolean isRefresh = false;
    private BannerView mBannerView;
    private RecyclerView mRecyclerViewModule;
    private ShopFragmentModuleAdapter moduleAdapter;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;

    @Override
    public void onClickDispatch(View view) {
        // iv_right of the title layout opens the cart; a click on any other view does nothing.
        if(view == stLayout.iv_right){//商城购物车
            ActivityUtils.launchActivity(mContext, ShopcartActivity.class);
            return;
        }

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView() {
        mSmartRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.smarts);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_view);
        stLayout = (ShopTitleLayout) findViewById(R.id.stl_title);
        // The banner and module list fields must be filled here, because setModuleAdapter and
        // setBannerViewData use them without null checks.
        initHeaderView();
    }

    /**
     *    初始化Header
     */
    private void initHeaderView() {
        mBannerView = (BannerView) mRootView.findViewById(R.id.bv_shop_head);
        mRecyclerViewModule = (RecyclerView) mRootView.findViewById(R.id.rv_view_module);
    }

    @Override
    public void initListener() {
        // The fragment itself is the cart button's listener.
        stLayout.iv_right.setOnClickListener(this);
        setSmartLayoutListener();
    }

    /**
     * 设置下拉刷新
     */
    private void setSmartLayoutListener() {
        // When the layout has no R.id.smarts view, no refresh listener, header or footer is set
        // up.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    Log.e(TAG,  "#加载更多命中#");
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    Log.e(TAG,  "#下拉刷新命中#");
                    // Marks a pull refresh in flight so that getDataCallback closes the header;
                    // the first load from setViewsValue leaves the flag false.
                    isRefresh = true;
                    getData();
                }
            });
            //设置 Header 为 经典 样式
            DefaultRefreshHeaderCreator refreshHeaderCreator = new DefaultRefreshHeaderCreator() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    Random random = new Random();
                    long test  = 7*24*60*60*1000; //七天
                    long  l = random.nextInt((int) test);
                    return new ClassicsHeader(context);
                }
            };
            // The creator is called directly instead of being registered as a default; the chained
            // assignment both keeps the header in mRefreshHeader and hands it to the layout.
            mSmartRefreshLayout.setRefreshHeader( mRefreshHeader = refreshHeaderCreator.createRefreshHeader(mContext, mSmartRefreshLayout));
            //设置 Footer 为 经典样式
            DefaultRefreshFooterCreator refreshFooterCreator = new DefaultRefreshFooterCreator() {
                @Override
                public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                    return new ClassicsFooter(context).setDrawableSize(20);
                }
            };
            // Same pattern for the footer, a classic footer with a drawable size of 20.
            mSmartRefreshLayout.setRefreshFooter(mRefreshFooter = refreshFooterCreator.createRefreshFooter(mContext, mSmartRefreshLayout));
            // With load-more turned off, the footer is never pulled and onLoadMore, which only
            // logs, is not reached.
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }
    /**
     * Acts only after a pull refresh, and clears the flag first so a later callback from a plain
     * load does not call finishRefresh again.
     */
    private void finishRefresh() {
        if(isRefresh&&null!=mSmartRefreshLayout) {
            isRefresh = false;
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setViewsValue() {
        mAdapter = new ShopFragmentAdapter(mContext);
        // The grid layout manager is set before the adapter, and both adapters exist before
        // getData, so getDataCallback finds them ready.
        initGridRecyclerView();
        mRecyclerView.setAdapter(mAdapter);
        setModuleAdapter();//初始化模块
        getData();
    }

    //设置模块
    private void setModuleAdapter() {
        // Keeps the horizontal module strip from passing its scrolls to a nested-scrolling parent.
        mRecyclerViewModule.setNestedScrollingEnabled(false);
        moduleAdapter = new ShopFragmentModuleAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平显示线性布局管理器
        mRecyclerViewModule.setLayoutManager(linearLayoutManager);
        mRecyclerViewModule.setAdapter(moduleAdapter);
    }

    /**
     * 设置商品GridLayoutManager
     */
    private void initGridRecyclerView() {
        // Span count 2: every product cell takes one span, so items fill rows two at a time, e.g.
        // five products give three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     *    展示顶部宣传图
     */
    private  void  setBannerViewData(List<ShopBannerResp> bannerResps){
        // A null or empty list leaves whatever banner is already bound.
        if(null==bannerResps||bannerResps.size()<=0)return;
        // Cover URLs keep the list order, so banner position 0 is the first response entry.
        ArrayList<String> mImageData = new ArrayList<>();
        for(ShopBannerResp resp:bannerResps) {
            mImageData.add(resp.getCover_url());
        }
        // Ten dp are turned into pixels for the screen density, e.g. 20 px at density 2.
        mBannerView.setPageMargin((int) DeviceUtils.dip2px(getContext(),10));
        // Clicking a page only logs its position; INVISIBLE hides the indicator dots but keeps
        // their space.
        mBannerView.bindData(mImageData)
                .setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
                    @Override
                    public void onBannerItemClick(View view, int currentPosition) {
                        LogUtils.e("======Banner当前点击位置：" + currentPosition);
                    }
                }).setDotVisibility(View.INVISIBLE);
    }

    /**
     *    获取数据
     */
    private  void  getData(){
        // With no presenter attached, no request is made and getDataCallback is not called.
        if (getPresenter() != null) {
            getPresenter().getData();
        }
    }

    @Override
    public void doEvents(EventBusUtils.Events event) {
        super.doEvents(event);
    }

    @Override
    public void getDataCallback(ShopFragmentResp resp) {
        // Runs before the null check so that an empty response still ends the pull animation.
        finishRefresh();
        if(null!=resp) {
            if(null!=resp.getBanner()) {
                setBannerViewData(resp.getBanner());
            }
            // A null or empty module or product list keeps the previous contents rather than
            // clearing them.
            setModulesShow(resp.getModule());
            setProductsShow(resp.getGoods());
        }
    }

    /**
     * 展示模块区
     * @param modules
     */
    private void setModulesShow(List<ShopModuleResp> modules) {
        if(null==modules||modules.size()<=0)return;
        if(null!=moduleAdapter) {
            // Clearing the list from getDataList and then adding replaces the modules instead of
            // appending to them.
            moduleAdapter.getDataList().clear();
            moduleAdapter.addData(modules);
        }
    }

    /**
     * 展示商品
     * @param products
     */
    private void setProductsShow(List<ShopProductResp> products) {
        if(null==products||products.size()<=0)return;
        if(null!=mAdapter) {
            // Same replace step for the products, e.g. a refresh that returns four items leaves
            // exactly those four in the grid.
            mAdapter.getDataList().clear();
            mAdapter.addData(products);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void init() {

    }
}
