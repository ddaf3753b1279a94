/*
 * Shows one tab of the user's orders as a non-paging list and lets the user pay an order from it.
 * The tab index comes from the "pos" argument and reaches the presenter as the order status before
 * every reload, and EventBus refresh and payment events trigger further reloads. Tapping an item
 * opens a bottom pay-selection dialog; confirming stores the chosen pay type in payType and asks
 * the presenter for pay parameters. getPayParamsOrderCallback then starts WeChat or Alipay based
 * on that stored type. Alipay results return through handleMessage and WeChat success through an
 * event, and both end in refreshOrderListAndMyData.
 */
package com.zalsafen.fineartstudent.ui.my.fragment;

import android.app.Dialog;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zalsafen.common.bean.resp.OrderAllItemResp;
import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.fragment.BaseRecyclerViewFragment;
import com.base.ui.presenter.Presenter;
import com.common.http.bean.BaseBean;
import com.library.common.Keys;
import com.library.common.LocalSaveServHelper;
import com.library.common.Constants;
import com.library.util.EventBusUtils;
import com.library.util.piano.Tools;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.my.adapter.OrderFragmentAdapter;
import com.zalsafen.fineartstudent.ui.my.contract.IOrderFragmentContract;
import com.zalsafen.fineartstudent.ui.my.presenter.OrderFragmentPresenter;
import com.zalsafen.fineartstudent.widget.PayLayout;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import sellelix.cn.pay.AliPay;
import sellelix.cn.pay.PayParams;
import sellelix.cn.pay.WxPay;
import sellelix.cn.pay.bean.AliPayResult;

import org.greenrobot.eventbus.EventBus;

import ss.com.reslib.ResLibConfig;

/**
 *我的订单
 */
@Presenter(OrderFragmentPresenter.class)
public class OrderFragment extends BaseRecyclerViewFragment<OrderAllItemResp, IOrderFragmentContract.IPresenter>
        implements IOrderFragmentContract.IView<OrderAllItemResp> {

    /**
     * Tab index passed unchanged to setOrderStatus and compared with 0, 3 and 4 when a receipt is
     * confirmed.
     */
    private int mType;
    @Override
    public void init() {
        // Without arguments mType keeps its field default of 0, so the fragment acts as the first
        // tab.
        if(getArguments() != null)
        {
            mType = getArguments().getInt("pos", 0);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClickDispatch(View view) {

    }

    public void onViewClicked(View view) {

    }

    @Override
    public void setViewsValue() {
        // Load-more is off, so the list changes only when getData reloads it.
        getRecyclerView().setLoadingMoreEnabled(false);
        setAdapter();
        getAdapter()
                .setRecyclerView(getRecyclerView())
                .setEmptyViewResId(R.layout.empty_layout_order);
        getData();
    }

    private void getData() {
        // A logged-out user triggers no request, and the list keeps whatever it already showed.
        if(!LocalSaveServHelper.isLogin(mContext)) return;
        // The status must reach the presenter before initData so that the request is filtered by
        // this tab.
        getPresenter().setOrderStatus(mType);
        initData(true);
    }

    @Override
    public void doEvents(EventBusUtils.Events info) {
        // Base event handling runs first; the cases below only add reloads.
        super.doEvents(info);
        switch (info.cmd)
        {
            case Keys.KEY_CMD_REFRESH_ORDER_LIST_ALL:// 刷新订单的信息
                getData();
                break;
            case Keys.KEY_CMD_CONFIRM_RECEIVE_PRODUCT:// 只有部分订单类型需要刷新
                if(mType == 0 || mType == 3 || mType == 4)
                {
                    getData();
                }
                break;
            case Keys.KEY_PAY_WX_SUCCESS_FULLY:
                // Only tab 0 re-posts 126, so every order tab reloads once.
                if (mType == 0) refreshOrderListAndMyData();
                break;
        }
    }


    @Override
    public void addData(OrderAllItemResp info) {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_course;
    }

    @Override
    public int getRecyclerId() {
        return R.id.recyclerView;
    }

    /**
     * Every item tap is treated as a pay request for that order; the string variant is ignored.
     */
    BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void click(BaseBean info, int pos) {
            OrderAllItemResp item = (OrderAllItemResp)info;
            showPayDialog(item);
        }

        @Override
        public void click(String str, int pos) {

        }
    };

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter and its click listener are created once and reused on every later call.
        if(mAdapter != null) return mAdapter;
        mAdapter = new OrderFragmentAdapter(mContext, getActivity());
        mAdapter.setOnItemClickListener(onItemClickListener);
        return mAdapter;
    }

    private void showPayDialog(OrderAllItemResp item) {
        View view = View.inflate(mContext, R.layout.dialog_order_pay_sel, null);
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchored to the bottom and widened to the parent's width before the dialog is shown.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final PayLayout paylayout = dialog.findViewById(R.id.paylayout);
        FrameLayout flColse = dialog.findViewById(R.id.fl_colse);
        TextView tvOrderConfirm = dialog.findViewById(R.id.tv_confirm);
        TextView tvOrderDialogPrice = dialog.findViewById(R.id.tv_order_dialog_price);
        // The price string is shown exactly as the order bean holds it, with no formatting.
        tvOrderDialogPrice.setText(item.getSell_price());
        tvOrderConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and showLoadingDialog then covers the wait for
                // getPayParamsOrderCallback.
                dialog.cancel();
                // Stored because optPayDetailInfo switches on this field rather than on the
                // response; a second confirm before the first reply overwrites it.
                payType = paylayout.mCurrPayType;
                // The int choice becomes a string, for example 2 becomes "2", and is passed first,
                // matching the contract's payType, orderId, goodsType order.
                getPresenter().getPayParams(String.valueOf(paylayout.mCurrPayType), item.getOrder_id(), item.getGoods_type());

                showLoadingDialog();

            }
        });
        flColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    private int payType;// 当前选择的支付方式
    @Override
    public void getPayParamsOrderCallback(PayResp resp) {
        optPayDetailInfo(resp);
    }

    public void optPayDetailInfo(final PayResp info)
    {
        PayParams payParams = new PayParams();
        // Any value other than 1 or 2 falls through without starting a payment.
        switch (payType)
        {
            case 1://微信支付
                payParams.appid = info.appid;
                // The app id is copied into a shared static config and registered with the WeChat
                // API before WxPay.pays runs.
                ResLibConfig.WXPAY_APP_ID = info.appid;
                // No handler is passed to WxPay.pays, so this class learns of WeChat success only
                // through the KEY_PAY_WX_SUCCESS_FULLY event in doEvents.
                Constants.wxPayPos = "OrderFragment";
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
                msgApi.registerApp(info.appid);
                payParams.partnerid = info.partnerid;
                payParams.prepayid = info.prepayid;
                payParams.packageValue = info.getPackageX();
                payParams.noncestr = info.noncestr;
                payParams.timestamp = info.timestamp;
                payParams.sign = info.sign;
                WxPay.pays(getActivity(), payParams, null);
                break;

            case 2://支付宝支付
                payParams.aliJson = info.params;
                // Alipay receives mHandler, and handleMessage reads message 1 as the Alipay result
                // map.
                AliPay.pays(getActivity(), payParams, mHandler);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what)
        {
            case 1:
                // msg.obj is cast to a string map without a check, so any other object type throws
                // ClassCastException here.
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                // The return value of getResult is unused; only the status code decides the
                // outcome.
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Tools.showToast("支付成功");
                    // Success follows the same refresh path that a WeChat success takes from tab
                    // 0.
                    refreshOrderListAndMyData();
                } else {
                    Tools.showToast("支付失败");
                }
                break;
        }
        // Every message is reported as handled, including what values other than 1.
        return true;
    }

    /**
     * Called from both payment paths: Alipay success in handleMessage and WeChat success in
     * doEvents.
     */
    private void refreshOrderListAndMyData() {
        // Code 126 makes every order tab reload; 116 refreshes the personal page data.
        EventBus.getDefault().post(new EventBusUtils.Events(116));
        EventBus.getDefault().post(new EventBusUtils.Events(Keys.KEY_CMD_REFRESH_ORDER_LIST_ALL));
    }
}
