/*
 * Serves the product detail page. It loads one product's details, adds an item to the cart, and
 * fetches the cart count. The three requests are independent and share no state. Each shows the
 * loading dialog first; a success delivers the result before hiding the dialog, and an error shows
 * its toast before hiding it.
 */
package com.zalsafen.shop.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.shop.bean.resp.ProductDetailResp;
import com.zalsafen.shop.bean.resp.ShopcartNumberResp;
import com.zalsafen.shop.contract.IProductDetailContract;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailPresenter extends AbsBasePresenter<IProductDetailContract.IView> implements IProductDetailContract.IPresenter {
    @Override
    public void getProductDetail(String goods_id) {
        Map<String,Object> maps=new HashMap<>();
        // goods_id is the only input, and the full detail comes back as one ProductDetailResp.
        maps.put("goods_id",goods_id);
        if(getView()!=null) getView().showLoadingDialog();
        HttpLoader.getInstance().post("shopping-mall/goods-info",maps, new HttpCallback<ProductDetailResp>(){

            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null) {
                    getView().showToast(e.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(ProductDetailResp response) {
                if(getView()!=null){
                    getView().getProductDetailCallback(response);
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void addShopcart(String goods_id, String attributes_id, String num) {
        Map<String,Object> maps=new HashMap<>();
        // num is a String and goes out unchanged, so the quantity is not validated here.
        maps.put("goods_id",goods_id);
        maps.put("attributes_id",attributes_id);
        maps.put("num",num);
        if(getView()!=null) getView().showLoadingDialog();
        HttpLoader.getInstance().post("goods-cart/add",maps, new HttpCallback<BaseBean>(){
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null) {
                    getView().showToast(e.getMessage(), true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(BaseBean response) {
                if(getView()!=null){
                   // The view only learns that the add succeeded. An updated count needs a
                   // separate getShopcartNumber call.
                   getView().addShopcartCallback();
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void getShopcartNumber() {
        // Empty parameters: the count is requested without naming any product.
        HashMap<String, Object> maps = new HashMap<>();
        if(getView()!=null) getView().showLoadingDialog();
        HttpLoader.getInstance().post("goods-cart/num",maps, new HttpCallback<ShopcartNumberResp>(){
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null){
                    getView().showToast(e.getMessage(),true);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(ShopcartNumberResp response) {
                if(getView()!=null){
                   getView().getShopcartNumberCallback(response);
                    getView().hideLoadingDialog();
                }
            }
        });

    }
}
