/*
 * Contract for the address list screen, built on the data-list contract. It adds loading with an
 * optional loading indicator, deleting by address id, which is confirmed through
 * delAddressItemCallback, and error text passed to showError.
 */
package com.zalsafen.shop.contract;

import com.base.contract.DataListContract;
import com.common.http.bean.BaseBean;

public class MyAddressContract {
    public interface IView<B extends BaseBean> extends DataListContract.IDataListView<B> {
        void showError(String error);
        void delAddressItemCallback();
    }

    public interface IPresenter extends DataListContract.Presenter {
        /**
         * The flag lets a caller reload the list without showing a loading indicator.
         */
        void getAddressData(boolean showLoading);
        void delAddressItem(String addressId);
    }
}
