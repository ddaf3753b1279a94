package ent.zalsafen.cn.registers.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * login-exit/android-upgrade: type 1 shows the WeChat login.
 */
public class WeChatShowResp extends BaseBean {
    /**
     * 0 when the response has no type, which is not the showing value 1.
     */
    private int type;

    public int getType() { return type; }
}
