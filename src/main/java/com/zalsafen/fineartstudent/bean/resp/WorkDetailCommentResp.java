/*
 * Read-only comment on a work: the author's nickname and avatar, the text, a creation time and a
 * type code, all as Strings.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A comment on a work; type "2" is a teacher's comment.
 */
public class WorkDetailCommentResp extends BaseBean {
    private String nickname;
    private String content;
    private String create_time;
    private String head_img;
    /**
     * Compare the type as text, for example "2".equals(getType()), since it is never parsed.
     */
    private String type;

    public String getNickname() { return nickname; }
    public String getContent() { return content; }
    public String getCreate_time() { return create_time; }
    public String getHead_img() { return head_img; }
    public String getType() { return type; }
}
