/*
 * Wraps one page of liked or commented works as a list, shared by both mine replies.
 */
package com.zalsafen.fineartstudent.bean.resp;

import java.util.List;

import com.common.http.bean.BaseBean;

/**
 * Page of "mine/mine-thumb" / "mine/mine-comment".
 */
public class FavourOutResp extends BaseBean {
    private List<FavourResp> list;

    public List<FavourResp> getList() {
        return list;
    }
}
