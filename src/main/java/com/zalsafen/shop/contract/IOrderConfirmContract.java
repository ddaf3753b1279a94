/*
 * Contract for the order confirmation screen. The presenter fetches the default address, creates
 * an order and requests payment parameters. Each result comes back through its own view callback:
 * MyAddressResp, CreatOrderShopResp and PayResp.
 */
package com.zalsafen.shop.contract;

import cn.zalsafen.common.bean.resp.PayResp;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.shop.bean.resp.CreatOrderShopResp;
import com.zalsafen.shop.bean.resp.MyAddressResp;

public interface IOrderConfirmContract {
    interface IView extends IBaseMvpView<IPresenter> {

        void getDefaultAddressCallback(MyAddressResp resp);

        void getPayParamsOrderCallback(PayResp payResp);

        void creatOrderCallback(CreatOrderShopResp resp);
    }

    interface IPresenter extends IBaseMvpPresenter<IView> {

        void getDefaultAddress();

        /**
         * All eight arguments are strings passed by position, so swapping two neighbours still
         * compiles. Callers must follow this exact order.
         */
        void creatOrder(String address_id, String goods_info,String coupon_id,String remark,String source_type,
                        String pay_type,String delivery_type,String coupon_id_list);

        /**
         * Takes an order number and a pay type, both as strings.
         */
        void getPayParams(String order_num, String payType);
    }
}
