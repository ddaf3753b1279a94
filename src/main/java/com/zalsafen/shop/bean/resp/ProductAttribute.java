/*
 * Node of a product attribute tree. Each node has a name, its own id and its parent's id, and it
 * holds its children as a list of the same type, so the data can nest to any depth.
 */
package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

public class ProductAttribute extends BaseBean {


    /**
     * attributes_name : 黄色
     * attributes_id : 8
     * parent_id : 1
     * son_data
     */

    private String attributes_name;
    private String attributes_id;
    /**
     * Holds the id of the enclosing attribute node, linking a child back to its parent.
     */
    private String parent_id;
    /**
     * Child nodes. The getter returns this field as it is, so it is null until a setter or the
     * deserializer fills it.
     */
    private List<ProductAttribute> son_data;

    public String getAttributes_name() {
        return attributes_name;
    }

    public void setAttributes_name(String attributes_name) {
        this.attributes_name = attributes_name;
    }

    public String getAttributes_id() {
        return attributes_id;
    }

    public void setAttributes_id(String attributes_id) {
        this.attributes_id = attributes_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public List<ProductAttribute> getSon_data() {
        return son_data;
    }

    public void setSon_data(List<ProductAttribute> son_data) {
        this.son_data = son_data;
    }
}
