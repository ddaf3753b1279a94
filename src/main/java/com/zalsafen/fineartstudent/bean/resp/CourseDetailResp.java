/*
 * Read-only course detail: name, cover, price, two H5 urls, purchase notes and the paid flag.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.ArrayList;

/**
 * lesson/lesson-info; is_pay "1" means already bought.
 */
public class CourseDetailResp extends BaseBean {
    private String lesson_name;
    private String cover_url;
    /**
     * A string flag. Test it with "1".equals, which also copes with null.
     */
    private String is_pay;
    private String price;
    private String lesson_info_h5;
    private String h5_url;
    private ArrayList<String> purchase_note;

    public String getLesson_name() { return lesson_name; }
    public String getCover_url() { return cover_url; }
    public String getIs_pay() { return is_pay; }
    public String getPrice() { return price; }
    public String getLesson_info_h5() { return lesson_info_h5; }
    public String getH5_url() { return h5_url; }
    public ArrayList<String> getPurchase_note() { return purchase_note; }
}
