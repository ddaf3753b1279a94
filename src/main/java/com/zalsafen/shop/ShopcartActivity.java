/*
 * Shows the shopping cart as a pull-to-refresh list supplied by the base recycler activity, with a
 * select-all toggle, a total price line, a clear-cart button in the title bar and a checkout
 * button. Item selection lives in ShopcartActivityAdapter; isAllSel mirrors the select-all state
 * for toggling and for the bottom icon. The presenter pushes the total through
 * setShopcartTotalPriceShow and reports a finished clear through clearShopcartCallback, which
 * reloads the list and posts an event asking for the cart count to be refreshed. Checkout hands
 * the selected products to OrderConfirmActivity and closes the cart.
 */
package com.zalsafen.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.base.ui.activity.BaseRecyclerViewActivity;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.base.ui.dialog.BaseDialog;
import com.base.ui.dialog.CommonTipDialog;
import com.base.ui.presenter.Presenter;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.activity.ActivityUtils;
import com.library.util.piano.ToastUtil;
import com.library.util.res.ClickUtil;
import com.zalsafen.shop.adapter.ShopcartActivityAdapter;
import com.zalsafen.shop.bean.resp.ShopcartResp;
import com.zalsafen.shop.contract.IShopcartActivityContract;
import com.zalsafen.shop.presenter.ShopcartActivityPresenter;
import com.zalsafen.shop.widget.ShopTitleLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
@Presenter(ShopcartActivityPresenter.class)
public class ShopcartActivity extends BaseRecyclerViewActivity<ShopcartResp, IShopcartActivityContract.IPresenter> implements IShopcartActivityContract.IView<ShopcartResp> {

    private TextView tv_all_sel;
    private TextView tv_total_price;
    private ShopTitleLayout stl_title;
    private TextView tv_confirm;

    /**是否全选*/
    public boolean isAllSel = false;
    /**
     * Last total pushed by the presenter through setShopcartTotalPriceShow.
     */
    private double totalPrice;

    /**
     * Changes the flag without redrawing the icon; setBottomSelIcon must be called to show the new
     * state.
     */
    public void setAllSel(boolean allSel) {
        isAllSel = allSel;
    }

    @Override
    public void onClickDispatch(View view) {
        if (view == tv_all_sel) {//全选
            if (getAdapter() != null) {
                ShopcartActivityAdapter adapter = (ShopcartActivityAdapter) getAdapter();
                // Flips the state, e.g. false selects every item in the adapter, sets the flag to
                // true and then shows the shopcart_sel icon.
                if(isAllSel){//取消全选
                    adapter.setAllSel(false);
                    isAllSel = false;
                }else{//全选
                    adapter.setAllSel(true);
                    isAllSel = true;
                }
                setBottomSelIcon();
            }
        } else if(view == stl_title.tv_right){//清空购物车
            showClearProducts();
        } else if(view == tv_confirm){//去结算
            // The checkout steps run only when ClickUtil.isFastClick(1000) returns true.
            if (ClickUtil.isFastClick(1000)) {
                if (getAdapter() != null) {
                    ShopcartActivityAdapter adapter = (ShopcartActivityAdapter) getAdapter();
                    // An empty selection shows a toast and keeps the user on the cart.
                    if(adapter.getSelectedProducts().size()<=0){
                        ToastUtil.show("请选择商品");
                        return;
                    }
                    Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                    // The selected products go under "key_beans", and "key_string" carries the
                    // fixed value "1".
                    intent.putExtra("key_beans", adapter.getSelectedProducts());
                    intent.putExtra("key_string", "1");
                    ActivityUtils.launchActivity(mContext, intent);
                    // The cart closes after launching, so going back from order confirmation does
                    // not land on it again.
                    finish();
                }
            }
        }
    }

    /**
     *    显示清空购物车
     */
    private  void  showClearProducts(){
        // Cancel only dismisses; confirm dismisses and asks the presenter to clear the cart, whose
        // result comes back in clearShopcartCallback.
        CommonTipDialog.create(mContext)
                .setMessage("您将要清空购物车？")
                .setLeftButtonTextColor(R.color.color_999999)
                .setLeftButton("取消", new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View view, int id) {
                        dialog.dismiss();
                    }
                })
                .setRightButtonTextColor(R.color.color_FFCE00)
                .setRightButton("确认", new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View view, int id) {
                        dialog.dismiss();
                        getPresenter().clearShopcart();
                    }
                })
                .show(ShopcartActivity.this);
    }

    /**
     * 设置底部选择图标
     */
    public void setBottomSelIcon() {
        Drawable drawable;
        // shopcart_sel stands for everything selected, shopcart_nosel for anything else.
        if(isAllSel) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.shopcart_sel);
        }else{
            drawable = ContextCompat.getDrawable(mContext, R.drawable.shopcart_nosel);
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon is drawn to the left of the select-all text.
        tv_all_sel.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_my_shopcart;
    }

    @Override
    public void initView() {
        tv_all_sel = (TextView) findViewById(R.id.tv_all_sel);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        stl_title = (ShopTitleLayout) findViewById(R.id.stl_title);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initListener() {
        tv_all_sel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        stl_title.tv_right.setOnClickListener(this);
    }

    @Override
    public void setViewsValue() {
        // The empty_shop_list layout appears when the cart has no items.
        mAdapter.setRecyclerView(getRecyclerView())
                .setEmptyViewResId(R.layout.empty_shop_list);
        getRecyclerView().setPullRefreshEnabled(true);
        // goods-cart/list has no pages: the whole cart comes in one answer.
        getRecyclerView().setLoadingMoreEnabled(false);
        setupAdapter();
        // The first load starts only after setupAdapter has attached the adapter.
        initData(true);
    }

    @Override
    public int getRecyclerId() {
        return R.id.rv_view;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Created once and then reused, so the cast to ShopcartActivityAdapter in onClickDispatch
        // always sees this same instance.
        if (mAdapter != null)
            return mAdapter;
        return mAdapter = new ShopcartActivityAdapter(this);
    }

    @Override
    public void doEvents(EventBusUtils.Events event) {
        super.doEvents(event);
        switch (event.cmd) {

        }
    }

    @Override
    public void init() {

    }

    @Override
    public void setShopcartTotalPriceShow(double totalPrice) {
        // The yen sign is prefixed to the double as Java prints it, e.g. 12.5 shows "¥12.5" and 12
        // shows "¥12.0".
        tv_total_price.setText("\u00a5"+totalPrice);
        this.totalPrice = totalPrice;
    }

    @Override
    public void clearShopcartCallback() {
        // Reloads the now empty cart, then broadcasts KEY_CMD_REFRESH_SHOPCART_COUNT so that other
        // subscribers update their cart count.
        initData(true);
        EventBus.getDefault().post(new EventBusUtils.Events(Keys.KEY_CMD_REFRESH_SHOPCART_COUNT));
    }
}
