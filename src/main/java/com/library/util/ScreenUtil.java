/*
 * Gives the screen width in pixels and converts dp to pixels; getDpValue truncates, so 1.5 dp at
 * density 3 gives 4.
 */
package com.library.util;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtil {

    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDpValue(Context ctx, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }
}
