/*
 * Drives order creation and payment requests for the pay screen. Each method builds a parameter
 * map, shows a loading dialog and posts to its own order endpoint. The response goes to the view's
 * matching callback, or on error the message is shown as a toast, and the dialog is hidden in that
 * branch. The two requests are independent: nothing in this class links a created order to a later
 * pay request.
 */
package com.zalsafen.fineartstudent.ui.pay.presenter;

import android.text.TextUtils;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.fineartstudent.bean.resp.CreatOrderResp;
import com.zalsafen.fineartstudent.ui.pay.contract.IOrderPayContract;

import java.util.HashMap;
import java.util.Map;

public class OrderPayPresenter extends AbsBasePresenter<IOrderPayContract.IView> implements IOrderPayContract.IPresenter {

    @Override
    public void getPayParams(String payType, String orderId) {
        // Keys are the field names the server receives, and values are put in as the caller passed
        // them.
        Map<String, Object> params = new HashMap<>();
        params.put("type", payType);
        params.put("order_id", orderId);

        if(getView() != null){
            getView().showLoadingDialog();
        }
        
        HttpLoader.getInstance().post("order/transfer-pay", params, new HttpCallback<PayResp>() {
            @Override
            public void onError(int errCode, Throwable e) {
                if (getView() != null && e != null) {
                    getView().showToast(e.getMessage(), true);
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

    @Override
    public void creatOrder(String goodsId, String name, String chapterId, String phone,String schoolId,String price,String wxNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", goodsId);
        // Here type is always the fixed string "1", unlike getPayParams, where it carries the
        // caller's pay type.
        params.put("type", "1");
        params.put("name", name);
        params.put("chapter_id", chapterId);
        params.put("phone", phone);
        params.put("school_id", schoolId);
        params.put("price", price);
        // A null or empty wxNum is sent as an empty string, so null becomes "" while "abc" passes
        // through unchanged.
        params.put("wx_num", TextUtils.isEmpty(wxNum)?"":wxNum);

        if(getView() != null){
            getView().showLoadingDialog();
        }

        HttpLoader.getInstance().post("order/create-order", params, new HttpCallback<CreatOrderResp>() {
            @Override
            public void onError(int errCode, Throwable e) {
                if (getView() != null && e != null) {
                    getView().showToast(e.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(CreatOrderResp resp) {
                // The callback runs before the dialog is hidden, so the loading state is still
                // showing while the view handles the created order.
                if (getView() != null) {
                    getView().creatOrderCallback(resp);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
