/*
 * Read-only campus id and name, both filled only by deserialization.
 */
package ent.zalsafen.cn.registers.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Campus of login-exit/school-list.
 */
public class SchoolResp extends BaseBean {
    /**
     * Kept as strings. Neither field has a setter.
     */
    private String school_id;
    private String school_name;

    public String getSchool_id() { return school_id; }
    public String getSchool_name() { return school_name; }
}
