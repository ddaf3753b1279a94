package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A course category (lesson/type-list); img_b is the selected image, img_f the unselected one.
 */
public class CourseTypeResp extends BaseBean {
    private String type_id;
    /**
     * Image for the selected state; img_f is shown while unselected.
     */
    private String img_b;
    private String img_f;

    public String getType_id() { return type_id; }
    public String getImg_b() { return img_b; }
    public String getImg_f() { return img_f; }
}
