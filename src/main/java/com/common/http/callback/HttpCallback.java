/*
 * Result callback: onSuccess receives parsed data, onError a numeric code and throwable.
 */
package com.common.http.callback;

/*
 * <pre>
 *     desc   : HttpCallback
 * </pre>
 */
public abstract class HttpCallback<T> extends CallbackType {

    public abstract void onSuccess(T t);

    public abstract void onError(int what, Throwable obj);
}
