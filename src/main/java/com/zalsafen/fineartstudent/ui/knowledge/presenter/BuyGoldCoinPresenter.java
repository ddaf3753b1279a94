/*
 * Sends the gold-coin purchase requests through HttpLoader and passes each result to the attached
 * view. getGoldCoinType loads the coin options, creatOrder posts an order for a chosen item and
 * price, and getPayParams asks for payment data for an order. The presenter keeps no fields, so
 * the three are independent requests and any id one of them needs must come from the caller. Each
 * callback checks getView() for null first, so a response that arrives with no view attached is
 * dropped.
 */
package com.zalsafen.fineartstudent.ui.knowledge.presenter;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.BuyGoldCoinOutResp;
import com.zalsafen.fineartstudent.bean.resp.CreatOrderResp;
import com.zalsafen.fineartstudent.ui.knowledge.contract.IBuyGoldCoinContract;

import java.util.HashMap;
import java.util.Map;

public class BuyGoldCoinPresenter extends AbsBasePresenter<IBuyGoldCoinContract.IView> implements IBuyGoldCoinContract.IPresenter {

    @Override
    public void getGoldCoinType() {
        // This request sends an empty parameter map and, unlike the other two, shows no loading
        // dialog.
        HashMap<String, Object> params = new HashMap<>();
        HttpLoader.getInstance().post("order/money-coin", params, new HttpCallback<BuyGoldCoinOutResp>() {
            @Override
            public void onError(int status, Throwable throwable) {
                if (getView() != null && throwable != null) {
                    getView().showToast(throwable.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(BuyGoldCoinOutResp resp) {
                if (getView() != null) {
                    getView().getGoldCoinTypeCallback(resp);
                }
            }
        });
    }

    @Override
    public void creatOrder(String goodsId,String price) {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", goodsId);
        // Only goods_id and price carry caller data; type is fixed to "3" and the remaining fields
        // are sent as empty strings.
        params.put("type", "3");
        params.put("name", "");
        params.put("chapter_id", "");
        params.put("phone", "");
        params.put("school_id", "");
        params.put("price", price);
        params.put("wx_num", "");
        // The dialog shown here is hidden again in the callbacks below.
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("order/create-order", params, new HttpCallback<CreatOrderResp>() {
            @Override
            public void onError(int status, Throwable throwable) {
                if (getView() != null && throwable != null) {
                    getView().showToast(throwable.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(CreatOrderResp resp) {
                if (getView() != null) {
                    // The view gets the response before the dialog is hidden.
                    getView().creatOrderCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
    @Override
    public void getPayParams(String type, String orderId) {
        Map<String, Object> params = new HashMap<>();
        // Argument order matters: the first parameter is sent as "type" and the second as
        // "order_id", matching the interface's payType and id.
        params.put("type", type);
        params.put("order_id",orderId);
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("order/transfer-pay", params, new HttpCallback<PayResp>() {
            @Override
            public void onError(int status, Throwable throwable) {
                if (getView() != null && throwable != null) {
                    getView().showToast(throwable.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(PayResp resp) {
                if (getView() != null) {
                    getView().getPayParamsOrderCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }

}
