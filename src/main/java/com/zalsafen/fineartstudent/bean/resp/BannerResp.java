/*
 * Read-only home banner item holding a cover image, a title, and a jump type that picks either the
 * H5 url or the lesson id as the target.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Home banner item; jump_type "1" opens h5_url, "2" opens the lesson lesson_id.
 */
public class BannerResp extends BaseBean {
    private String cover_url;
    /**
     * Kept as a string, so compare it with "1" or "2", not with ints.
     */
    private String jump_type;
    private String title;
    private String h5_url;
    private String lesson_id;

    public String getCover_url() { return cover_url; }
    public String getJump_type() { return jump_type; }
    public String getTitle() { return title; }
    public String getH5_url() { return h5_url; }
    public String getLesson_id() { return lesson_id; }
}
