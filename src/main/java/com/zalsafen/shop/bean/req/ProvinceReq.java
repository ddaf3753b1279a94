/*
 * Request for the province list, the first step of the cascade; it takes no parameters.
 */
package com.zalsafen.shop.bean.req;

import http.ObtainPath;

import request.CommonRequest;

/**
 * 省市区三级联动 - 省份列表 请求实体
 */
@ObtainPath("省市区三级联动 - 省份列表")
public class ProvinceReq extends CommonRequest {
    @Override
    public String postfix() {
        return "address/province-list";
    }


}
