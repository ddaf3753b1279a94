/*
 * Loads the address levels one request at a time: province, then city, area and school, each
 * filtered by the id chosen at the level above. Each result list goes to the AddressSelector given
 * at construction. Every request is a POST through the shared HttpLoader with a fresh parameter
 * map, and ids are sent as decimal strings, so 12 becomes "12". A failure shows the exception
 * message as a short toast and passes nothing to the selector.
 */
package com.zalsafen.shop.widget.addresssel;

import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;
import com.library.util.piano.ToastUtil;
import com.zalsafen.shop.widget.addresssel.bean.City;
import com.zalsafen.shop.widget.addresssel.bean.County;
import com.zalsafen.shop.widget.addresssel.bean.Province;
import com.zalsafen.shop.widget.addresssel.bean.SchoolResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressSelPresenter {
    /**
     * May be null; each success callback checks it and drops the data when it is.
     */
    private AddressSelector selector;

    public AddressSelPresenter(AddressSelector selector){
        this.selector = selector;
    }

    /**
     * Sends an empty parameter map, since provinces are the top level and need no parent id.
     */
    public void getDataProvince(){
        Map<String, Object> map = new HashMap<>();
        HttpLoader.getInstance().post("address/province-list", map, new HttpCallback<List<Province>>() {
            @Override
            public void onError(int code, Throwable e) {
                ToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<Province> data) {
                if (selector != null) {
                    selector.retrieveProvinces(data);
                }
            }
        });
    }

    public void getDataCity(int provinceId){
        Map<String, Object> map = new HashMap<>();
        map.put("province_id", provinceId+"");
        HttpLoader.getInstance().post("address/city-list", map, new HttpCallback<List<City>>() {
            @Override
            public void onError(int code, Throwable e) {
                ToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<City> data) {
                if (selector != null) {
                    selector.retrieveCitiesWith(data);
                }
            }
        });
    }

    public void getDataArea(int cityId){
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", cityId+"");
        HttpLoader.getInstance().post("address/area-list", map, new HttpCallback<List<County>>() {
            @Override
            public void onError(int code, Throwable e) {
                ToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<County> data) {
                if (selector != null) {
                    selector.retrieveCountiesWith(data);
                }
            }
        });
    }

    /**
     * School results are passed to retrieveStreetsWith, so schools fill the street slot that
     * OnAddressSelectedListener reports.
     */
    public void getDataShool(int areaId){
        Map<String, Object> map = new HashMap<>();
        map.put("area_id", areaId+"");
        HttpLoader.getInstance().post("address/school-list", map, new HttpCallback<List<SchoolResp>>() {
            @Override
            public void onError(int code, Throwable e) {
                ToastUtil.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(List<SchoolResp> data) {
                if (selector != null) {
                    selector.retrieveStreetsWith(data);
                }
            }
        });
    }


}
