// Replacement for AndroidAutoSize (me.jessyan.autosize, not served): autoConvertDensity only, rescaling the
// activity's display metrics so that the screen width (or height) equals sizeInDp.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        // Only the activity's metrics change; AndroidAutoSize also rescales the application's.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float density = (isBaseOnWidth ? dm.widthPixels : dm.heightPixels) / sizeInDp;
        dm.scaledDensity = density * (dm.scaledDensity / dm.density);
        dm.density = density;
        dm.densityDpi = (int) (density * 160);
    }
}
