/*
 * Lets the window content extend behind the status bar and makes the bar transparent.
 */
package com.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Lets the content draw under a transparent status bar.
 */
public class StatusBarCompat {

    public static void setStatusBarFullScreen(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // ORs into the existing flags so other system UI settings survive; LAYOUT_STABLE keeps
        // insets steady when bars toggle.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor needs API 21.
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
