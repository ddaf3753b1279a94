/*
 * SMS-code registration request: phone and code are sent to the login-exit/register-by-sms path
 * returned by getUrlPath.
 */
package ent.zalsafen.cn.registers.bean.req;

import com.common.http.bean.BaseReq;

public class RegisterUserReq extends BaseReq{

    public String phone;
    public String code;
    @Override
    public String getUrlPath() {
        return "login-exit/register-by-sms";
    }
}
