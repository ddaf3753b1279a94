/*
 * Hook taking a union-loader flag plus zero or more integer codes.
 */
package com.common.http.interceptor;

public interface HttpInterceptorXs {

    void doInterceptor(boolean isUnionApiLoader, int ... code);
}
