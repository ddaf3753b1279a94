/*
 * Shows one order's details, either a product order or a course order depending on an int intent
 * extra, and lets the user cancel or pay an unpaid order. setViewsValue picks the layout and asks
 * the presenter for the matching detail. The answer comes back through getDataCallback or
 * getProductOrderDetailCallback, which fill the views and store the price and goods type used
 * later by the payment and cancel requests. Paying runs from showPayDialog through
 * getPayParamsOrderCallback to optPayDetailInfo, which hands off to WeChat or Alipay; success
 * comes back through doEvents or handleMessage. Cancellation, payment success and countdown expiry
 * each post refresh events and close the screen.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalsafen.common.bean.resp.OrderAllDetailResp;
import cn.zalsafen.common.bean.resp.OrderAllItemGood;
import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.activity.BaseActivity;
import com.base.ui.dialog.BaseDialog;
import com.base.ui.dialog.CommonTipDialog;
import com.base.ui.presenter.Presenter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.common.Constants;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.glide.ImageLoader;
import com.library.util.piano.Tools;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.OrderDetailResp;
import com.zalsafen.fineartstudent.ui.my.adapter.OrderDetailProductAdapter;
import com.zalsafen.fineartstudent.ui.my.contract.IOrderDetailContract;
import com.zalsafen.fineartstudent.ui.my.presenter.OrderDetailPresenter;
import com.zalsafen.fineartstudent.widget.PayLayout;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import sellelix.cn.pay.AliPay;
import sellelix.cn.pay.PayParams;
import sellelix.cn.pay.WxPay;
import sellelix.cn.pay.bean.AliPayResult;

import org.greenrobot.eventbus.EventBus;

import ss.com.reslib.ResLibConfig;

/**
 * Implements the view side of the order detail contract; the presenter's answers arrive through
 * the callback methods below.
 */
@Presenter(OrderDetailPresenter.class)
public class OrderDetailActivity extends BaseActivity<IOrderDetailContract.IPresenter> implements IOrderDetailContract.IView {

    @BindView(R.id.recyclerView_products)
    RecyclerView recyclerViewProducts;
    @BindView(R.id.ll_order_item)
    LinearLayout ll_order_item; //整个课程信息布局
    @BindView(R.id.ll_school)
    LinearLayout ll_school;
    @BindView(R.id.tv_receiver_address)
    TextView tv_receiver_address;
    @BindView(R.id.riv_image)
    RoundedImageView riv_image;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_pay_status)
    TextView tv_order_pay_status;
    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_campus_left)
    TextView tv_campus_left;
    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_campus_name_bottom)
    TextView tv_campus_name_bottom;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_pay_status_bottom)
    TextView tv_pay_status_bottom;
    @BindView(R.id.tv_remaining_pay_time)
    TextView tv_remaining_pay_time;
    @BindView(R.id.ll_no_pay_layout)
    LinearLayout ll_no_pay_layout;
    @BindView(R.id.tv_canel_order)
    TextView tv_canel_order;
    @BindView(R.id.tv_instant_pay)
    TextView tv_instant_pay;

    /**
     * Set from the course price or the product sell price in the detail callbacks and shown as the
     * amount in the pay dialog; it is still empty if the dialog opens before the details load.
     */
    private String shouldPayPrice = ""; //应付金额
    /**
     * Order id from the "key_string" extra; loading and cancelling are skipped when it is empty or
     * null.
     */
    private String orderId;
    /**
     * Goods type from whichever detail response arrived; sent with the pay-parameter and cancel
     * requests.
     */
    private String orderType = "";
    private int skipType; //判断从哪种订单跳转过来的 1是商品订单，其他是课程订单
    /**
     * Drives the once-per-second countdown; its callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds still left on the countdown, lowered by 1000 on each tick by startTime.
     */
    private long  surplusTimeLong;; //剩余时间
    /**
     * Payment channel picked in the pay dialog. It is stored before the pay parameters are
     * requested so that optPayDetailInfo can switch on it when they return.
     */
    private int payType;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_order_detail;
    }


    @Override
    public void onClickDispatch(View v) {
        // Both buttons route here through the listeners set in initListener.
        switch (v.getId()){
            case R.id.tv_canel_order:
                canelOrder();
                break;
            case R.id.tv_instant_pay:
                showPayDialog();
                break;
        }
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // A missing extra leaves orderId null, which setViewsValue treats like empty, so no detail
        // is requested.
        orderId = intent.getStringExtra("key_string");
        // Defaults to 0, so an intent without the extra opens the course-order layout.
        skipType = intent.getIntExtra("key_int",0);
    }

    @Override
    public void initView() {
        riv_image.setBorderColor(Color.TRANSPARENT); //设置圆角边框的颜色为透明
    }

    @Override
    public void initListener() {
        tv_canel_order.setOnClickListener(this);
        tv_instant_pay.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        // Product orders show the product list and delivery address; course orders show the single
        // course row and the school section.
        if (skipType == 1){ //商品订单
            recyclerViewProducts.setVisibility(View.VISIBLE);
            ll_order_item.setVisibility(View.GONE);
            tv_receiver_address.setVisibility(View.VISIBLE);
            ll_school.setVisibility(View.GONE);
            // The presenter's reply arrives in getProductOrderDetailCallback.
            if (getPresenter() != null && !TextUtils.isEmpty(orderId)){
                getPresenter().getProductOrderDetail(orderId);
            }
        }else{
            recyclerViewProducts.setVisibility(View.GONE);
            ll_order_item.setVisibility(View.VISIBLE);
            tv_receiver_address.setVisibility(View.GONE);
            ll_school.setVisibility(View.VISIBLE);
            if (getPresenter() != null && !TextUtils.isEmpty(orderId)){
                // The presenter's reply arrives in getDataCallback.
                getPresenter().getData(orderId);
            }
        }
    }

    @Override
    public void getDataCallback(OrderDetailResp resp) {
        // A null response leaves the screen as setViewsValue laid it out.
        if(null == resp){
            return;
        }
        shouldPayPrice = resp.getPrice();
        orderType = resp.getGoods_type();
        ImageLoader.loadImage(riv_image, resp.getCover_url());
        // The order_number string resource is a format pattern that receives the system order
        // number.
        tv_order_number.setText(String.format(mContext.getResources().getString(R.string.order_number),resp.getSys_order_num()));
        tv_order_name.setText(resp.getLesson_name());
        tv_campus_left.setVisibility(View.GONE); //隐藏
        tv_campus_name.setText(resp.getSchool_name());
        tv_order_price.setText("¥ " + resp.getPrice());
        tv_campus_name_bottom.setText(resp.getSchool_name());
        tv_pay_price.setText("实付款：¥ " + resp.getPrice());
        tv_pay_time.setText("创建时间：" + resp.getCreate_at());
        // Status values other than "0" and "1" change none of the status views.
        switch (resp.getPlatform_status()){//平台状态 0：未支付 1：已支付
            case "0":
                tv_order_pay_status.setVisibility(View.VISIBLE);
                ll_no_pay_layout.setVisibility(View.VISIBLE);
                tv_remaining_pay_time.setVisibility(View.VISIBLE);
                tv_pay_type.setVisibility(View.GONE);
                tv_pay_status_bottom.setText("付款状态：等待付款");
                // Only unpaid course orders start the countdown; the product callback keeps the
                // countdown text hidden.
                setPayTime(resp.getLast_time());
                break;
            case "1":
                tv_order_pay_status.setVisibility(View.GONE);
                ll_no_pay_layout.setVisibility(View.GONE);
                tv_remaining_pay_time.setVisibility(View.GONE);
                tv_pay_status_bottom.setText("付款状态：支付完成");
                tv_pay_type.setVisibility(View.VISIBLE);
                // Paid orders show the channel used, taken from the response's type code.
                setPayType(resp.getType());
                break;
        }
    }

    @Override
    public void canelOrDelOrderCallback() {
        // Runs once the presenter reports the cancellation done: posts refresh events and closes
        // this screen.
        refreshOrderListAndMyData();
    }

    @Override
    public void getPayParamsOrderCallback(PayResp payResp) {
        // payType must already hold the channel picked in the dialog.
        optPayDetailInfo(payResp); //执行支付
    }

    @Override
    public void getProductOrderDetailCallback(OrderAllDetailResp resp) {
        if (null == resp){
            return;
        }

        shouldPayPrice = resp.getSell_price();
        orderType = resp.getGoods_type();
        tv_order_number.setText(String.format(mContext.getResources().getString(R.string.order_number),resp.getSystem_order_num()));
        tv_receiver_address.setText("收货地址：" + resp.getAddress());
        tv_pay_price.setText("实付款：¥ " + resp.getSell_price());
        tv_pay_time.setText("创建时间：" + resp.getCreate_at());
        // Same status switch as the course callback, but with no countdown.
        switch (resp.getPay_status()){ //0未支付，1已支付
            case "0":
                tv_order_pay_status.setVisibility(View.VISIBLE);
                ll_no_pay_layout.setVisibility(View.VISIBLE);
                tv_remaining_pay_time.setVisibility(View.GONE);
                tv_pay_type.setVisibility(View.GONE);
                tv_pay_status_bottom.setText("付款状态：等待付款");
                break;
            case "1":
                tv_order_pay_status.setVisibility(View.GONE);
                ll_no_pay_layout.setVisibility(View.GONE);
                tv_remaining_pay_time.setVisibility(View.GONE);
                tv_pay_status_bottom.setText("付款状态：支付完成");
                tv_pay_type.setVisibility(View.VISIBLE);
                setPayType(resp.getType());
                break;
        }
        // Fills the product list last; a null or empty goods list leaves the list without an
        // adapter.
        setAdapterData(resp.getGoods());
    }

    private void setAdapterData(List<OrderAllItemGood> goods) {
        if (goods != null && goods.size() > 0){
            // Turns off nested scrolling so the list does not coordinate its scrolling with a
            // parent view.
            recyclerViewProducts.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewProducts.setLayoutManager(layoutManager);
            // A new adapter is built on each call and replaces any earlier one.
            OrderDetailProductAdapter adapter = new OrderDetailProductAdapter(mContext,goods);
            recyclerViewProducts.setAdapter(adapter);
        }
    }

    /**
     * 根据支付方式调起支付
     * @param payParams
     */
    public void optPayDetailInfo(PayResp payParams) {
        // Only the fields for the chosen channel are filled; a payType other than 1 or 2 starts no
        // payment.
        PayParams params = new PayParams();
        switch (payType) {//1 微信支付 2、支付宝支付
            case 1://微信
                //必要参数
                params.appid = payParams.appid;
                // Stores the server's app id in a shared static config field and writes this
                // screen's name into Constants.wxPayPos before the WeChat API is created and
                // registered with that id.
                ResLibConfig.WXPAY_APP_ID = payParams.appid;
                Constants.wxPayPos = "OrderDetailActivity";
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, null); //初始化微信api
                iwxapi.registerApp(payParams.appid); //注册
                params.partnerid = payParams.partnerid;
                params.prepayid = payParams.prepayid;
                params.packageValue = payParams.getPackageX();
                params.noncestr = payParams.noncestr;
                params.timestamp = payParams.timestamp;
                params.sign = payParams.sign;

                // No handler is passed; a WeChat success instead reaches doEvents as a
                // KEY_PAY_WX_SUCCESS_FULLY event.
                WxPay.pays(OrderDetailActivity.this, params, null);
                break;
            case 2://支付宝
                // Alipay takes the server's order string as a single value.
                params.aliJson = payParams.params;
                // The outcome is read in handleMessage as a message whose what is 1.
                AliPay.pays(OrderDetailActivity.this, params, mHandler);
                break;
        }
    }

    /**
     * 支付宝支付结果回调
     * @param message
     * @return
     */
    @Override
    public boolean handleMessage(Message message) {
        String ret = "";
        switch (message.what) {
            // Case 1 carries the Alipay result map in message.obj. Other message codes are ignored
            // but still reported as handled by returning true.
            case 1: {
                //异步执行结果在这里
                ret = "";
                @SuppressWarnings("unchecked")
                AliPayResult aliPayResult = new AliPayResult((Map<String, String>) message.obj);
                String resultInfo = aliPayResult.getResult();

                ret = aliPayResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(ret, "9000")) {
                    Tools.showToast("支付成功");
                    // Any status other than "9000" shows the failure toast and keeps the screen
                    // open.
                    paySuccessRefreshOrderList();
                } else {

                    Tools.showToast("支付失败");
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * 支付方式
     */
    private void setPayType(String payType) {
        // The parameter shadows the payType field, which this method leaves untouched. An empty or
        // unknown code leaves the label text as it was.
        if (TextUtils.isEmpty(payType)) return;
        switch (payType) {
            case "1":
                tv_pay_type.setText("付款方式：微信支付");
                break;
            case "2":
                tv_pay_type.setText("付款方式：支付宝");
                break;
            case "3":
                tv_pay_type.setText("付款方式：积分兑换");
                break;
        }
    }
    private void setPayTime(String surplusTime) {
        // Parses the remaining time as a decimal, drops the fraction, converts it to milliseconds
        // and adds a 30-second margin. For example, "120.7" gives 120 * 1000 + 30000 = 150000 ms.
        int surplusHour = (int) (Double.parseDouble(surplusTime));
        surplusTimeLong = ((surplusHour) * 1000);
        surplusTimeLong += 30000; //额外加30秒
        // Each run either ends at zero or shows the next value and posts itself again one second
        // later.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // For a non-negative remaining time the count starts at a multiple of 1000 and
                // falls in steps of 1000, so it reaches exactly zero.
                if (surplusTimeLong == 0){
                    handler.removeCallbacks(this);
                    // The callbacks are removed before refreshOrderListAndMyData finishes the
                    // activity; onDestroy removes them on any other exit.
                    refreshOrderListAndMyData();
                }else{
                    startTime();
                    handler.postDelayed(this, 1000);
                }
            }
        };
        // The first tick runs at once, so the label shows a value without a one-second wait.
        handler.postDelayed(runnable, 0);
    }
    /**
     * 显示时间
     */
    private void startTime() {
        // Lowers the count by one second before formatting. With 150000 ms left, 149000 becomes 0
        // h, (149000 % 3600000) / 60000 = 2 min and 29000 / 1000 = 29 s, shown as 0小时02分29秒.
        long clockTime = surplusTimeLong;
        clockTime = clockTime - 1000;
        surplusTimeLong = clockTime;
        long hour = clockTime / 1000 / 3600;
        long minute = (clockTime % (1000 * 60 * 60)) / (1000 * 60);
        long second = clockTime % (1000 * 60) / 1000;
        String hourStr = new String();
        hourStr = String.format("%02d", hour);
        String minuteStr = new String();
        minuteStr = String.format("%02d", minute);
        String secondStr = new String();
        secondStr = String.format("%02d", second);

        // A zero hour shows as "0" rather than "00"; minutes and seconds keep two digits.
        hourStr = hourStr.equals("00") ? "0" : hourStr;
        tv_remaining_pay_time.setText("剩余" + hourStr + "小时" + minuteStr + "分" + secondStr + "秒自动关闭");
    }
    /**
     * 立即付款
     */
    private void showPayDialog() {
        // Builds a full-width sheet anchored to the bottom of the window that closes when the user
        // touches outside it.
        View dialogview = View.inflate(mContext, R.layout.dialog_order_pay_sel, null);
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        dialog.setContentView(dialogview);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        final PayLayout payLayout = (PayLayout) dialog.findViewById(R.id.paylayout);
        FrameLayout fl_colse = (FrameLayout) dialog.findViewById(R.id.fl_colse);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_order_dialog_price = (TextView) dialog.findViewById(R.id.tv_order_dialog_price);
        // Shows the amount stored by the most recent detail callback.
        tv_order_dialog_price.setText(shouldPayPrice);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                dialog.cancel();
                // The channel is stored before the request so that optPayDetailInfo can read it
                // when getPayParamsOrderCallback fires.
                payType = payLayout.mCurrPayType;
                getPresenter().getPayParams(String.valueOf(payLayout.mCurrPayType), orderId,orderType);
                showLoadingDialog();
            }
        });

        fl_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                dialog.cancel();
            }
        });
    }

    private void refreshOrderListAndMyData(){
        // Posts two refresh commands on the default EventBus, 116 and the all-orders list key,
        // then closes the screen.
        EventBus.getDefault().post(new EventBusUtils.Events<>(116));
        EventBus.getDefault().post(new EventBusUtils.Events<Integer>(Keys.KEY_CMD_REFRESH_ORDER_LIST_ALL));
        finish();
    }

    /**
     * 支付成功后刷新订单列表和我的数据
     */
    private void paySuccessRefreshOrderList(){
        // Common end point for a successful payment through either channel.
        refreshOrderListAndMyData();
        finish();
    }

    @Override
    public void doEvents(EventBusUtils.Events pEvents) {
        // Runs the base class's event handling first, then checks for WeChat payment success.
        super.doEvents(pEvents);
        if (pEvents.cmd == Keys.KEY_PAY_WX_SUCCESS_FULLY){
            paySuccessRefreshOrderList();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 订单取消
     */
    private void canelOrder(){
        // Asks for confirmation. Only the right button sends the cancel request, and its result
        // arrives in canelOrDelOrderCallback.
        CommonTipDialog.create(mContext).setMessage("您将要取消此订单")
                .setLeftButtonTextColor(R.color.color_999999)
                .setLeftButton("取消", new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View view, int which) {
                        dialog.dismiss();
                    }
                }).setRightButtonTextColor(R.color.color_FFCE00)
                .setRightButton("确认", new BaseDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View view, int which) {
                // Nothing is sent without a presenter or an order id, but the dialog closes either
                // way.
                if (getPresenter() != null && !TextUtils.isEmpty(orderId)){
                    getPresenter().canelOrDelOrder(orderId,orderType);
                }
                dialog.dismiss();
            }
        }).show(OrderDetailActivity.this);
    }
}
