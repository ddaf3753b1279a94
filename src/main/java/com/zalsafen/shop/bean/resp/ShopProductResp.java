/*
 * Holds the few fields a product grid tile needs, read-only.
 */
package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Product in the shop grids (home page goods, shopping-mall/goods-list).
 */
public class ShopProductResp extends BaseBean {
    /**
     * Passed as "key_string" when a tile is tapped in ShopFragmentAdapter.
     */
    private String goods_id;
    private String title;
    /**
     * Shown after "¥" as it stands. A String here, so no number formatting is applied.
     */
    private String sell_price;
    private String cover_url;
    private String limit_num;

    public String getGoods_id() { return goods_id; }
    public String getTitle() { return title; }
    public String getSell_price() { return sell_price; }
    public String getCover_url() { return cover_url; }
    public String getLimit_num() { return limit_num; }
}
