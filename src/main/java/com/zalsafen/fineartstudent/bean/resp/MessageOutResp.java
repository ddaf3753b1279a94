/*
 * Wraps one page of the user's messages as a list of MessageResp entries.
 */
package com.zalsafen.fineartstudent.bean.resp;

import java.util.List;

import com.common.http.bean.BaseBean;

/**
 * Page of "mine/mine-news".
 */
public class MessageOutResp extends BaseBean {
    private List<MessageResp> list;

    public List<MessageResp> getList() {
        return list;
    }
}
