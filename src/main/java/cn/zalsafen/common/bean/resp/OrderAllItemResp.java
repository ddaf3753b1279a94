/*
 * Carries one order as strings for school, creation time, order id, goods type, price, system
 * order number, post number and status, together with a list of OrderAllItemGood entries. Each
 * value is read and written only through its getter and setter, which store and return it
 * unchanged.
 */
package cn.zalsafen.common.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

public class OrderAllItemResp extends BaseBean{

    private String school_id;
    private String create_at;
    private String order_id;
    private String goods_type;
    /**
     * Price is kept as text, so callers must parse it before any arithmetic; an unset price stays
     * null.
     */
    private String sell_price;
    private String system_order_num;

    /**
     * The setter stores the caller's list reference and the getter hands the same one back, so
     * edits through either side are shared; null until set.
     */
    private List<OrderAllItemGood> goods;
    private String post_num;
    private String order_status;


    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getSystem_order_num() {
        return system_order_num;
    }

    public void setSystem_order_num(String system_order_num) {
        this.system_order_num = system_order_num;
    }

    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getPost_num() {
        return post_num;
    }

    public void setPost_num(String post_num) {
        this.post_num = post_num;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public List<OrderAllItemGood> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderAllItemGood> goods) {
        this.goods = goods;
    }

}
