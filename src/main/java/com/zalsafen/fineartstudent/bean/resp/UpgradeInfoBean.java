/*
 * Carries one version code as an int, so it can be compared numerically without parsing.
 */
package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * Reply of "upgrade/upgrade".
 */
public class UpgradeInfoBean extends BaseBean {
    private int version_code;

    public int getVersion_code() {
        return version_code;
    }
}
