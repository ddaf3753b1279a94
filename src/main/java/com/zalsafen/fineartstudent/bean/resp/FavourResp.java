/*
 * Read-only record of one liked or commented work: the work's id, name and image, its author's
 * avatar, nickname and age, plus a content text and a creation time, all as Strings.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A liked or commented work.
 */
public class FavourResp extends BaseBean {
    private String task_id;
    private String task_name;
    private String img_url;
    private String head_img;
    private String nickname;
    private String age;
    private String content;
    /**
     * The creation time is kept unparsed, so any formatting is left to the caller.
     */
    private String create_time;

    public String getTask_id() {
        return task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
