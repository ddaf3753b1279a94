/*
 * Contract for a nearby-products list that builds on the generic data-list contract. It adds a
 * request for product categories, which return as ShopModuleResp modules, and a setter that hands
 * a category id to the presenter.
 */
package com.zalsafen.shop.contract;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;
import com.zalsafen.shop.bean.resp.ShopModuleResp;

import java.util.List;

public interface INearContract {

    interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {
        void getProductTypesCallback(List<ShopModuleResp> modules);
    }

    interface IPresenter extends DataListContract.Presenter {
        void getProductTypes();
        /**
         * Stores the category id on the presenter; it does not itself trigger a load.
         */
        void setCategory_id(String category_id);
    }
}
