/*
 * Request for the district list of one city, the third step of the province-city-district cascade.
 */
package com.zalsafen.shop.bean.req;

import http.ObtainPath;

import request.CommonRequest;

/**
 * 省市区三级联动 - 区县列表 请求实体
 */
@ObtainPath("省市区三级联动 - 区县列表")
public class AreaReq extends CommonRequest {
    @Override
    public String postfix() {
        return "address/area-list";
    }


    /**
     * 城市id
     */
    public String city_id;
}
