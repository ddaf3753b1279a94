package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * A campus; passed between screens as a Serializable extra.
 */
public class CampusChildResp extends BaseBean {
    /**
     * Passed between screens as a Serializable extra, so any added field must be serializable too.
     */
    private String school_id;
    private String school_name;

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }
}
