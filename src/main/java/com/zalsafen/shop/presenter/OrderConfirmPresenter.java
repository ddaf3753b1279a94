/*
 * Supports order confirmation. It picks the default delivery address out of the full address list,
 * creates an order from the goods, price and address the caller supplies, and requests payment
 * parameters for an order id. The presenter keeps no fields: creatOrder needs an address_id and
 * getPayParams an order_id, and both must be passed in by the caller. Each call shows the loading
 * dialog first, and each success delivers its data to the view before hiding it.
 */
package com.zalsafen.shop.presenter;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.shop.bean.resp.CreatOrderShopResp;
import com.zalsafen.shop.bean.resp.MyAddressResp;
import com.zalsafen.shop.contract.IOrderConfirmContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmPresenter extends AbsBasePresenter<IOrderConfirmContract.IView> implements IOrderConfirmContract.IPresenter {
    @Override
    public void getDefaultAddress() {
        // No filter is sent, so the whole address list is fetched and the default is picked out
        // locally.
        HashMap<String, Object> maps = new HashMap<>();
        if(getView()!=null) getView().showLoadingDialog();
        HttpLoader.getInstance().post("address/delivery-address-list",maps, new HttpCallback<List<MyAddressResp>>(){
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null){
                    getView().showToast(e.getMessage(),true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(List<MyAddressResp> response) {
                if(getView()!=null){
                    // This calls the private overload below, so the view receives null when no
                    // address in the list is flagged as default.
                    getView().getDefaultAddressCallback(getDefaultAddress(response));
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    // Returns the first address flagged as default ("1"), or null if none is.
    private MyAddressResp getDefaultAddress(List<MyAddressResp> response) {
        if(response==null) return null;
        for(MyAddressResp addressResp:response){
            // An address with a null is_default is skipped; an empty or missing
            // list returns null.
            if("1".equals(addressResp.getIs_default())){
                return addressResp;
            }
        }
        return null;
    }

    @Override
    public void creatOrder(String goods_id, String remarks, String price, String is_cart, String address_id, String attributes_id, String is_exchange, String goods_num) {
        // Every argument is a String and goes into the map unchanged under the server's parameter
        // names. is_cart and is_exchange are passed through without any interpretation here.
        Map<String,Object> maps=new HashMap<>();
        maps.put("goods_id",goods_id);
        maps.put("remarks",remarks);
        maps.put("price",price);
        maps.put("is_cart",is_cart);
        maps.put("address_id",address_id);
        maps.put("attributes_id",attributes_id);
        maps.put("is_exchange",is_exchange);
        maps.put("goods_num",goods_num);
        if(getView()!=null) getView().showLoadingDialog();
        // The created order response goes straight to creatOrderCallback, and its contents are not
        // inspected here.
        HttpLoader.getInstance().post("pay/create-order",maps, new HttpCallback<CreatOrderShopResp>(){
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null){
                    getView().showToast(e.getMessage(),true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(CreatOrderShopResp response) {
                if(getView()!=null){
                    getView().creatOrderCallback(response);
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void getPayParams(String type, String order_id) {
        // Only type and order_id are sent. order_id comes from the caller rather than being stored
        // from creatOrder's response.
        Map<String,Object> maps=new HashMap<>();
        maps.put("type",type);
        maps.put("order_id",order_id);
        if(getView()!=null) getView().showLoadingDialog();
        // PayResp comes from the common module's bean package rather than the shop beans, and it
        // is forwarded whole to getPayParamsOrderCallback.
        HttpLoader.getInstance().post("pay/transfer-pay",maps, new HttpCallback<PayResp>(){
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null){
                    getView().showToast(e.getMessage(),true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(PayResp response) {
                if(getView()!=null){
                    getView().getPayParamsOrderCallback(response);
                    getView().hideLoadingDialog();
                }
            }
        });
    }
}
