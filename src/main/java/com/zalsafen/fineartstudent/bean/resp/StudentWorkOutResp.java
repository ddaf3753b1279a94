/*
 * Wraps one page of student works as a list of StudentWorkResp entries.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * task/task-list page.
 */
public class StudentWorkOutResp extends BaseBean {
    private List<StudentWorkResp> list;

    public List<StudentWorkResp> getList() { return list; }
}
