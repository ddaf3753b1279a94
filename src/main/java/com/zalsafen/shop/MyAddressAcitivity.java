/*
 * Shows the user's saved addresses in a refreshable list without paging, with swipe handling on
 * rows and an empty layout when no address is saved. Tapping tv_address opens AddAddressActivity
 * without extras, so that screen runs in add mode. Its successful save posts
 * KEY_REFRESH_ADDRESS_LIST, which doEvents answers by reloading. Deletion takes two steps: the
 * adapter's click reports a position and the presenter deletes the address, then
 * delAddressItemCallback removes that row.
 */
package com.zalsafen.shop;

import android.view.View;
import android.widget.TextView;

import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.common.http.bean.BaseBean;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.piano.JumperHelper;
import com.library.util.piano.ToastUtil;
import com.library.util.slideswaphelper.PlusItemSlideCallback;
import com.library.util.slideswaphelper.WItemTouchHelperPlus;
import com.zalsafen.shop.adapter.MyAddressAdapter;
import com.zalsafen.shop.bean.resp.MyAddressResp;
import com.zalsafen.shop.contract.MyAddressContract;
import com.zalsafen.shop.presenter.MyAddressPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Presenter(MyAddressPresenter.class)
public class MyAddressAcitivity extends BaseRecyclerViewActivity<MyAddressResp, MyAddressContract.IPresenter> implements MyAddressContract.IView<MyAddressResp> {

    TextView tv_address;
    /**
     * Position of the most recent delete request, read back when the presenter confirms the
     * delete.
     */
    private int delPos;

    @Override
    public int getRecyclerId() {
        return R.id.recyclerView;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is created once and reused, so the click listener is attached only at first
        // creation.
        if (mAdapter != null) {
            return mAdapter;
        }
        mAdapter = new MyAddressAdapter(mContext);
        mAdapter.setOnItemClickListener(itemClickListener);
        return mAdapter;
    }

    BaseRecyclerViewAdapter.OnItemClickListener itemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void click(BaseBean item, int type) {
            // Picking an address closes the screen.
            finish();
        }

        @Override
        public void click(String type, int position) {
            // The string argument is passed unchanged to delAddressItem, and the position is kept
            // for the callback.
            delPos = position;
            getPresenter().delAddressItem(type);
        }
    };

    @Override
    public void doEvents(EventBusUtils.Events events) {
        super.doEvents(events);
        // Reloads when an address was added or edited on the add-address screen.
        if (events.cmd == Keys.KEY_REFRESH_ADDRESS_LIST) {
            getData();
        }
    }

    @Override
    public void onClickDispatch(View view) {
        if (view.getId() == R.id.tv_address) {
            JumperHelper.launchActivity(mContext, AddAddressActivity.class);
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        tv_address = (TextView) findViewById(R.id.tv_address);
    }

    @Override
    public void initListener() {
        tv_address.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        setupNavigationView(false).initBaseNavigation(this, "我的收货地址");
        // Loading more is disabled, so each getData call reloads the whole list through
        // initData(false).
        getRecyclerView().setLoadingMoreEnabled(false);
        mAdapter.setRecyclerView(mRecyclerView).setEmptyViewResId(R.layout.layout_myaddress_empty);
        setupAdapter();

        PlusItemSlideCallback callback = new PlusItemSlideCallback();
        WItemTouchHelperPlus itemTouchHelperPlus = new WItemTouchHelperPlus(callback);
        itemTouchHelperPlus.attachToRecyclerView(mRecyclerView);

        getData();
    }

    private void getData() {
        initData(false);
    }

    @Override
    public void showError(String desc) {
        getRecyclerView().refreshComplete();
        getRecyclerView().loadMoreComplete();
        ToastUtil.showShort(desc);
        // A failure still passes an empty list to addData and stops both the refresh and the
        // load-more indicators.
        addData(new ArrayList<MyAddressResp>());
        hideLoadingDialog();
    }

    @Override
    public void delAddressItemCallback() {
        // Removes the row locally rather than reloading, then posts
        // KEY_REFRESH_CONFIRM_ORDER_DEFAUTL_ADDRESS for listeners of that key.
        mAdapter.getDataList().remove(delPos);
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_REFRESH_CONFIRM_ORDER_DEFAUTL_ADDRESS));
    }

    @Override
    public void onRefreshComplete() {

    }
}
