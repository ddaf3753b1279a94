/*
 * Shows the user's orders in a recycler view with pull-to-refresh and load-more, and lets the user
 * pay for an order. Tapping an item opens a bottom pay dialog. Confirming saves the chosen method
 * in payType and asks the presenter for pay parameters. The presenter then calls back into
 * getPayParamsOrderCallback, and optPayDetailInfo branches on the saved payType to start WeChat or
 * Alipay. Alipay results come back through mHandler into handleMessage, while WeChat success and
 * an outside refresh command arrive as EventBus events in doEvents; both success paths call
 * initData(true) again.
 */
package com.zalsafen.fineartstudent.ui.my.activity;

import android.app.Dialog;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.presenter.Presenter;
import com.common.http.bean.BaseBean;
import com.library.common.Constants;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.piano.Tools;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.OrderListResp;
import com.zalsafen.fineartstudent.ui.my.adapter.MyOrderAdapter;
import com.zalsafen.fineartstudent.ui.my.contract.IMyOrderContract;
import com.zalsafen.fineartstudent.ui.my.presenter.MyOrderPresenter;
import com.zalsafen.fineartstudent.widget.PayLayout;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import sellelix.cn.pay.AliPay;
import sellelix.cn.pay.PayParams;
import sellelix.cn.pay.WxPay;
import sellelix.cn.pay.bean.AliPayResult;

import ss.com.reslib.ResLibConfig;

/**
 * 我的订单
 *
 */
@Presenter(MyOrderPresenter.class)
public class MyOrderActivity extends BaseRecyclerViewActivity<OrderListResp, IMyOrderContract.IPresenter>
        implements IMyOrderContract.IView<OrderListResp>
{

    /**
     * Pay method taken from the dialog on confirm and read later by optPayDetailInfo, because the
     * presenter callback does not carry it; 1 starts WeChat, 2 starts Alipay, and any other value
     * (including the default 0) starts neither.
     */
    private int payType;

    @Override
    public int getContentViewRsId()
    {
        return R.layout.activity_my_order;
    }

    @Override
    public int getRecyclerId()
    {
        return R.id.recyclerView;
    }

    @Override
    public void init()
    {

    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void onClickDispatch(View v)
    {
        switch (v.getId())
        {
        }
    }

    @Override
    public void setViewsValue()
    {
        // Binds the adapter to the recycler view and sets the empty-state layout before refresh
        // and load-more are switched on and the first load is requested.
        mAdapter.setRecyclerView(getRecyclerView()).setEmptyViewResId(R.layout.empty_layout_order);
        getRecyclerView().setPullRefreshEnabled(true);
        getRecyclerView().setLoadingMoreEnabled(true);
        setupAdapter();
        initData(true);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter()
    {
        // Creates the adapter once and returns the same instance on later calls, so the item click
        // listener is attached only once.
        if (null != mAdapter)
        {
            return mAdapter;
        }
        mAdapter = new MyOrderAdapter(mContext, this);
        mAdapter.setOnItemClickListener(onItemClickListener);
        return mAdapter;
    }

    @Override
    public void addData(OrderListResp bean)
    {
    }


    @Override
    public void doEvents(EventBusUtils.Events event)
    {
        // Base event handling runs first; only the two order commands below are handled here.
        super.doEvents(event);
        switch (event.cmd)
        {
            // An explicit refresh command and WeChat success share one path, because the WeChat
            // result arrives as an event rather than through mHandler.
            case Keys.KEY_CMD_REFRESH_ORDER_LIST:
            case Keys.KEY_PAY_WX_SUCCESS_FULLY:
                // 刷新订单列表数据
                refreshOrderListAndMyData();
                break;
        }
    }

    // 支付点击
    BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener()
    {

        // Every item click opens the pay dialog whatever viewId is, and the cast relies on the
        // adapter passing only OrderListResp beans.
        @Override
        public void click(BaseBean bean, int viewId)
        {
            // 显示支付弹窗
            showPayDialog((OrderListResp) bean);
        }

        @Override
        public void click(String data, int viewId)
        {

        }
    };

    // ==============================================支付相关==================================================================
    private void showPayDialog(final OrderListResp bean)
    {
        // The layout is inflated without a parent, set as the dialog content, then the window is
        // stretched to full width and pinned to the bottom like a sheet.
        View view = View.inflate(mContext, R.layout.dialog_order_pay_sel, null);

        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme_NoTitle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 对齐底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Views are looked up through the dialog because they live in its content view, not in the
        // activity layout.
        final PayLayout paylayout = (PayLayout) dialog.findViewById(R.id.paylayout);
        FrameLayout fl_colse = (FrameLayout) dialog.findViewById(R.id.fl_colse);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_order_dialog_price = (TextView) dialog.findViewById(R.id.tv_order_dialog_price);
        tv_order_dialog_price.setText(bean.getPrice());

        tv_confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // payType is saved before the request is sent, since the callback reads the field,
                // not the argument passed here.
                dialog.cancel();
                payType = paylayout.mCurrPayType;
                // The layout's current type is sent as a string, e.g. 1 becomes "1", together with
                // the order id.
                getPresenter().getPayParams(String.valueOf(paylayout.mCurrPayType), bean.getOrder_id());
                showLoadingDialog();
            }
        });
        // Closing only dismisses the dialog; no request is made and payType keeps its previous
        // value.
        fl_colse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
            }
        });
    }


    // 获取支付参数成功, 支付窗口
    @Override
    public void getPayParamsOrderCallback(PayResp payResp)
    {
        optPayDetailInfo(payResp);
    }

    /**
     * 处理详细支付信息
     *
     * @param payResp
     */
    public void optPayDetailInfo(PayResp payResp)
    {
        // Only the fields for the selected channel are filled; the rest of payParams stays unset.
        PayParams payParams = new PayParams();

        switch (payType)
        {
            case 1: //微信
            {
                payParams.appid = payResp.appid;
                // The server-supplied appid is written into static fields, along with the name of
                // this screen, so code outside this activity can read them.
                ResLibConfig.WXPAY_APP_ID = payResp.appid;
                Constants.wxPayPos = "MyOrderActivity";
                //将该app注册到微信
                WXAPIFactory.createWXAPI(mContext, null).registerApp(payResp.appid);

                payParams.partnerid = payResp.partnerid;
                payParams.prepayid = payResp.prepayid;
                payParams.packageValue = payResp.getPackageX();
                payParams.noncestr = payResp.noncestr;
                payParams.timestamp = payResp.timestamp;
                payParams.sign = payResp.sign;

                // A null handler means the WeChat result never reaches handleMessage; the list
                // refreshes on the KEY_PAY_WX_SUCCESS_FULLY event instead.
                WxPay.pays(this, payParams, null);
                break;
            }
            case 2: // ali支付相关操作
            {
                // Alipay needs only the params string from the server.
                payParams.aliJson = payResp.params;
                // 结果通过 mHandler 回调到 handleMessage
                AliPay.pays(this, payParams, mHandler);
                break;
            }
        }
    }


    // ali 后续处理
    @Override
    public boolean handleMessage(Message msg)
    {
        // Only what == 1, the Alipay result, is handled, yet true is returned for every message.
        switch (msg.what)
        {
            case 1:
            {
                // msg.obj is cast to a string map, so the Alipay result must be posted in that
                // form.
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000"))
                {
                    Tools.showToast("支付成功");
                    // 刷新订单列表数据
                    refreshOrderListAndMyData();
                    this.finish();
                }
                else
                {
                    Tools.showToast("支付失败");
                }
                break;
            }
        }
        return true;
    }

    /**
     * 刷新订单列表数据
     */
    private void refreshOrderListAndMyData()
    {
        // Same call as the first load in setViewsValue.
        initData(true);
    }
}
