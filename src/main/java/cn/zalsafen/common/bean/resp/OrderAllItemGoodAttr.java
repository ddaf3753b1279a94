/*
 * Holds one attribute of an ordered good as three strings, an id, a key and a value, each set and
 * read through a plain getter and setter with no checks.
 */
package cn.zalsafen.common.bean.resp;

import com.common.http.bean.BaseBean;

public class OrderAllItemGoodAttr extends BaseBean{

    /**
     * All three values stay null until their setters run.
     */
    private String attributes_id;
    private String attributes_key;
    private String attributes_value;
    public String getAttributes_id() {
        return attributes_id;
    }
    public void setAttributes_id(String attributes_id) {
        this.attributes_id = attributes_id;
    }
    public String getAttributes_key() {
        return attributes_key;
    }
    public void setAttributes_key(String attributes_key) {
        this.attributes_key = attributes_key;
    }
    public String getAttributes_value() {
        return attributes_value;
    }
    public void setAttributes_value(String attributes_value) {
        this.attributes_value = attributes_value;
    }

}
