/*
 * Request for updating an existing delivery address. It has the same fields as the create request
 * plus address_id, is not a subclass of it, and uses a different endpoint path.
 */
package com.zalsafen.shop.bean.req;

import http.ObtainPath;

import request.CommonRequest;

/**
 * 修改收货地址内容 请求实体
 */
@ObtainPath("修改收货地址内容")
public class ModifyAddressReq extends CommonRequest {
    @Override
    public String postfix() {
        // Points at the save endpoint, not the add endpoint used by AddAddressReq.
        return "address/save-delivery-address";
    }


    /**
     * 	收货地址Id
     */
    public String address_id;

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
