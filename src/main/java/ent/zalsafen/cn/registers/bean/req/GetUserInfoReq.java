/*
 * Request that fetches user info; its endpoint suffix is OPT_USERINFOS_REQ_POSTFIX from
 * HttpRequestManager.
 */
package ent.zalsafen.cn.registers.bean.req;

import http.HttpRequestManager;

import request.CommonRequest;

public class GetUserInfoReq extends CommonRequest {
    @Override
    public String postfix() {
        return HttpRequestManager.OPT_USERINFOS_REQ_POSTFIX;
    }
}
