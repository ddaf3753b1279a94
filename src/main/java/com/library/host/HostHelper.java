/*
 * Singleton that forwards host-app queries and actions to an IHostInfo given through init, so
 * library code reaches the host through getInstance. Until init runs, most methods return fixed
 * fallbacks: null objects, false for debug, true for login, and no-ops for actions.
 */
package com.library.host;

import android.content.Context;
import android.graphics.Typeface;

import com.library.interfaces.IHostInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class HostHelper implements IHostInfo {
    private IHostInfo mIHostInfo;

    private HostHelper() {
        mIHostInfo = null;
    }

    /**
     * Holder class initialization runs only once, on the first getInstance call, so exactly one
     * HostHelper is created, and only when first needed.
     */
    private static class SingletonHolder {
        private static final HostHelper INSTANCE = new HostHelper();
    }

    public static final HostHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Replaces any earlier delegate; passing null brings back the fallbacks.
     */
    public void init(IHostInfo iHostInfo) {
        mIHostInfo = iHostInfo;
    }

    @Override
    public Context getAppContext() {
        if (mIHostInfo == null) {
            return null;
        }
        return mIHostInfo.getAppContext();
    }

    @Override
    public boolean isDebug() {
        if (mIHostInfo == null) {
            return false;
        }
        return mIHostInfo.isDebug();
    }

    @Override
    public String getHost() {
        if (mIHostInfo != null) {
            return mIHostInfo.getHost();
        }
        return null;
    }

    @Override
    public boolean isLogin() {
        if (mIHostInfo != null) {
            return mIHostInfo.isLogin();
        }
        // With no delegate the user is reported as logged in, while isDebug falls back to false.
        return true;
    }

    @Override
    public void showLogin() {
        if (mIHostInfo != null) {
            mIHostInfo.showLogin();
        }
    }

    @Override
    public Typeface getTypeface() {
        // There is no null check here, so init must have run before this is called.
        return mIHostInfo.getTypeface();
    }

    @Override
    public IWXAPI getWxAPI() {
        if (mIHostInfo != null) {
            return mIHostInfo.getWxAPI();
        }
        return null;
    }

    @Override
    public void setSingleLogin() {
        if (mIHostInfo != null) {
            mIHostInfo.setSingleLogin();
        }
    }

    @Override
    public void skipHtml(String s) {
        if (mIHostInfo != null) {
            mIHostInfo.skipHtml(s);
        }
    }
}
