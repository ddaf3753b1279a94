/*
 * Read-only video course detail. It holds identity and display strings, purchase state and counts
 * kept as strings, purchase notes, and two lists: the lesson names and the full CatalogVideoResp
 * entries.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;
import java.util.List;

/**
 * Reply of "video-lesson/video-lesson-info"; passed between screens as Serializable.
 */
public class CourseVideoDetailResp extends BaseBean {
    private String video_lesson_id;
    private String video_lesson_name;
    private String video_lesson_url;
    private String cover_url;
    private String share_url;
    private String title;
    private String is_pay;
    private String coin;
    private String video_num;
    private String amount;
    private String student_num;
    private String desc;
    private String goal;
    private List<String> notes_to_buy;
    /**
     * Each element wraps one lesson name string. The full per-video data is in videos.
     */
    private List<CatalogVideoNameResp> video_name;
    /**
     * The entries are Parcelable, so a single video can be passed on by itself.
     */
    private List<CatalogVideoResp> videos;

    public String getVideo_lesson_id() {
        return video_lesson_id;
    }

    public String getVideo_lesson_name() {
        return video_lesson_name;
    }

    public String getVideo_lesson_url() {
        return video_lesson_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getCoin() {
        return coin;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getAmount() {
        return amount;
    }

    public String getStudent_num() {
        return student_num;
    }

    public String getDesc() {
        return desc;
    }

    public String getGoal() {
        return goal;
    }

    public List<String> getNotes_to_buy() {
        return notes_to_buy;
    }

    public List<CatalogVideoNameResp> getVideo_name() {
        return video_name;
    }

    public List<CatalogVideoResp> getVideos() {
        return videos;
    }
}
