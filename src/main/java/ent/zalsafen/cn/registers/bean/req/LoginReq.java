/*
 * Login request that reuses the shared phone and password fields and is sent to LOGIN_REQ_POSTFIX.
 */
package ent.zalsafen.cn.registers.bean.req;

import http.HttpRequestManager;

public class LoginReq extends RegisterCommReq {
    public LoginReq(String phone, String pwd) {
        // Passes a null code, so only phone and password are set.
        super(phone, pwd, null);
    }
    public LoginReq() {
        super();
        this.isAcceptSingleLogin = false;
    }
    @Override
    public String postfix() {
        return HttpRequestManager.LOGIN_REQ_POSTFIX;
    }
}
