/*
 * Wraps a view in a material ripple whose color comes from a color resource through ResHelper, at
 * 0.2 alpha with hover on; the one-argument form uses a fixed default resource.
 */
package com.base.util.ripple;

import android.view.View;

import com.base.R;
import com.library.util.res.ResHelper;

/**
 * 水波纹工具
 */
public class MaterialRippleLayoutManager {
    public static void addRipple(View v){
        addRipple(v, R.color.color_979797);
    }

    public static void addRipple(View v, int colorRes){

        MaterialRippleLayout.on(v)
                .rippleColor(ResHelper.getInstance().getColor(colorRes))
                .rippleAlpha(0.2f)
                .rippleHover(true)
                .create();


    }
}
