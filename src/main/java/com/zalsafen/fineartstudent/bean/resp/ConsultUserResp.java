package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * An IM user of the consult screen; no member is read.
 */
public class ConsultUserResp extends BaseBean {
}
