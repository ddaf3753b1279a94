/*
 * Drives the add/edit address screen. It fetches the province, city and area lists for the region
 * pickers and submits either a new or an edited delivery address. Every request goes through the
 * shared HttpLoader and is answered asynchronously, so each callback rechecks getView(), because
 * the view may be gone when the response arrives. Province loading and both save calls wrap the
 * request in the loading dialog, while city and area lookups run without one. getCityData takes a
 * province id and getAreaData a city id, so the lists are fetched one level at a time.
 */
package com.zalsafen.shop.presenter;

import com.base.ui.presenter.AbsBasePresenter;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.zalsafen.shop.bean.req.AddAddressReq;
import com.zalsafen.shop.bean.req.AreaReq;
import com.zalsafen.shop.bean.req.CityReq;
import com.zalsafen.shop.bean.req.ModifyAddressReq;
import com.zalsafen.shop.bean.resp.AreaResp;
import com.zalsafen.shop.bean.resp.CityResp;
import com.zalsafen.shop.bean.resp.ProvinceResp;
import com.zalsafen.shop.contract.AddAddressContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAddresssPresenter extends AbsBasePresenter<AddAddressContract.IView> implements AddAddressContract.IPresenter {

    @Override
    public void getProvinceData() {
        // Left empty because the province list takes no parameters.
        HashMap<String, Object> maps = new HashMap<>();
        if(getView()!=null) {
            getView().showLoadingDialog();
        }
        HttpLoader.getInstance().post("address/province-list", maps, new HttpCallback<List<ProvinceResp>>(){
            @Override
            public void onError(int code, Throwable e) {
                // The dialog and the toast are both handled only when e is non-null, and the toast
                // shows that Throwable's message.
                if(getView()!=null&&e!=null) {
                    getView().hideLoadingDialog();
                    getView().showToast(e.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(List<ProvinceResp> response) {
                if(getView()!=null) {
                    getView().hideLoadingDialog();
                    getView().getProvinceDataSuccess(response);
                }
            }
        });
    }

    @Override
    public void getCityData(String province_id) {
        // Unlike the province call, the request bean is handed to postWithForm in place of a path
        // and a map, and no loading dialog is shown for this lookup.
        CityReq cityReq=new CityReq();
        cityReq.province_id=province_id;
        HttpLoader.getInstance().postWithForm(cityReq, new HttpCallback<List<CityResp>>(){
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null) {
                    getView().showToast(e.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(List<CityResp> response) {
                // The list goes to the view unchanged, with no filtering or default selection done
                // here.
                if(getView()!=null) {
                    getView().getCityDataSuccess(response);
                }
            }
        });
    }

    @Override
    public void getAreaData(String city_id) {
        // Mirrors getCityData one level down: the city id goes in an AreaReq bean, and no dialog
        // is shown.
        AreaReq areaReq=new AreaReq();
        areaReq.city_id=city_id;
        HttpLoader.getInstance().postWithForm(areaReq, new HttpCallback<List<AreaResp>>(){
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null) {
                    getView().showToast(e.getMessage(), true);
                }
            }

            @Override
            public void onSuccess(List<AreaResp> response) {
                if(getView()!=null) {
                    getView().getAreaDataSuccess(response);
                }
            }
        });
    }

    @Override
    public void saveAddress(AddAddressReq addAddressReq) {
        // Copies the request bean field by field into the map. The keys are the server's parameter
        // names, so renaming one changes what the endpoint receives. Null fields still become
        // entries, since HashMap permits null values.
        Map<String,Object> maps=new HashMap<>();
        maps.put("province_id",addAddressReq.province_id);
        maps.put("city_id",addAddressReq.city_id);
        maps.put("area_id",addAddressReq.area_id);
        maps.put("address",addAddressReq.address);
        maps.put("is_default",addAddressReq.is_default);
        maps.put("consignee_name",addAddressReq.consignee_name);
        maps.put("consignee_phone",addAddressReq.consignee_phone);
        if(getView()!=null)getView().showLoadingDialog();
        // Creation uses address/add-delivery-address, and success is reported through the same
        // saveAddressSuccess that the edit path uses.
        HttpLoader.getInstance().post("address/add-delivery-address",maps, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null){
                    getView().hideLoadingDialog();
                    getView().showToast(e.getMessage(),true);
                }
            }

            @Override
            public void onSuccess(BaseBean response) {
                if(getView()!=null){
                    getView().hideLoadingDialog();
                    getView().saveAddressSuccess();
                }
            }
        });
    }

    @Override
    public void modifyAddress(ModifyAddressReq modifyAddressReq) {
        // Holds the same field set as saveAddress plus address_id, which tells the server which
        // existing address the values belong to.
        Map<String,Object> maps=new HashMap<>();
        maps.put("address_id",modifyAddressReq.address_id);
        maps.put("province_id",modifyAddressReq.province_id);
        maps.put("city_id",modifyAddressReq.city_id);
        maps.put("area_id",modifyAddressReq.area_id);
        maps.put("address",modifyAddressReq.address);
        maps.put("is_default",modifyAddressReq.is_default);
        maps.put("consignee_name",modifyAddressReq.consignee_name);
        maps.put("consignee_phone",modifyAddressReq.consignee_phone);
        if(getView()!=null)getView().showLoadingDialog();
        HttpLoader.getInstance().post("address/save-delivery-address",maps, new HttpCallback<BaseBean>() {
            @Override
            public void onError(int code, Throwable e) {
                if(getView()!=null&&e!=null){
                    getView().hideLoadingDialog();
                    getView().showToast(e.getMessage(),true);
                }
            }

            @Override
            public void onSuccess(BaseBean response) {
                // Editing also ends in saveAddressSuccess, so the view cannot tell from the
                // callback whether it added or edited.
                if(getView()!=null){
                    getView().hideLoadingDialog();
                    getView().saveAddressSuccess();
                }
            }
        });
    }
}
