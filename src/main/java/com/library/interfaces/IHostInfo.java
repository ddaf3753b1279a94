/*
 * Contract a host app implements to supply its context, debug flag, host string, login state and
 * actions, typeface, IWXAPI handle and page opener.
 */
package com.library.interfaces;

import android.content.Context;
import android.graphics.Typeface;

import com.tencent.mm.sdk.openapi.IWXAPI;

public interface IHostInfo {
    Context getAppContext();

    boolean isDebug();

    String getHost();

    boolean isLogin();

    Typeface getTypeface();

    void showLogin();

    IWXAPI getWxAPI();

    void setSingleLogin();

    /**
     * 跳转到h5
     */
    void skipHtml(String url);
}
