/*
 * Request for the city list of one province, the second step of the cascade.
 */
package com.zalsafen.shop.bean.req;

import http.ObtainPath;

import request.CommonRequest;

/**
 * 省市区三级联动 - 城市列表 请求实体
 */
@ObtainPath("省市区三级联动 - 城市列表")
public class CityReq extends CommonRequest {
    @Override
    public String postfix() {
        return "address/city-list";
    }


    /**
     * 省份id
     */
    public String province_id;
}
