/*
 * Read-only detail of one work: its name and image, the author's avatar, nickname and age, comment
 * and vote counts, the vote state, a web page url and the attached comments.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * task/task-info; is_thumb "1" means the user already voted.
 */
public class WorkDetailResp extends BaseBean {
    private String task_name;
    private String img_url;
    private String head_img;
    private String nickname;
    private String age;
    /**
     * The counts are Strings, so they must be parsed before being incremented or compared.
     */
    private String comment_count;
    private String thumb_count;
    private String is_thumb;
    private String h5_url;
    /**
     * Each entry is a WorkDetailCommentResp that carries its own type code.
     */
    private List<WorkDetailCommentResp> comment;

    public String getTask_name() { return task_name; }
    public String getImg_url() { return img_url; }
    public String getHead_img() { return head_img; }
    public String getNickname() { return nickname; }
    public String getAge() { return age; }
    public String getComment_count() { return comment_count; }
    public String getThumb_count() { return thumb_count; }
    public String getIs_thumb() { return is_thumb; }
    public String getH5_url() { return h5_url; }
    public List<WorkDetailCommentResp> getComment() { return comment; }
}
