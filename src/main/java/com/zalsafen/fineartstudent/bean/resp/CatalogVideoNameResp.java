package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A lesson name of a video course detail.
 */
public class CatalogVideoNameResp extends BaseBean {
    /**
     * Name only; the playable lessons of a course detail come separately in its videos list.
     */
    private String video_name;

    public String getVideo_name() {
        return video_name;
    }
}
