/*
 * Hosts a WebView looked up by getWebViewId(), turns JavaScript on for it in onBaseInit before
 * initView() runs, and destroys it when the screen is destroyed.
 */
package com.base.ui.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * Screen around the WebView getWebViewId(), with JavaScript on; back goes back in its history first.
 */
public abstract class BaseWebActivity extends BaseActivity {

    public abstract int getWebViewId();

    public WebView getWebView() {
        // Looked up on every call; it is null when the id is not in the layout.
        return (WebView) findViewById(getWebViewId());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onBaseInit() {
        getWebView().getSettings().setJavaScriptEnabled(true);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        getWebView().addJavascriptInterface(object, name);
    }

    @Override
    public void onBackPressed() {
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Captured before the base teardown runs and destroyed after it.
        WebView webView = getWebView();
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
