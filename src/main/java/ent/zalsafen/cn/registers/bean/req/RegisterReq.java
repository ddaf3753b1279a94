/*
 * Registration request that adds location and client id fields to the shared ones and is sent to
 * REGISTER_REQ_POSTFIX.
 */
package ent.zalsafen.cn.registers.bean.req;

import http.HttpRequestManager;

public class RegisterReq extends RegisterCommReq {
    /**
     * Not set by the constructor; lat, lon and client_id stay null until they are assigned
     * directly.
     */
    public String lat;
    public String lon;
    public String client_id;


    public RegisterReq(String phone, String pwd, String code, String invite) {
        super(phone, pwd, code, invite);
    }

    @Override
    public String postfix() {
        return HttpRequestManager.REGISTER_REQ_POSTFIX;
    }
}
