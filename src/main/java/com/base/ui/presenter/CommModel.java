package com.base.ui.presenter;

import android.app.Dialog;

import com.common.http.bean.BaseReq;
import com.common.http.bean.CommonResp;
import com.common.http.callback.HttpCallback;

/**
 * Contract for sending a request and delivering the typed CommonResp result to a callback.
 */
public interface CommModel<Resp extends CommonResp> {

    /**
     * Request 、CallBack
     * @param request
     * @param callback
     * @param isShowPd
     * @param pd
     */
    void doHttpRequest(BaseReq request,
                       final HttpCallback<Resp> callback,
                       boolean isShowPd,
                       Dialog pd);

}
