/*
 * Read-only pair of a video type id and its display name, both kept as Strings, as listed by the
 * video type reply.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A video type of "video-lesson/video-type-list".
 */
public class CourseVideoTypeResp extends BaseBean {
    private String video_type_id;
    private String video_type_name;

    public String getVideo_type_id() {
        return video_type_id;
    }

    public String getVideo_type_name() {
        return video_type_name;
    }
}
