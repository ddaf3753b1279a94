/*
 * Read-only reply with the purchase notice text and the list of coin packages.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;
import java.util.List;

/**
 * Reply of "order/money-coin".
 */
public class BuyGoldCoinOutResp extends BaseBean {
    private String notes_to_buy;
    private List<BuyGoldCoinResp> list;

    public String getNotes_to_buy() {
        return notes_to_buy;
    }

    public List<BuyGoldCoinResp> getList() {
        return list;
    }
}
