/*
 * Receives parsed API results from an RxJava stream and routes them to an HttpCallback. When
 * single-login handling is accepted, a kicked-off or token-expired code is reported as an error,
 * increments the shared counter in BaseCommonRemoteLoader and marks single login on HostHelper.
 * Otherwise a null result, a result that is not ok, or a stream error becomes an error, and an ok
 * result delivers its data. Subscribe and complete only log.
 */
package com.common.http.base;

import android.util.Log;

import com.common.http.bean.ApiResult;
import com.common.http.callback.HttpCallback;
import com.common.http.common.BaseCommonRemoteLoader;
import com.common.http.interceptor.HttpInterceptorXs;
import com.library.host.HostHelper;
import com.library.log.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/*
 * <pre>
 *     desc   : BaseSubscribe
 * </pre>
 */
public class BaseSubscribe<T> implements Observer<ApiResult<T>> {

    public HttpCallback mCallback;
    /**
     * Defaults to true, so the one-argument constructor also handles kick-off and token expiry.
     */
    public boolean accept = true;
    public HttpInterceptorXs mHttpInterceptorXs;

    public static final String KEY_TOKEN = "token";
    public static final int TOKEN_EXPIRE = 14001;
    public static final int UN_LOGIN = 14004;
    public static final int ILLEGAL_TOKEN = 14004;
    public static final int KICKED_OFF_LINE = 14015;
    public static final int PROHIBIT_USED = 16002;
    public static final int PROHIBIT_USEDII = 140021;

    /**
     *
     * @param callback  callback
     * @param accept  是否接收需要单点登录的业务
     */
    public BaseSubscribe(HttpCallback callback, boolean accept,HttpInterceptorXs xs) {
        this.mCallback = callback;
        this.accept = accept;
        this.mHttpInterceptorXs = xs;
    }

    /**
     * Leaves mHttpInterceptorXs null and accept true.
     */
    public BaseSubscribe(HttpCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Log.e("http", "onSubscribe");
    }

    @Override
    public void onNext(ApiResult<T> tApiResult) {

        if (tApiResult != null) {
            Log.e("http", tApiResult.getCode()+ tApiResult.getMsg()+ tApiResult.getData() + "");
        }
        if(mCallback == null){
            return;
        }

        // Checked before the ok test, so these two codes never reach onSuccess while accept is
        // true; with accept false they fall through to the normal ok check below.
        if (accept&&mCallback!=null && tApiResult != null &&( KICKED_OFF_LINE == tApiResult.getCode()
                || TOKEN_EXPIRE == tApiResult.getCode())) {

                LogUtils.e("==用户在其他设备登录  或  token过期 ");
                mCallback.onError(tApiResult.getCode(),new Throwable(tApiResult.getMsg()));
            //被踢，或token过期
            BaseCommonRemoteLoader.AUTO_INCREMENT.incrementAndGet();
            HostHelper.getInstance().setSingleLogin();
            return;
        }

        if (tApiResult == null) {
            // 201 is the code used both for an empty result and for stream errors in onError.
            mCallback.onError(201,new Throwable("result is empty"));
        } else if (!tApiResult.isOk()) {
            mCallback.onError(tApiResult.getCode(),new Throwable(tApiResult.getMsg()));
        } else {
            if (mCallback!=null) {
                mCallback.onSuccess(tApiResult.getData());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("http", e.toString());
        if (mCallback!=null)
            mCallback.onError(201,e);
    }

    @Override
    public void onComplete() {
        Log.e("http", "onComplete");
    }
}
