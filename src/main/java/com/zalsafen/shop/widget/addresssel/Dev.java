/*
 * Converts dp to pixels by multiplying by the screen density and rounding up, so 10.5 dp at 1.5
 * gives 16 px.
 */
package com.zalsafen.shop.widget.addresssel;

import android.content.Context;

public class Dev {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil((dpValue * scale));
    }
}
