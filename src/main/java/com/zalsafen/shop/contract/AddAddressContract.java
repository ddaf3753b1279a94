/*
 * Contract between the address edit screen and its presenter. The presenter loads the province,
 * city and district lists in cascade: getProvinceData, then getCityData with a chosen province id,
 * then getAreaData with a chosen city id. Each result returns through the matching view callback,
 * and failures go to showError as text. Both creating and updating an address report completion
 * through the single saveAddressSuccess callback.
 */
package com.zalsafen.shop.contract;

import com.base.ui.presenter.IBaseMvpPresenter;
import com.base.ui.view.IBaseMvpView;
import com.zalsafen.shop.bean.req.AddAddressReq;
import com.zalsafen.shop.bean.req.ModifyAddressReq;
import com.zalsafen.shop.bean.resp.AreaResp;
import com.zalsafen.shop.bean.resp.CityResp;
import com.zalsafen.shop.bean.resp.ProvinceResp;

import java.util.List;

public class AddAddressContract {
    public interface IView extends IBaseMvpView<IPresenter> {
        void showError(String error);

        void getProvinceDataSuccess(List<ProvinceResp> provinces);
        void getCityDataSuccess(List<CityResp> citys);
        void getAreaDataSuccess(List<AreaResp> areas);
        void saveAddressSuccess();
    }

    public interface IPresenter extends IBaseMvpPresenter<IView> {
        void getProvinceData();

        void getCityData(String provinceId);

        void getAreaData(String cityId);

        /**
         * Takes a fully built request; the contract itself does no validation of its fields.
         */
        void saveAddress(AddAddressReq request);

        /**
         * Has no success callback of its own in the view, so its completion must share
         * saveAddressSuccess.
         */
        void modifyAddress(ModifyAddressReq request);
    }
}
