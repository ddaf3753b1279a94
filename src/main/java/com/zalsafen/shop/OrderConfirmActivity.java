/*
 * Confirms a purchase of cart items passed in the intent, shows the default delivery address and
 * an optional points discount, creates the order, then pays by WeChat or Alipay. setScoreMoney
 * must run before setDebitMoneyShow, because the discounted price is the total minus
 * discountMoney. The confirm tap goes through creatOrder to the presenter. creatOrderCallback
 * stores orderId and opens the payment dialog, which records payType before it requests pay
 * parameters. getPayParamsOrderCallback then hands off to the chosen SDK. Alipay reports back
 * through handleMessage and WeChat through an event in doEvents. Both end in jump, which opens the
 * result screen. When the amount due is zero or less, the dialog and the SDKs are skipped.
 */
package com.zalsafen.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.activity.BaseActivity;
import com.base.ui.presenter.Presenter;
import com.library.common.Constants;
import com.library.common.Keys;
import com.library.common.LocalSaveServHelper;
import com.library.util.ArithUtil;
import com.library.util.EventBusUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.piano.ToastUtil;
import com.library.util.piano.Tools;
import com.library.util.res.ClickUtil;
import com.zalsafen.shop.adapter.OrderConfirmAdapter;
import com.zalsafen.shop.bean.resp.CreatOrderShopResp;
import com.zalsafen.shop.bean.resp.MyAddressResp;
import com.zalsafen.shop.bean.resp.ShopcartResp;
import com.zalsafen.shop.contract.IOrderConfirmContract;
import com.zalsafen.shop.presenter.OrderConfirmPresenter;
import com.zalsafen.shop.widget.PayLayoutShop;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

import java.util.ArrayList;
import java.util.Map;

import sellelix.cn.pay.AliPay;
import sellelix.cn.pay.PayParams;
import sellelix.cn.pay.WxPay;
import sellelix.cn.pay.bean.AliPayResult;

import org.greenrobot.eventbus.EventBus;

import ss.com.reslib.ResLibConfig;

@Presenter(OrderConfirmPresenter.class)
public class OrderConfirmActivity extends BaseActivity<IOrderConfirmContract.IPresenter> implements IOrderConfirmContract.IView {
    private ImageView iv_intggral_use;
    private TextView tv_receiver, tv_receiver_phone, tv_receiver_address, tv_integral_money, tv_total_price, tv_confirm;
    private LinearLayout ll_address_root, ll_score, ll_score_use;
    private RecyclerView mRecyclerView;
    private ArrayList<ShopcartResp> shopcartResps;
    private FrameLayout fl_empty_address;
    private MyResp userIfno;

    @Override
    public void onClickDispatch(View view) {
        // The filled address row and the empty-address placeholder both open the address list. A
        // chosen or changed address comes back as an event handled in doEvents.
        if (view == ll_address_root || view == fl_empty_address) {
            ActivityUtils.launchActivity(mContext, MyAddressAcitivity.class);
        } else if (view == tv_confirm) {
            if (ClickUtil.isFastClick(1000)) {
                creatOrder();
            }
        } else if (view == ll_score_use) {
            setScoreUsedShow();
        }
    }

    private void creatOrder() {
        // Once an order exists, another confirm tap reopens the payment dialog instead of creating
        // a second order.
        if (!TextUtils.isEmpty(orderId)) {
            showPayDialog();
            return;
        }

        if (TextUtils.isEmpty(addressId)) {
            ToastUtil.showShort("请选择地址");
            return;
        }

        // Joins ids with commas and no trailing comma. For example, two items with goods ids 5 and
        // 9 give "5,9", and their attribute ids are joined the same way and in the same order.
        StringBuilder goodsIds = new StringBuilder();
        StringBuilder attributeIds = new StringBuilder();
        if (shopcartResps != null && shopcartResps.size() > 0) {
            for (int i = 0; i < shopcartResps.size(); i++) {
                ShopcartResp resp = shopcartResps.get(i);
                if (i == shopcartResps.size() - 1) {
                    goodsIds.append(resp.getGoods_id());
                    attributeIds.append(resp.getAttributes_id());
                } else {
                    goodsIds.append(resp.getGoods_id() + ",");
                    attributeIds.append(resp.getAttributes_id() + ",");
                }

                // isCart "0" marks a direct purchase. goodsNum is overwritten on each pass, so the
                // last item's quantity is the one sent.
                if (isCart.equals("0")) {
                    goodsNum = resp.getGoods_num();
                }

            }

            if (getPresenter() != null) {
                // The amount sent is the total after the points deduction when points are used,
                // otherwise the full total.
                isExchange = isUseScore ? "1" : "0";
                getPresenter().creatOrder(goodsIds.toString(), remarks, "" + payPrice(), isCart, addressId, attributeIds.toString(), isExchange, goodsNum);
            }
        } else {
            ToastUtil.showShort("商品信息错误");
        }

    }

    private boolean isUseScore;

    private double payPrice() {
        // Both prices are computed in setDebitMoneyShow. debitPrice equals totalPrice when there
        // is no points discount.
        return isUseScore ? debitPrice : totalPrice;
    }

    private void setScoreUsedShow() {
        // Toggles points use. The displayed total and the checkbox image switch to match, and
        // payPrice follows the new flag.
        if (isUseScore) {
            isUseScore = false;
            iv_intggral_use.setImageResource(R.drawable.shopcart_nosel);
            tv_total_price.setText("¥ " + totalPrice);
        } else {
            isUseScore = true;
            iv_intggral_use.setImageResource(R.drawable.shopcart_sel);
            tv_total_price.setText("¥ " + debitPrice);
        }
    }

    private void showPayDialog() {
        View view = View.inflate(mContext, R.layout.dialog_order_pay_sel_shop, null);
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        final PayLayoutShop paylayout = (PayLayoutShop) dialog.findViewById(R.id.paylayout);
        FrameLayout fl_colse = (FrameLayout) dialog.findViewById(R.id.fl_colse);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_order_dialog_price = (TextView) dialog.findViewById(R.id.tv_order_dialog_price);

        // Shows the same amount that payPrice would return, but without the "¥ " prefix used on
        // the main screen.
        if (isUseScore) {
            tv_order_dialog_price.setText(debitPrice + "");
        } else {
            tv_order_dialog_price.setText(totalPrice + "");
        }


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // payType is stored before the request, because optPayDetailInfo reads it when the
                // pay parameters arrive to choose the SDK.
                payType = paylayout.mCurrPayType;
                getPresenter().getPayParams(String.valueOf(paylayout.mCurrPayType), orderId);
                showLoadingDialog();
            }
        });

        fl_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Set to true when Alipay or WeChat reports success.
     */
    public boolean paySucess = false;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void init() {
        // Uses the same extra keys that jump later passes on to the result screen.
        shopcartResps = getIntent().getParcelableArrayListExtra("key_beans");
        // The "key_string" value becomes isCart, which is sent with the order and decides whether
        // goodsNum is filled in.
        isCart = getIntent().getStringExtra("key_string");
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_products);
        ll_address_root = (LinearLayout) findViewById(R.id.ll_address_root);
        fl_empty_address = (FrameLayout) findViewById(R.id.fl_empty_address);
        tv_receiver = (TextView) findViewById(R.id.tv_receiver);
        tv_receiver_phone = (TextView) findViewById(R.id.tv_receiver_phone);
        tv_receiver_address = (TextView) findViewById(R.id.tv_receiver_address);
        fl_empty_address = (FrameLayout) findViewById(R.id.fl_empty_address);
        ll_score = (LinearLayout) findViewById(R.id.ll_score);
        ll_score_use = (LinearLayout) findViewById(R.id.ll_score_use);
        tv_integral_money = (TextView) findViewById(R.id.tv_integral_money);
        iv_intggral_use = (ImageView) findViewById(R.id.iv_intggral_use);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initListener() {
        ll_address_root.setOnClickListener(this);
        fl_empty_address.setOnClickListener(this);
        ll_score_use.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * debitPrice is the total after the points discount, discountMoney is the whole-yuan discount
     * from points, and totalPrice is the sum of the item totals.
     */
    private double debitPrice, discountMoney, totalPrice;
    private double proRate;
    /**
     * Overwritten from isUseScore on each order attempt, so this initial value is never sent.
     */
    private String isExchange = "1";

    @Override
    public void setViewsValue() {
        userIfno = (MyResp) LocalSaveServHelper.getUserInfos(mContext);
        try {
            // The exchange rate is the number of points per yuan. It falls back to 1 when it
            // cannot be parsed or when no user info is stored, since the thrown exception is
            // caught here.
            proRate = Double.parseDouble(userIfno.getExchange_rate());
        } catch (Exception e) {
            proRate = 1;
            e.printStackTrace();
        }

        // Points are turned on by default only when at least one item has is_score "1". Otherwise
        // the section is hidden and isUseScore stays false.
        if (getIsShowScoreLayout()) {
            ll_score.setVisibility(View.VISIBLE);
            isUseScore = true;
            String score = userIfno != null ? userIfno.getScore() : null;
            setScoreMoney(score);
        } else {
            ll_score.setVisibility(View.GONE);
        }

        // Must follow setScoreMoney, since it subtracts the discountMoney set there.
        setDebitMoneyShow();

        if (getPresenter() != null) {
            getPresenter().getDefaultAddress();
        }

        setAdapterData();
    }

    /**
     * Returns true as soon as any item has is_score "1". A null or empty list gives false.
     */
    private boolean getIsShowScoreLayout() {
        if (shopcartResps != null && shopcartResps.size() > 0) {
            for (ShopcartResp resp : shopcartResps) {
                if ("1".equals(resp.getIs_score())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setAdapterData() {
        if (shopcartResps != null && shopcartResps.size() > 0) {
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            OrderConfirmAdapter myLoveAdapter = new OrderConfirmAdapter(mContext, shopcartResps);
            mRecyclerView.setAdapter(myLoveAdapter);
        }
    }

    private void setDebitMoneyShow() {
        try {
            if (shopcartResps != null && shopcartResps.size() > 0) {
                for (ShopcartResp resp : shopcartResps) {
                    // Adds to totalPrice rather than resetting it, so each call stacks on the
                    // previous sum. It runs once from setViewsValue.
                    totalPrice += resp.getTotalPrice();
                }
                debitPrice = ArithUtil.sub(totalPrice, discountMoney);
                // Clamps at zero. For example, a total of 100 with a discount of 30 gives 70, and
                // a discount of 120 gives 0.
                debitPrice = debitPrice <= 0 ? 0 : debitPrice;
                tv_total_price.setText("¥ " + debitPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    String addressId = "";
    String remarks = "";
    String isCart = "";
    String goodsNum = "";

    /**
     * The discount is limited by both the points the items allow and the points the user owns. For
     * example, owning 250, items allowing 500 and a rate of 100 gives 250 / 100 = 2.5, which the
     * int cast truncates to 2. A null or unparsable score throws, is caught, and leaves
     * discountMoney at 0.
     */
    private void setScoreMoney(String score) {
        try {
            double scoreValue = 0;
            if (shopcartResps != null && shopcartResps.size() > 0) {
                for (ShopcartResp resp : shopcartResps) {
                    if (resp.getIs_score().equals("1")) {
                        String exchange = resp.getExchange();//商品内消耗的互换比例
                        // Only items with a non-empty exchange ratio add their total points to the
                        // redeemable amount.
                        if (!TextUtils.isEmpty(exchange)) {

                            scoreValue += resp.getTotalScore();
                        }
                    }
                }
            }
            double scoreOwn = Double.parseDouble(score);
            scoreOwn = scoreOwn < 0 ? 0 : scoreOwn;
            if (scoreValue >= scoreOwn) {
                discountMoney = (int) ArithUtil.div(scoreOwn, proRate, 2);
            } else {
                discountMoney = (int) ArithUtil.div(scoreValue, proRate, 2);
            }
            tv_integral_money.setText("积分抵扣" + discountMoney + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDefaultAddressCallback(MyAddressResp resp) {
        if (resp == null) {
            //没有地址
            ll_address_root.setVisibility(View.GONE);
            fl_empty_address.setVisibility(View.VISIBLE);
        } else {
            ll_address_root.setVisibility(View.VISIBLE);
            fl_empty_address.setVisibility(View.GONE);
            tv_receiver.setText(resp.getConsignee_name());
            tv_receiver_phone.setText(resp.getConsignee_phone());
            // Builds the address as province, city, area and street, separated by single spaces.
            String address = resp.getProvince_name() + " " + resp.getCity_name() + " " + resp.getArea_name() + " " + resp.getAddress();
            tv_receiver_address.setText(address);
            // The address id is what creatOrder checks and sends. It stays empty until an address
            // is shown here.
            addressId = resp.getAddress_id();
        }
    }

    private String orderId;

    @Override
    public void creatOrderCallback(CreatOrderShopResp resp) {
        // Asks listeners to refresh the user's data as soon as the order exists, before any
        // payment is made.
        EventBus.getDefault().post(new EventBusUtils.Events(Keys.KEY_CMD_REFRESH_MY));
        orderId = resp.getOrder_id();
        // A fully discounted order goes straight to a pay-parameter request with type "1" and no
        // dialog. getPayParamsOrderCallback then sees the same zero price and calls jump.
        if (payPrice() <= 0) {
            getPresenter().getPayParams("1", orderId);
        } else {
            showPayDialog();
        }
    }

    /**
     * Holds the PayLayoutShop choice: 1 is WeChat and 2 is Alipay, going by the switch in
     * optPayDetailInfo. Any other value starts no payment.
     */
    private int payType;

    @Override
    public void getPayParamsOrderCallback(PayResp resp) {
        if (payPrice() <= 0) {
            jump();
        } else {
            optPayDetailInfo(resp);
        }
    }

    public void optPayDetailInfo(PayResp resp) {

        PayParams payEntity = new PayParams();

        switch (payType) {
            case 1:
                // 微信支付
                Constants.wxPayPos = OrderConfirmActivity.class.getSimpleName();
                payEntity.appid = resp.appid;
                ResLibConfig.WXPAY_APP_ID = payEntity.appid;
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
                // 注册appId
                msgApi.registerApp(payEntity.appid);
                payEntity.partnerid = resp.partnerid;
                payEntity.prepayid = resp.prepayid;
                payEntity.packageValue = resp.getPackageX();
                payEntity.noncestr = resp.noncestr;
                payEntity.timestamp = resp.timestamp;
                payEntity.sign = resp.sign;
                // No handler is passed here. The WeChat result comes back as the
                // KEY_PAY_WX_SUCCESS_BUY_PRODUCT event in doEvents.
                WxPay.pays(this, payEntity, null);
                break;
            case 2:
                //阿里支付
                payEntity.aliJson = resp.params;
                // mHandler delivers the Alipay result as a message that handleMessage handles
                // under what == 1.
                AliPay.pays(this, payEntity, mHandler);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // Only resultStatus "9000" counts as success. Any other status shows a failure
                // toast and keeps the user on this screen, where tapping confirm reopens the
                // payment dialog for the same orderId.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Tools.showToast("支付成功");
                    paySucess = true;
                    jump();
                } else {
                    Tools.showToast("支付失败");
                }
                System.out.println("支付:" + resultInfo + "|" + resultStatus);
                break;
        }
        return true;
    }

    @Override
    public void doEvents(EventBusUtils.Events msg) {
        super.doEvents(msg);
        switch (msg.cmd) {
            case Keys.KEY_PAY_WX_SUCCESS_BUY_PRODUCT:
                paySucess = true;
                jump();
                break;
            case Keys.KEY_FILL_ADDRESS_ID:
                // The picked address is shown through the same method as the default address,
                // which also sets addressId.
                MyAddressResp resp = (MyAddressResp) msg.data;
                addressId = resp.getAddress_id();
                getDefaultAddressCallback(resp);
                break;
            case Keys.KEY_REFRESH_CONFIRM_ORDER_DEFAUTL_ADDRESS:
                if (getPresenter() != null) {
                    getPresenter().getDefaultAddress();
                }
                break;
        }
    }

    private void jump() {
        EventBus.getDefault().post(new EventBusUtils.Events(Keys.KEY_CMD_REFRESH_MY));

        // Opens the result screen only when there are items. With an empty list this screen stays
        // open after the refresh event.
        if (shopcartResps != null && shopcartResps.size() > 0) {
            Intent intent = new Intent(mContext, PayProductResultActivity.class);
            intent.putExtra("key_beans", shopcartResps);
            intent.putExtra("key_string", orderId);
            ActivityUtils.launchActivity(mContext, intent);
            finish();
        }
    }
}
