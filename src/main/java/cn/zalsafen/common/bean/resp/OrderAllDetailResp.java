/*
 * Holds one order's details with getters only: every field keeps the raw string the response
 * carries, goods lists the order's items, and a field that was never set reads as null.
 */
package cn.zalsafen.common.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * Response of goods-order/order-info. pay_status is "0" unpaid or "1" paid; type is the pay type.
 */
public class OrderAllDetailResp extends BaseBean {

    /**
     * The price stays a string, so any arithmetic on it needs parsing first.
     */
    private String sell_price;
    private String goods_type;
    private String system_order_num;
    private String address;
    private String create_at;
    private String pay_status;
    private String type;
    private List<OrderAllItemGood> goods;

    public String getSell_price() {
        return sell_price;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getSystem_order_num() {
        return system_order_num;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getType() {
        return type;
    }

    public List<OrderAllItemGood> getGoods() {
        return goods;
    }
}
