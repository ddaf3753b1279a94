/*
 * Holds the details of one product: id, title, prices, image list, limits, point-exchange fields,
 * attributes and a web page URL. Only goods_num can be changed after parsing.
 */
package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

/**
 * Product detail (shopping-mall/goods-info).
 */
public class ProductDetailResp extends BaseBean {
    private String goods_id;
    private String title;
    private String sell_price;
    private String original_price;
    /**
     * A list of image URLs here, whereas ShopProductResp has a single cover_url string.
     */
    private List<String> cover_url;
    /**
     * An int here, whereas ShopProductResp keeps limit_num as a String.
     */
    private int limit_num;
    private String is_score;
    private String exchange;
    private List<ProductAttribute> attributes;
    private String h5_url;
    private String goods_num;

    public String getGoods_id() { return goods_id; }
    public String getTitle() { return title; }
    public String getSell_price() { return sell_price; }
    public String getOriginal_price() { return original_price; }
    public List<String> getCover_url() { return cover_url; }
    public int getLimit_num() { return limit_num; }
    public String getIs_score() { return is_score; }
    public String getExchange() { return exchange; }
    public List<ProductAttribute> getAttributes() { return attributes; }
    public String getH5_url() { return h5_url; }
    public String getGoods_num() { return goods_num; }
    /**
     * The only setter in the class.
     */
    public void setGoods_num(String goods_num) { this.goods_num = goods_num; }
}
