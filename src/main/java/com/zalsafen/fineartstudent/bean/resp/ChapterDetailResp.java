/*
 * One content item of a chapter, with a type code, a source url and a list of image urls. Each
 * field has a getter and a setter.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * One item of a chapter (lesson-chapter/info); type 1 images, 2 video, 3 audio with images.
 */
public class ChapterDetailResp extends BaseBean {
    /**
     * A string code, so compare it with "1", "2" or "3", not as a number.
     */
    private String type;
    private String source_url;
    private List<String> images;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getSource_url() { return source_url; }
    public void setSource_url(String source_url) { this.source_url = source_url; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
}
