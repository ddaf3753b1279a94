/*
 * Holds the list of video course entries returned by the video lesson list reply, read through one
 * getter.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;
import java.util.List;

/**
 * Reply of "video-lesson/video-lesson-list".
 */
public class CourseVideoListResp extends BaseBean {
    private List<CourseVideoResp> list;

    public List<CourseVideoResp> getList() {
        return list;
    }
}
