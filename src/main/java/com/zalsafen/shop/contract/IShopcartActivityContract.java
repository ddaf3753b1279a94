/*
 * Contract for the shopping cart screen, built on the generic data-list contract. It adds clearing
 * the whole cart, with a callback, and a price total that the view displays through
 * setShopcartTotalPriceShow.
 */
package com.zalsafen.shop.contract;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;
import com.zalsafen.shop.bean.resp.ShopcartResp;

import java.util.List;

public interface IShopcartActivityContract  {

    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {
        /**清空购物车回调*/
        void clearShopcartCallback();
        void setShopcartTotalPriceShow(double totalPrice);
    }

    interface IPresenter extends DataListContract.Presenter {
        /**清空购物车*/
        void clearShopcart();
        /**
         * Unlike the other calls, this returns its result directly, as a double computed from the
         * list the caller passes in.
         */
        double getShopcartTotalPrice(List<ShopcartResp> datas);
    }

}
