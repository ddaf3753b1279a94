package com.zalsafen.fineartstudent.bean.resp;

import com.common.http.bean.BaseBean;

/**
 * im/get-user-im-token; no member is read.
 */
public class ConsultResp extends BaseBean {
}
