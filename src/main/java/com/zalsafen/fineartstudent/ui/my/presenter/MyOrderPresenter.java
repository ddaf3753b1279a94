/*
 * Drives the paged order list and the actions on each order: loading pages, cancelling or deleting
 * an order, and requesting payment parameters. Paging state lives in DataListPresenter. The delete
 * action does not edit the view's list; it broadcasts EventBus events so subscribers reload, and
 * it only hides the dialog on the view. The payment call hands the server's PayResp to the view.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.DataListPresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.common.Keys;
import com.library.util.EventBusUtils;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.bean.resp.OrderListOutResp;
import com.zalsafen.fineartstudent.ui.my.contract.IMyOrderContract;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyOrderPresenter extends DataListPresenter<IMyOrderContract.IView> implements IMyOrderContract.IPresenter {


    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_size", "20");
        map.put("page", page);

        HttpLoader.getInstance().post("mine/mine-order", map, new HttpCallback<OrderListOutResp>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                // The server error is replaced by an empty-message throwable before reaching the
                // base class.
                loadListError(isLoadMore, new Throwable(""));
            }

            @Override
            public void onSuccess(OrderListOutResp resp) {
                loadListsuccess(isLoadMore, resp.getList());
            }
        });
    }

    @Override
    public void canelOrDelOrder(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", id);

        if (getView() != null) {
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("order/delete", map, new HttpCallback<OrderListOutResp>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                // Failure feedback uses a global short toast rather than the view, so it appears
                // even if the view has detached, and the server's error detail is not shown.
                ToastUtil.showShort("操作失败");
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(OrderListOutResp resp) {
                // Two events are posted in sequence, the numeric code 116 and then the order-list
                // refresh key. Subscribers to either are notified before the dialog is hidden.
                EventBus.getDefault().post(new EventBusUtils.Events<>(116));
                EventBus.getDefault().post(new EventBusUtils.Events<>(Keys.KEY_CMD_REFRESH_ORDER_LIST));
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void getPayParams(String type, String order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("order_id", order_id);

        if (getView() != null) {
            getView().showLoadingDialog();
        }
        HttpLoader.getInstance().post("order/transfer-pay", map, new HttpCallback<PayResp>() {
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
                    // The view receives the payment parameters before the dialog is hidden.
                    getView().getPayParamsOrderCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
