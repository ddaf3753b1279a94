/*
 * Screen that loads a web page in the base activity's WebView, with an optional title bar. show
 * packs the URL and title into extras under "key_string" and "key_string_ii", and init reads them
 * back. setViewsValue then sets the title, registers a JavaScript bridge named "android" and loads
 * the URL. The page can close the screen by calling exitQuiz on that bridge.
 */
package com.zalsafen.fineartstudent.ui.html;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.ui.activity.BaseWebActivity;
import com.base.util.HtmlJumps;
import com.library.log.LogUtils;
import com.library.util.activity.ActivityUtils;
import com.zalsafen.fineartstudent.R;

/**
 * 通用WebView
 */

public class HtmlAct extends BaseWebActivity {
    public String html = "";
    public String title = "";

    @Override
    public int getWebViewId() {
        return R.id.webview;
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_html;
    }

    @Override
    public void init() {
        // When the activity is started without extras, html and title keep their initial values.
        if (getIntent() != null && getIntent().getExtras() != null) {
            html = getIntent().getExtras().getString("key_string");
            title = getIntent().getExtras().getString("key_string_ii");
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("bugs", "htmlact mUrl======>>>" + view.getUrl());
                // This override only logs the current URL and returns the default WebViewClient
                // result, so the WebView still loads the link itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public void setViewsValue() {
        // A null or empty title skips the navigation bar setup.
        if (!TextUtils.isEmpty(title)) {
            setupNavigationView().initBaseNavigation(this, title);
        }

        addJavascriptInterface(new HtmlJumps(mContext) {
            @JavascriptInterface
            public void exitQuiz() {
                // JavaScript bridge methods run on a WebView background thread, so finishing the
                // activity is posted to the UI handler.
                HtmlAct.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("====返回成功");
                        HtmlAct.this.finish();
                    }
                });
            }
        }, "android");

        //加载界面
        getWebView().loadUrl(html);

    }

    public static void show(Context context, String title, String html) {
        Bundle bundle = new Bundle();
        if (html != null) {
            while (!TextUtils.isEmpty(html) && !html.startsWith("http://")
                    && !html.startsWith("https://")) {
                html = "http://" + html;
            }
        }
        bundle.putString("key_string", html);
        bundle.putString("key_string_ii", title);
        System.out.println("网址是-------->>>:" + html);
        ActivityUtils.launchActivity(context, HtmlAct.class, bundle);
    }

    @Override
    public void onClickDispatch(View v) {
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
