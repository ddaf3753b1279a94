/*
 * Builds horizontal TranslateAnimations measured in the view's own width: moveToViewRight shifts a
 * view from its place to one full width to the right, and moveToViewLocationRight brings it back,
 * each over 300 ms.
 */
package com.library.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide-out to the right and slide-back-in animations for side panels.
 */
public class AnimationUtil {

    public static Animation moveToViewRight() {
        return slide(0f, 1f);
    }

    public static Animation moveToViewLocationRight() {
        return slide(1f, 0f);
    }

    private static Animation slide(float from, float to) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        a.setDuration(300);
        return a;
    }
}
