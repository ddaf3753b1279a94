/*
 * Lists MessageResp items with the shared BaseRecyclerViewActivity machinery. MessagePresenter
 * supplies the data. getAdapter creates a MessageAdapter on its first call and reuses it
 * afterwards. setViewsValue attaches the adapter to the recycler view with a message-specific
 * empty layout, then calls setupAdapter and initData(true).
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.view.View;

import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.MessageResp;
import com.zalsafen.fineartstudent.ui.my.adapter.MessageAdapter;
import com.zalsafen.fineartstudent.ui.my.contract.IMessageContract;
import com.zalsafen.fineartstudent.ui.my.presenter.MessagePresenter;

@Presenter(MessagePresenter.class)
public class MessageActivity extends BaseRecyclerViewActivity<MessageResp, IMessageContract.IPresenter> implements IMessageContract.IView<MessageResp> {

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_my_message;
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
        // empty result shows empty_layout_message.
        mAdapter.setRecyclerView(getRecyclerView()).setEmptyViewResId(R.layout.empty_layout_message);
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
        return mAdapter = new MessageAdapter(mContext);
    }

    /**
     * Left empty, so a MessageResp passed here does not change the list.
     */
    @Override
    public void addData(MessageResp messageResp) {

    }
}
