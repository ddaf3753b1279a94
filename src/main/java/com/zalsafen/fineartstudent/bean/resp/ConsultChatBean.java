package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * One chat line of the consult screen; type 1 = sent (left), 2 = received (right).
 */
public class ConsultChatBean extends BaseBean {
    /**
     * An int here, unlike the string codes of other beans; it picks sendContent or receiveContent.
     */
    private int type;
    private String sendContent;
    private String receiveContent;

    public int getType() { return type; }
    public String getSendContent() { return sendContent; }
    public String getReceiveContent() { return receiveContent; }
}
