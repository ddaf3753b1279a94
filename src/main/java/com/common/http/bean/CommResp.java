package com.common.http.bean;

/*
 * <pre>
 *     desc   : CommResp
 * </pre>
 */
public abstract class CommResp<T> extends ApiResult<T> {

    /**
     * Same result as isOk.
     */
    public boolean isSuccess() {
        return isOk();
    }
}
