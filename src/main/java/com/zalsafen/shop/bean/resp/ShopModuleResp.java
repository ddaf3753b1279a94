package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Shop module (home page) or sub-category (shopping-mall/cate-list); passed on as "key_bean".
 */
public class ShopModuleResp extends BaseBean {
    /**
     * Both kinds of entry share these three fields.
     */
    private String name;
    private String category_id;
    private String cover_url;

    public String getName() { return name; }
    public String getCategory_id() { return category_id; }
    public String getCover_url() { return cover_url; }
}
