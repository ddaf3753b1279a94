/*
 * Bundles the home page's banner list with a single featured CourseResp lesson, both read through
 * getters.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * home-page/home-list: the banners and the featured lesson.
 */
public class HomeTopResp extends BaseBean {
    private List<BannerResp> banner;
    private CourseResp lesson;

    public List<BannerResp> getBanner() { return banner; }
    public CourseResp getLesson() { return lesson; }
}
