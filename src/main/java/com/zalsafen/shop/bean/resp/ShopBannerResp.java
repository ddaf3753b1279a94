package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Banner image of the shop home page.
 */
public class ShopBannerResp extends BaseBean {
    /**
     * A single image url; the banner carries no link target.
     */
    private String cover_url;

    public String getCover_url() { return cover_url; }
}
