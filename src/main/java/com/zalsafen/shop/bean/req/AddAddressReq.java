/*
 * Request for creating a new delivery address: postfix supplies the endpoint path, and the public
 * fields carry the consignee, the province, city and district ids, and the street address.
 */
package com.zalsafen.shop.bean.req;

import http.ObtainPath;

import request.CommonRequest;

/**
 * 添加收货地址 请求实体
 */
@ObtainPath("添加收货地址")
public class AddAddressReq extends CommonRequest {
    /**
     * Returns the relative endpoint path for creating an address.
     */
    @Override
    public String postfix() {
        return "address/add-delivery-address";
    }


    /**
     * 收货人姓名
     */
    public String consignee_name;

    /**
     * 收货人联系电话
     */
    public String consignee_phone;
    /**
     * 省份id
     */
    public String province_id;
    /**
     * 城市id
     */
    public String city_id;
    /**
     * 县/区id
     */
    public String area_id;
    /**
     * 详细地址
     */
    public String address;
    /**
     * 是否为默认地址：1默认，0非默认
     */
    public String is_default;
}
