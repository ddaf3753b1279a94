/*
 * Password reset request that uses the shared fields and is sent to RESET_PWD_REQ_POSTFIX.
 */
package ent.zalsafen.cn.registers.bean.req;

import http.HttpRequestManager;

public class RetrievePwdReq extends RegisterCommReq {

    @Override
    public String postfix() {
        return HttpRequestManager.RESET_PWD_REQ_POSTFIX;
    }
}
