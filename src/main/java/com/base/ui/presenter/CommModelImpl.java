/*
 * Model that sends each request as a form POST through the shared HttpLoader, handing the result
 * to the given callback.
 */
package com.base.ui.presenter;

import android.app.Dialog;

import com.common.http.bean.BaseReq;
import com.common.http.bean.CommonResp;
import com.common.http.callback.HttpCallback;
import com.common.http.load.HttpLoader;

public class CommModelImpl<Resp extends CommonResp> implements CommModel<Resp> {

    public void doHttpRequest(BaseReq request,
                              HttpCallback<Resp> callback){
        // Short form for callers that pass no progress-dialog arguments.
        doHttpRequest(request , callback , false , null);
    }


    @Override
    public void doHttpRequest(final BaseReq request,
                              final HttpCallback<Resp> callback,
                              boolean isShowPd,
                              Dialog pd) {

        HttpLoader.getInstance().postWithForm(request, callback);
    }



}
