/*
 * Read-only message entry that holds only a related name and a creation time, both kept as
 * Strings.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A message of the user.
 */
public class MessageResp extends BaseBean {
    private String relation_name;
    private String create_time;

    public String getRelation_name() {
        return relation_name;
    }

    public String getCreate_time() {
        return create_time;
    }
}
