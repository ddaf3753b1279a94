/*
 * Backs one tab of a product-order list, filtered by a status this presenter holds, plus receipt
 * confirmation, cancel or delete, and payment for rows in that list. setOrderStatus should be
 * called before loadData, because loadData sends orderStatus as order_status and the field starts
 * out null. Actions that change an order broadcast EventBus events instead of editing the list, so
 * subscribers refresh. Payment results go to the view, with the same goods_type endpoint choice as
 * OrderDetailPresenter.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import android.text.TextUtils;

import cn.zalsafen.common.bean.resp.OrderAllItemResp;
import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.OrderListOutResp;
import com.zalsafen.fineartstudent.ui.my.contract.IOrderFragmentContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderFragmentPresenter extends DataListPresenter<IOrderFragmentContract.IView> implements IOrderFragmentContract.IPresenter {

    /**
     * Holds the server-side status filter as a string. It is null until setOrderStatus runs.
     */
    private String orderStatus;

    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_status", orderStatus);

        HttpLoader.getInstance().post("goods-order/order-list", map, new HttpCallback<List<OrderAllItemResp>>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                // The server error is replaced by an empty-message throwable.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(List<OrderAllItemResp> resp) {
                loadListsuccess(isLoadMore, resp);
            }
        });
    }

    @Override
    public void setOrderStatus(int status) {
        // 0 means all orders; other values map to the server status one lower
        if (status == 0) {
            orderStatus = "";
        } else {
            // Status 3 yields "2" and status 1 yields "0". So "0" is a real server status here,
            // distinct from the empty string used for status 0.
            orderStatus = (status - 1) + "";
        }
    }

    @Override
    public void confirmReceiveProduct(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);

        if (getView() != null) {
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("goods-order/confirm-receipt", map, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                // The global toast fires whether or not a view is attached, and no server detail
                // is shown.
                ToastUtil.showShort("操作失败");
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(BaseBean resp) {
                EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_CONFIRM_RECEIVE_PRODUCT));
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void canelOrDelOrder(String orderId, String goods_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("goods_type", goods_type);

        if (getView() != null) {
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("goods-order/order-delete", map, new HttpCallback<OrderListOutResp>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                // The toast and dialog dismissal do not depend on a throwable, unlike the payment
                // error path.
                ToastUtil.showShort("操作失败");
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(OrderListOutResp resp) {
                EventBus.getDefault().post(new EventBusUtils.Events<>(116));
                EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_REFRESH_ORDER_LIST_ALL));
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void getPayParams(String type, String order_id, String goods_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("order_id", order_id);

        if (getView() != null) {
            getView().showLoadingDialog();
        }
        String url;
        // Empty, null or any value other than "4" uses order/transfer-pay; "4" uses
        // pay/transfer-pay.
        if (TextUtils.isEmpty(goods_type) || !goods_type.equals("4")) {
            url = "order/transfer-pay";
        } else {
            url = "pay/transfer-pay";
        }

        HttpLoader.getInstance().post(url, map, new HttpCallback<PayResp>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                if (getView() != null) {
                    if (throwable != null) {
                        getView().showToast(throwable.getMessage(), true);
                        getView().hideLoadingDialog();
                    }
                }
            }

            @Override
            public void onSuccess(PayResp resp) {
                if (getView() != null) {
                    // The PayResp is passed on without a null check before the dialog is hidden.
                    getView().getPayParamsOrderCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
