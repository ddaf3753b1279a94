/*
 * Read-only carrier for one video course entry, with every value, counts and prices included, kept
 * as a String exactly as received.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A video course (lesson/my-video-lesson, video-lesson/video-lesson-list).
 */
public class CourseVideoResp extends BaseBean {
    private String video_lesson_id;
    private String video_lesson_name;
    private String title;
    private String cover_url;
    private String name;
    /**
     * Student count, amount and coin are Strings, so callers must parse them before doing any
     * arithmetic or numeric comparison.
     */
    private String student_num;
    private String amount;
    private String coin;

    public String getVideo_lesson_id() { return video_lesson_id; }
    public String getVideo_lesson_name() { return video_lesson_name; }
    public String getTitle() { return title; }
    public String getCover_url() { return cover_url; }
    public String getName() { return name; }
    public String getStudent_num() { return student_num; }
    public String getAmount() { return amount; }
    public String getCoin() { return coin; }
}
