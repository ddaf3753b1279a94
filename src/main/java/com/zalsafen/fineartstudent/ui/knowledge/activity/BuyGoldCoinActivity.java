/*
 * Lets the user pick a gold coin package from a three-column grid, create an order for it and pay
 * for it by WeChat or Alipay. setViewsValue asks the presenter for the packages, and
 * getGoldCoinTypeCallback fills the purchase terms and the grid. A grid tap stores the chosen
 * package, and tapping buy creates an order. creatOrderCallback keeps the order id and opens a
 * bottom pay dialog, whose confirm button records the pay type and requests payment parameters.
 * getPayParamsOrderCallback then starts the matching payment. WeChat success comes back as an
 * EventBus event and Alipay success as a Handler message, and both end in jump.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.app.Dialog;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.activity.BaseActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.common.http.bean.BaseBean;
import com.library.common.Constants;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.piano.Tools;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.BuyGoldCoinOutResp;
import com.zalsafen.fineartstudent.bean.resp.BuyGoldCoinResp;
import com.zalsafen.fineartstudent.bean.resp.CreatOrderResp;
import com.zalsafen.fineartstudent.ui.knowledge.adapter.BuyGoldCoinAdapter;
import com.zalsafen.fineartstudent.ui.knowledge.contract.IBuyGoldCoinContract;
import com.zalsafen.fineartstudent.ui.knowledge.presenter.BuyGoldCoinPresenter;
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

@Presenter(BuyGoldCoinPresenter.class)
public class BuyGoldCoinActivity extends BaseActivity<IBuyGoldCoinContract.IPresenter> implements IBuyGoldCoinContract.IView {

    private BuyGoldCoinAdapter mAdapter;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.tv_buy)
    TextView tv_buy;//购买
    @BindView(R.id.tv_clause)
    TextView tv_clause;//购买条款声明
    private String orderId;
    /**
     * Copied from the dialog's PayLayout on confirm. optPayDetailInfo reads 1 as WeChat and 2 as
     * Alipay; any other value starts no payment.
     */
    private int payType;//支付方式
    /**
     * The package last tapped in the grid. It stays null until the first tap, so tapping buy does
     * nothing before a selection. showPayDialog reads it again for the displayed price.
     */
    private BuyGoldCoinResp buyGoldCoinResp;
    /**
     * Set true on either success path just before jump.
     */
    public boolean paySucess=false;

    @Override
    public void onClickDispatch(View view) {
        int vId = view.getId();
        if(vId==R.id.tv_buy){
            creatOrder();
        }
    }

    private void creatOrder(){
        // Requires a selected package with a non-empty id and money, plus a presenter. Otherwise
        // the tap is ignored with no message.
        if(buyGoldCoinResp!=null&&!TextUtils.isEmpty(buyGoldCoinResp.getMoney_coin_id())&&!TextUtils.isEmpty(buyGoldCoinResp.getMoney())&&getPresenter()!=null){
            getPresenter().creatOrder(buyGoldCoinResp.getMoney_coin_id(), buyGoldCoinResp.getMoney());
        }
    }
    @Override
    public void initListener() {
        tv_buy.setOnClickListener(this);
    }

    @Override
    public void doEvents(EventBusUtils.Events event) {
        super.doEvents(event);
        // WxPay.pays is given no handler, so WeChat success reaches this screen only as this
        // event. It then follows the same path as Alipay success.
        if(event.cmd == Keys.KEY_PAY_WX_SUCCESS_BUY_COINS){
            paySucess=true;
            jump();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setViewsValue() {
        if(getPresenter()!=null){
            // Only starts the request; the data arrives later in getGoldCoinTypeCallback.
            getPresenter().getGoldCoinType();
        }
        rv_view.setNestedScrollingEnabled(false);
        rv_view.setHasFixedSize(true);
        rv_view.setFocusable(false);
        // Packages are laid out three per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        rv_view.setLayoutManager(gridLayoutManager);
        mAdapter=new BuyGoldCoinAdapter(mContext);
        rv_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void click(BaseBean e, int position) {
                // Only records the selection; no order is created until tv_buy is tapped.
                buyGoldCoinResp=(BuyGoldCoinResp)e;
            }

            @Override
            public void click(String eventType, int position) {

            }
        });
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_buy_gold_coin;
    }

    @Override
    public void getGoldCoinTypeCallback(BuyGoldCoinOutResp resp) {
        if(resp==null){
            return;
        }
        // The terms text is replaced only when the server sends non-empty notes; otherwise the
        // layout's own text stays.
        if(!TextUtils.isEmpty(resp.getNotes_to_buy())){
            tv_clause.setText(resp.getNotes_to_buy());
        }
        setAdapterData(resp.getList());
    }

    private void setAdapterData(List<BuyGoldCoinResp> list){
        // A null or empty list leaves the grid as it is.
        if(list==null||list.size()<=0){
            return;
        }
        mAdapter.addData(list);
    }

    @Override
    public void creatOrderCallback(CreatOrderResp resp) {
        // Kept so the confirm button in the dialog can send it with the pay-params request.
        orderId = resp.getOrder_id();
        showPayDialog();
    }
    private void showPayDialog() {
        View view = View.inflate(mContext, R.layout.dialog_order_pay_sel, null);
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Pins the dialog to the bottom of the screen and stretches it to full width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        //设置样式
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        // Tapping outside or on the close button dismisses the dialog without requesting pay
        // parameters.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final PayLayout paylayout = (PayLayout) dialog.findViewById(R.id.paylayout);
        FrameLayout fl_colse = (FrameLayout) dialog.findViewById(R.id.fl_colse);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_orderprice = (TextView) dialog.findViewById(R.id.tv_order_dialog_price);
        tv_orderprice.setText(buyGoldCoinResp.getMoney());
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PayLayout's current type is used twice. It is stored in payType to choose
                // the channel later, and sent as a string with orderId to the presenter. A loading
                // dialog is shown while waiting.
                dialog.cancel();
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

    @Override
    public void getPayParamsOrderCallback(PayResp resp) {
        optPayDetailInfo(resp);
    }

    public void optPayDetailInfo(PayResp data) {
        PayParams payParams = new PayParams();
        switch (payType) {
            case 1://微信支付
                // Records this screen as the origin of the WeChat payment in a shared static
                // field. ResLibConfig also receives the app id from the response.
                Constants.wxPayPos = "BuyGoldCoinActivity";

                payParams.appid = data.appid;
                ResLibConfig.WXPAY_APP_ID = data.appid;
                // Registers the app id returned by the server with the WeChat SDK before
                // WxPay.pays launches the payment.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                api.registerApp(data.appid);

                payParams.partnerid = data.partnerid;
                payParams.prepayid = data.prepayid;
                payParams.packageValue = data.getPackageX();
                payParams.noncestr = data.noncestr;
                payParams.timestamp = data.timestamp;
                payParams.sign = data.sign;
                WxPay.pays(this, payParams, null);
                break;
            case 2://支付宝支付
                payParams.aliJson = data.params;
                // mHandler receives the Alipay result, which handleMessage reads under what == 1.
                AliPay.pays(this, payParams, mHandler);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1://支付宝支付
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" counts as success. Any other status shows a failure toast and
                // keeps the screen open, so the user can try again.
                if(TextUtils.equals(resultStatus,"9000")){
                    Tools.showToast("支付成功");
                    paySucess=true;
                    jump();
                }else{
                    Tools.showToast("支付失败");
                }
                Log.e("tag", "支付:"+resultInfo+"|" + resultStatus );
                break;
        }
        return true;
    }

    private void jump(){
        // Posts two events, one announcing the coin purchase and one asking for the knowledge
        // detail to refresh, then closes this screen.
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_BUY_GOLD_COIN_SUCCESS));
        EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_REFRESH_KNOWLEDGE_DETAIL));
        finish();
    }


}
