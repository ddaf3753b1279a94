/*
 * Response for the shop's main page, bundling three independent lists: products, banners and
 * modules. Each getter returns its list as it is, so it is null when the response omitted it.
 */
package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

import java.util.List;

public class ShopFragmentResp extends BaseBean {

    /**
     * goods : [{"goods_id":"2","title":"转转猪","sell_price":"2.05","cover_url":"static/default_cover.jpg","limit_num":"3"}]
     */

    private List<ShopProductResp> goods;
    /**
     * Banner entries shown with the products.
     */
    private List<ShopBannerResp> banner;
    /**
     * Module entries, served by the same getter and setter pattern as goods.
     */
    private List<ShopModuleResp> module;

    public List<ShopModuleResp> getModule() {
        return module;
    }

    public void setModule(List<ShopModuleResp> module) {
        this.module = module;
    }

    public List<ShopProductResp> getGoods() {
        return goods;
    }

    public void setGoods(List<ShopProductResp> goods) {
        this.goods = goods;
    }

    public List<ShopBannerResp> getBanner() {
        return banner;
    }

    public void setBanner(List<ShopBannerResp> banner) {
        this.banner = banner;
    }


}
