/*
 * One shared instance resolves color resources against the host's application context, so callers
 * need no Context of their own.
 */
package com.library.util.res;

import android.support.v4.content.ContextCompat;

import com.library.host.HostHelper;

/**
 * Resource lookups through the application context.
 */
public class ResHelper {
    private static final ResHelper INSTANCE = new ResHelper();

    public static ResHelper getInstance() {
        return INSTANCE;
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(HostHelper.getInstance().getAppContext(), resId);
    }
}
