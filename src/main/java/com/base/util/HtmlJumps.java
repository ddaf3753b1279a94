/*
 * Object whose annotated methods page JavaScript can call once it is registered on a WebView; they
 * only print to standard output.
 */
package com.base.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class HtmlJumps {

    public Context mContext;

    public HtmlJumps(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void goToSignUp() {
        System.out.println("===========去报名==========");
    }

    @JavascriptInterface
    public void tst(String id) {
        System.out.println("tst-------"+ id);
    }
}
