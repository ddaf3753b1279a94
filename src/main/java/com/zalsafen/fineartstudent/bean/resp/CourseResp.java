/*
 * Read-only course summary with id, name, cover and label strings. is_experience is its only
 * numeric field and is kept as an int.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * A course in a list; passed between screens as a Serializable extra.
 */
public class CourseResp extends BaseBean {
    private String lesson_id;
    private String lesson_name;
    private String cover_url;
    private int is_experience;
    private List<String> label;

    public String getLesson_id() { return lesson_id; }
    public String getLesson_name() { return lesson_name; }
    public String getCover_url() { return cover_url; }
    public int getIs_experience() { return is_experience; }
    public List<String> getLabel() { return label; }
}
