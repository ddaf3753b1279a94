package cn.zalsafen.common.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * One good of an order, as the order list and order detail responses carry it.
 */
public class OrderAllItemGood extends BaseBean {

    private String cover_url;
    private String title;
    /**
     * Price and count are strings and must be parsed before any arithmetic.
     */
    private String goods_price;
    private String goods_num;
    /**
     * Null unless the response fills it.
     */
    private List<OrderAllItemGoodAttr> attributes;

    public String getCover_url() {
        return cover_url;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public List<OrderAllItemGoodAttr> getAttributes() {
        return attributes;
    }
}
