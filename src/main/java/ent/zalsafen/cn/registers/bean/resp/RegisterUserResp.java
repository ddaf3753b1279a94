/*
 * Result that the login contract's phone login, WeChat login and registration callbacks all
 * receive. It holds the session token plus the phone-binding and first-time values. All three are
 * kept as strings.
 */
package ent.zalsafen.cn.registers.bean.resp;

import com.common.http.bean.BaseBean;

public class RegisterUserResp extends BaseBean {

    /**
     * Held as a String, so callers compare text rather than numbers.
     */
    private String is_bind_phone;
    private String token;
    private String is_first_time;

    public String getIs_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(String is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIs_first_time() {
        return is_first_time;
    }

    public void setIs_first_time(String is_first_time) {
        this.is_first_time = is_first_time;
    }
}
