/*
 * Asks the login-exit/send-sms path to send a code to phone, with type sent alongside.
 */
package ent.zalsafen.cn.registers.bean.req;

import com.common.http.bean.BaseReq;

public class VerificationCodeReq extends BaseReq{

    public String phone;

    public String type;

    @Override
    public String getUrlPath() {
        return "login-exit/send-sms";
    }
}
