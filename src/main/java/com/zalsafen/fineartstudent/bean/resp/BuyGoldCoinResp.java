/*
 * One purchasable coin package: its id, price and coin amount, all kept as read-only strings.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A coin package of "order/money-coin".
 */
public class BuyGoldCoinResp extends BaseBean {
    private String money_coin_id;
    private String money;
    private String coin;

    public String getMoney_coin_id() {
        return money_coin_id;
    }

    public String getMoney() {
        return money;
    }

    public String getCoin() {
        return coin;
    }
}
