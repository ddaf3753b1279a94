/*
 * Contract for the product detail screen. The presenter loads a product by id, reads the cart
 * count, and adds a product with a chosen attribute and quantity to the cart; the results return
 * through the three view callbacks.
 */
package com.zalsafen.shop.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.shop.bean.resp.ProductDetailResp;
import com.zalsafen.shop.bean.resp.ShopcartNumberResp;

public interface IProductDetailContract {

    interface IView extends IBaseMvpView<IPresenter> {

        void getProductDetailCallback(ProductDetailResp data);

        void getShopcartNumberCallback(ShopcartNumberResp resp);

        /**
         * Carries no data, so the view must request getShopcartNumber again to show an updated
         * count.
         */
        void addShopcartCallback();
    }

    interface IPresenter extends IBaseMvpPresenter<IView> {

        void getProductDetail(String goods_id);

        void getShopcartNumber();

        /**
         * Quantity and attribute id are strings, like the fields of ShopcartResp.
         */
        void addShopcart(String goods_id,String attributes_id,String goods_num);
    }
}
