/*
 * Read-only pairing of a city name with the campuses listed under it.
 */
package com.zalsafen.fineartstudent.bean.resp;

import java.util.List;

import com.common.http.bean.BaseBean;

/**
 * One city of "order/school-list" with its campuses.
 */
public class CampusResp extends BaseBean {
    private String city_name;
    private List<CampusChildResp> list;

    public String getCity_name() {
        return city_name;
    }

    public List<CampusChildResp> getList() {
        return list;
    }
}
