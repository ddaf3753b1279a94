/*
 * Posting contract for requests, taking a request bean or a path with a parameter map, with an
 * option to suppress loading and a form-data variant.
 */
package com.common.http.common;

import com.common.http.bean.BaseReq;
import com.common.http.callback.HttpCallback;

import java.util.Map;

/*
 * <pre>
 *     desc   : ICommonSource
 * </pre>
 */
public interface ICommonSource {

    void post(BaseReq req, HttpCallback callback);
    void post(String path, Map<String, Object> map, HttpCallback callback);

    void post(BaseReq req, HttpCallback callback, boolean noLoadding);

    /**
     * 使用formdata提交
     */
    void postWithForm(final BaseReq req, final HttpCallback callback);

}
