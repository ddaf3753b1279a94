/*
 * Lists shop products for a module passed in the launching intent, in a two-column grid under a
 * tab strip of sub-categories. setViewsValue titles the screen from the module and asks the
 * presenter for product types for the module's category_id. getProductTypesCallback stores those
 * types, and setIndicatorData then builds one tab per type and loads the first type's products.
 * Tapping a tab switches the presenter's category and reloads. The resps list is shared between
 * the callback, the tab setup and the click listener, so tabs only work after the callback has
 * run.
 */
package com.zalsafen.shop;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.library.util.EventBusUtils;
import com.library.widget.IindicatorX;
import com.zalsafen.shop.adapter.NearActivityAdapter;
import com.zalsafen.shop.bean.resp.ShopModuleResp;
import com.zalsafen.shop.bean.resp.ShopProductResp;
import com.zalsafen.shop.contract.INearContract;
import com.zalsafen.shop.presenter.NearPresenter;
import com.zalsafen.shop.widget.ShopTitleLayout;

import java.util.ArrayList;
import java.util.List;

@Presenter(NearPresenter.class)
public class NearActivity extends BaseRecyclerViewActivity<ShopProductResp,INearContract.IPresenter> implements INearContract.IView<ShopProductResp> {

    private ShopTitleLayout stLayout;
    @Override
    public int getContentViewRsId() {
        return R.layout.activity_near;
    }

    private ShopModuleResp shopModuleResp;
    IindicatorX ix_indicator;

    @Override
    public void onClickDispatch(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void init() {
        // The module arrives as a Serializable extra under "key_bean". It stays null when the
        // extra is absent, and later steps check for that.
        shopModuleResp = (ShopModuleResp) getIntent().getSerializableExtra("key_bean");

    }

    @Override
    public void initView() {
        ix_indicator = (IindicatorX) findViewById(R.id.ix_indicator);
        stLayout = (ShopTitleLayout) findViewById(R.id.stl_title);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setViewsValue() {
        // The title is left at its layout default when the module or its name is missing or empty.
        if (shopModuleResp != null && !TextUtils.isEmpty(shopModuleResp.getName())) {
            stLayout.setTitle(shopModuleResp.getName());
        }

        mAdapter.setRecyclerView(getRecyclerView()).setEmptyViewResId(R.layout.empty_shop_list);
        getRecyclerView().setPullRefreshEnabled(true);
        getRecyclerView().setLoadingMoreEnabled(true);

        if (getPresenter() != null) {
            // Without a category_id no product-type request is sent, so the tabs are never built
            // and no products are loaded from this screen.
            if (shopModuleResp != null && !TextUtils.isEmpty(shopModuleResp.getCategory_id())) {
                getPresenter().setCategory_id(shopModuleResp.getCategory_id());
                getPresenter().getProductTypes();
            }
        }

        initGridRecyclerView();
        setupAdapter();
    }

    private void initGridRecyclerView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        // Two items per row. setHasFixedSize tells RecyclerView that item changes do not alter its
        // own size.
        int spanCount = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    private List<ShopModuleResp> resps;
    /**
     * Runs once product types arrive. An empty or null list leaves the tab strip unbound.
     * Otherwise the first type's products are requested at once, before the tab labels are built.
     */
    private void setIndicatorData() {
        if (resps == null || resps.size() <=0) {
            return;
        }

        if (getPresenter() != null && resps.get(0) != null) {
            refreshData(resps.get(0));
        }


        final List<String> list = new ArrayList<>();
        for (ShopModuleResp resp : resps) {

            list.add(resp.getName());
        }

        ix_indicator.bindData(list);
        ix_indicator.setOnItemClickListener(mTabItemOnClickListener);
        // The 140 ms delay lets the indicator handle the data just bound before position 0 is
        // highlighted. Selecting here does not trigger a reload, because the click callback is not
        // invoked.
        ix_indicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                ix_indicator.selectPosition(0);
            }
        }, 140);
    }

    /**
     * Sets the presenter's category to the chosen sub-category's category_id, then calls
     * initData(true) to reload the list from scratch.
     */
    private void refreshData(ShopModuleResp resp) {
        getPresenter().setCategory_id(resp.getCategory_id());
        initData(true);
    }

    /**
     * Indexes resps with the tapped tab's position. This is valid because the tabs were built from
     * resps in the same order.
     */
    IindicatorX.ClickCallback mTabItemOnClickListener=new IindicatorX.ClickCallback() {
        @Override
        public void doCallback(int position) {
            ix_indicator.selectPosition(position);
            refreshData(resps.get(position));
        }
    };

    @Override
    public int getRecyclerId() {
        return R.id.rv_view;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Creates the adapter on the first call and returns that same instance on every later
        // call.
        if (mAdapter != null) {
            return mAdapter;
        }
        return mAdapter = new NearActivityAdapter(mContext);
    }

    @Override
    public void doEvents(EventBusUtils.Events msg) {
        super.doEvents(msg);
    }

    @Override
    public void getProductTypesCallback(List<ShopModuleResp> resps) {
        // Replaces any previous type list. The tabs are then rebuilt from the new list.
        this.resps = resps;
        setIndicatorData();
    }
}
