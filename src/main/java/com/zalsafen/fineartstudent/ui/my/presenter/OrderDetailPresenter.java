/*
 * Serves an order detail screen with two detail lookups and two actions. getProductOrderDetail and
 * getData both post an order_id, but they go to different endpoints and parse into different
 * response types, each delivered to its own view callback. Cancel or delete reports back through a
 * view callback rather than EventBus. Payment picks its endpoint from goods_type. Each request
 * shows the loading dialog before posting.
 */
package com.zalsafen.fineartstudent.ui.my.presenter;

import android.text.TextUtils;

import cn.zalsafen.common.bean.resp.OrderAllDetailResp;
import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.bean.resp.OrderDetailResp;
import com.zalsafen.fineartstudent.bean.resp.OrderListOutResp;
import com.zalsafen.fineartstudent.ui.my.contract.IOrderDetailContract;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresenter extends AbsBasePresenter<IOrderDetailContract.IView> implements IOrderDetailContract.IPresenter {


    @Override
    public void getProductOrderDetail(String order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);

        if (getView() != null) {
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("goods-order/order-info", map, new HttpCallback<OrderAllDetailResp>() {
            @Override
            public void onError(int responseCode, Throwable throwable) {
                if (getView() != null) {
                    if (throwable != null) {
                        getView().showToast(throwable.getMessage(), true);
                        // The dialog is hidden here only when a throwable accompanies the error.
                        getView().hideLoadingDialog();
                    }
                }
            }

            @Override
            public void onSuccess(OrderAllDetailResp resp) {
                if (getView() != null) {
                    getView().getProductOrderDetailCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void getData(String order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);

        if (getView() != null) {
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("order/order-info", map, new HttpCallback<OrderDetailResp>() {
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
            public void onSuccess(OrderDetailResp resp) {
                if (getView() != null) {
                    // The view callback runs before the dialog is dismissed.
                    getView().getDataCallback(resp);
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
                // The global toast shows even if the view has detached, and the server's error
                // message is not shown.
                ToastUtil.showShort("操作失败");
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(OrderListOutResp resp) {
                if (getView() != null) {
                    getView().canelOrDelOrderCallback();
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
        // goods_type null or "" gives order/transfer-pay, and so does "1". Only the exact string
        // "4" switches to pay/transfer-pay. The isEmpty test comes first, so equals is never
        // called on null.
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
                    // The PayResp is handed to the view unchecked, and then the dialog is hidden.
                    getView().getPayParamsOrderCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
