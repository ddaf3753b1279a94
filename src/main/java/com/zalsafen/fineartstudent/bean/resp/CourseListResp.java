/*
 * One page of courses, given as a read-only list of CourseResp.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * lesson/lesson-list page.
 */
public class CourseListResp extends BaseBean {
    private List<CourseResp> list;

    public List<CourseResp> getList() { return list; }
}
