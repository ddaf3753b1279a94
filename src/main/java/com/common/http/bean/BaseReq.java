/*
 * Abstract base for requests: each supplies a URL path, carries a token read at construction, a
 * loading flag and a single-login flag, and prints as Gson JSON.
 */
package com.common.http.bean;

import com.common.http.load.HttpLoader;
import com.google.gson.Gson;
import com.library.common.LocalSaveServ;

import java.io.Serializable;

/*
 * <pre>
 *     desc   : BaseReq
 * </pre>
 */
public abstract class BaseReq implements Serializable {

    public String token = LocalSaveServ.getToken(HttpLoader.getIns().mContext) ;
    public boolean isShowLoadding;
    /**
     * 单点登录
     * false不接
     * default accept
     */
    public boolean isAcceptSingleLogin = true;

    public abstract String getUrlPath();

    @Override
    final public String toString() {
        return new Gson().toJson(this);
    }
}
