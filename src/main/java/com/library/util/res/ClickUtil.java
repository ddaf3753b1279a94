package com.library.util.res;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickUtil {
    /**
     * One static time is shared by every caller. 0 means no click has been allowed yet.
     */
    private static long sLastClickTime;

    /** True when at least ms milliseconds passed since the last allowed click: the click may go on. */
    public static boolean isFastClick(long ms) {
        long now = SystemClock.elapsedRealtime();
        // While nothing has been allowed yet, the first call always passes and records its time.
        if (sLastClickTime != 0 && now - sLastClickTime < ms) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
