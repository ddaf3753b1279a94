/*
 * Response fields for the upgrade check, all kept as strings as received, with one helper that
 * turns force_update into a boolean.
 */
package ent.zalsafen.cn.update.bean;

import com.common.http.bean.BaseBean;

public class UpdateResp extends BaseBean {

    public String content;
    public String msg;
    public String channel_id;
    public String status;
    public String force_update;
    public String is_delete;
    public String downurl;
    public String version_code;
    public String publish_at;
    public String id;
    public String version_name;
    public String create_at;
    public String platform;
    public String name;

    /**
     * True only for the exact string "1"; null, "0" or "true" all give false.
     */
    public boolean isForceUpdate() {
        return "1".equals(force_update);
    }
}
