/*
 * Response carrying the shopping cart item count. The count is kept as a string, so callers must
 * parse it.
 */
package com.zalsafen.shop.bean.resp;

import com.common.http.bean.BaseBean;

public class ShopcartNumberResp extends BaseBean {

    /**
     * goods_num : 2
     */

    private String goods_num;

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }
}
