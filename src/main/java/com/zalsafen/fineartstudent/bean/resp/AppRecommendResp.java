package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Reply of "mine/recommend": the poster image url.
 */
public class AppRecommendResp extends BaseBean {
    /**
     * There is no setter, so code can only read this value.
     */
    private String recommend;

    public String getRecommend() {
        return recommend;
    }
}
