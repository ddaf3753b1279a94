/*
 * Read-only record of one student work from the server, plus two mutable ints that hold the size
 * it is drawn at on screen.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * One student work; width and height are the image size as strings, showWidth/showHeight the
 * computed display size (local only).
 */
public class StudentWorkResp extends BaseBean {
    private String task_id;
    private String task_name;
    private String img_url;
    private String head_img;
    private String nickname;
    private String age;
    /**
     * Width and height are Strings and must be parsed before any aspect ratio is computed from
     * them.
     */
    private String width;
    private String height;
    /**
     * transient keeps the display size out of Java serialization; both ints stay 0 until their
     * setters are called.
     */
    private transient int showWidth;
    private transient int showHeight;

    public String getTask_id() { return task_id; }
    public String getTask_name() { return task_name; }
    public String getImg_url() { return img_url; }
    public String getHead_img() { return head_img; }
    public String getNickname() { return nickname; }
    public String getAge() { return age; }
    public String getWidth() { return width; }
    public String getHeight() { return height; }
    public int getShowWidth() { return showWidth; }
    /**
     * The setters are the only mutable part and let a computed display size be cached on the item.
     */
    public void setShowWidth(int showWidth) { this.showWidth = showWidth; }
    public int getShowHeight() { return showHeight; }
    public void setShowHeight(int showHeight) { this.showHeight = showHeight; }
}
