/*
 * Sets or clears the light status bar flag while leaving the other system UI flags as they were.
 */
package com.base.util;

import android.app.Activity;
import android.view.View;

/**
 * Light mode gives dark status bar icons for light backgrounds.
 */
public class StatusBarUtils {

    public static void setStatusBarLightMode(Activity activity, boolean isLight) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isLight) {
            // The flag exists from API 23, and only this bit changes.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
