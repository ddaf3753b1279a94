/*
 * Adds a generic result callback, so a view can receive results of any type besides Resp.
 */
package com.base.ui.presenter;

import com.common.http.bean.BaseBean;

public interface CommViewEx<Resp extends BaseBean, P extends IBaseMvpPresenter> extends CommView<Resp , P> {

    /**
     *
     * optResp扩展方法
     * @param obj
     * @param action
     */
    <X> void optRespEx(X obj, int action);

}
