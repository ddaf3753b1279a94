/*
 * Shows the outcome of a product payment. It lists the purchased items passed from the
 * confirmation screen and fetches the order by id to show its system order number, which the user
 * can copy. Both the items and the order id come from the intent extras "key_beans" and
 * "key_string". The list is drawn immediately, while the order number fills in whenever the POST
 * request succeeds.
 */
package com.zalsafen.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zalsafen.common.bean.resp.OrderAllDetailResp;

import com.base.ui.activity.BaseActivity;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.log.LogUtils;
import com.library.util.piano.Tools;
import com.zalsafen.shop.adapter.OrderConfirmAdapter;
import com.zalsafen.shop.bean.resp.ShopcartResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayProductResultActivity extends BaseActivity {

    public TextView mCopyTv, mOrderStep1Tv;
    private RecyclerView mRecyclerView;
    private ArrayList<ShopcartResp> shopcartResps;

    @Override
    public void onClickDispatch(View v) {
        if (v == mCopyTv) {
            // Copies whatever the order-number view currently shows, trimmed. Before the request
            // succeeds, this is the layout's default text.
            Tools.copyString(mContext, mOrderStep1Tv.getText().toString().trim());
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_pay_product_success;
    }

    @Override
    public void init() {
        shopcartResps = getIntent().getParcelableArrayListExtra("key_beans");
        // The order id comes from the paying screen, and it must be set before setViewsValue
        // triggers getOrderInfo.
        orderId = getIntent().getStringExtra("key_string");
    }

    @Override
    public void initView() {
        mCopyTv = (TextView) findViewById(R.id.copy_func_tv);
        mOrderStep1Tv = (TextView) findViewById(R.id.order_num_tips_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_products);
    }

    @Override
    public void initListener() {
        mCopyTv.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        getOrderInfo();
        setAdapterData();
    }

    private String orderId;

    private void getOrderInfo() {
        // Without an order id no request is made, and the order-number view keeps its layout text.
        if (!TextUtils.isEmpty(orderId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", orderId);

            HttpLoader.getInstance().post("goods-order/order-info", params, new HttpCallback<OrderAllDetailResp>() {
                @Override
                public void onSuccess(OrderAllDetailResp resp) {
                    if (resp != null) {
                        // A missing or empty order number leaves the view unchanged rather than
                        // blanking it.
                        if (!TextUtils.isEmpty(resp.getSystem_order_num())) {
                            mOrderStep1Tv.setText(resp.getSystem_order_num());
                        }
                    }
                }

                @Override
                public void onError(int code, Throwable e) {
                    // Failures are only logged. The user sees no error, and the screen keeps its
                    // default order-number text.
                    if (e != null) {
                        LogUtils.e("" + e.getMessage());
                    }
                }
            });

        }
    }

    private void setAdapterData() {
        // Uses the same item adapter as the confirmation screen, so the purchased items look the
        // same. The list is hidden when no items were passed.
        if (shopcartResps != null && shopcartResps.size() > 0) {
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            OrderConfirmAdapter myLoveAdapter = new OrderConfirmAdapter(mContext, shopcartResps);
            mRecyclerView.setAdapter(myLoveAdapter);
        }
    }
}
