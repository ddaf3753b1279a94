/*
 * Lists FavourResp items for the favourites screen, with MyFavourPresenter supplying the data
 * through BaseRecyclerViewActivity. getAdapter creates a MyFavourAdapter on its first call and
 * reuses it afterwards. setViewsValue attaches it to the recycler view with the favourites empty
 * layout, then calls setupAdapter and initData(true).
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.view.View;

import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.FavourResp;
import com.zalsafen.fineartstudent.ui.my.adapter.MyFavourAdapter;
import com.zalsafen.fineartstudent.ui.my.contract.IMyFavourContract;
import com.zalsafen.fineartstudent.ui.my.presenter.MyFavourPresenter;

@Presenter(MyFavourPresenter.class)
public class MyFavourActivity extends BaseRecyclerViewActivity<FavourResp, IMyFavourContract.IPresenter> implements IMyFavourContract.IView<FavourResp> {

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_my_favour;
    }

    @Override
    public void onClickDispatch(View v) {
        switch (v.getId()) {
            default:
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
    }

    @Override
    public int getRecyclerId() {
        return R.id.recyclerView;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setViewsValue() {
        // The recycler view and empty layout are set before setupAdapter and initData(true), so an
        // empty result shows empty_layout_favour.
        mAdapter.setRecyclerView(getRecyclerView()).setEmptyViewResId(R.layout.empty_layout_favour);
        setupAdapter();
        initData(true);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Creates the adapter once and returns the same instance on later calls, so every caller
        // shares one adapter.
        if (mAdapter != null) {
            return mAdapter;
        }
        return mAdapter = new MyFavourAdapter(mContext);
    }

    /**
     * Left empty, so a FavourResp passed here does not change the list.
     */
    @Override
    public void addData(FavourResp favourResp) {

    }
}
