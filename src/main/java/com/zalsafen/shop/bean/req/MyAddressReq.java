/*
 * Request for the current user's delivery address list; it has no fields, only an endpoint path.
 */
package com.zalsafen.shop.bean.req;

import http.ObtainPath;

import request.CommonRequest;

@ObtainPath("获取用户的收货地址列表")
public class MyAddressReq extends CommonRequest {
    @Override
    public String postfix() {
        return "address/delivery-address-list";
    }
}
