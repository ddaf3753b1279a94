/*
 * The Application object. On start it registers itself with HostHelper as the IHostInfo provider,
 * gives HttpLoader its context, and creates and registers the WeChat API object in a static field.
 * The IHostInfo methods answer from this object: the backend address comes from default
 * preferences and login state from LocalSaveServHelper. Screens are opened through open, which
 * starts activities from the application context.
 */
package com.zalsafen.fineartstudent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.common.http.load.HttpLoader;
import com.library.common.LocalSaveServ;
import com.library.common.LocalSaveServHelper;
import com.library.host.HostHelper;
import com.library.interfaces.IHostInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalsafen.fineartstudent.ui.html.HtmlAct;

import ent.zalsafen.cn.registers.LoginsActivity;

/**
 * The application: gives the library packages their host (context, backend address, login state,
 * WeChat API) through HostHelper, and the HTTP loader its context.
 */
public class MyApp extends Application implements IHostInfo {
    /**
     * Setting holding the backend base address (default preferences); falls back to R.string.api_host.
     */
    public static final String KEY_API_HOST = "api_host";
    /**
     * The app id passed to both createWXAPI and registerApp.
     */
    public static final String WX_APP_ID = "wx_app_id";

    /**
     * Set in onCreate and null before it runs. getWxAPI returns this field.
     */
    public static IWXAPI iwxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        HostHelper.getInstance().init(this);
        HttpLoader.getIns().mContext = this;
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public boolean isDebug() {
        // True when the installed build is debuggable, read from the application's manifest flags.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getHost() {
        // A stored preference wins. The string resource is used only when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_API_HOST, getString(R.string.api_host));
    }

    @Override
    public boolean isLogin() {
        return LocalSaveServHelper.isLogin(this);
    }

    @Override
    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    @Override
    public void showLogin() {
        open(LoginsActivity.class, new Bundle());
    }

    @Override
    public IWXAPI getWxAPI() {
        return iwxapi;
    }

    /**
     * Signed in elsewhere or token expired: forget the login and open the login screen.
     */
    @Override
    public void setSingleLogin() {
        LocalSaveServ.delToken(this);
        LocalSaveServ.delBindPhoneStatus(this);
        LocalSaveServ.delInfoWhole(this);
        LocalSaveServHelper.clearUserInfos(this);
        // This extra is set only on this path; showLogin sends an empty bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_single_login", true);
        open(LoginsActivity.class, bundle);
    }

    @Override
    public void skipHtml(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_string", url);
        bundle.putString("key_string_ii", "");
        open(HtmlAct.class, bundle);
    }

    private void open(Class<?> screen, Bundle extras) {
        // FLAG_ACTIVITY_NEW_TASK is required because an Application context has no task of its own
        // to start an activity in.
        startActivity(new Intent(this, screen).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
