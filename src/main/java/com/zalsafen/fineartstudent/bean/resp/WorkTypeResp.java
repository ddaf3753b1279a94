/*
 * Read-only pair of a work category id and its type name, both kept as Strings.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A work category (task/task-type).
 */
public class WorkTypeResp extends BaseBean {
    private String task_type_id;
    private String type_name;

    public String getTask_type_id() { return task_type_id; }
    public String getType_name() { return type_name; }
}
