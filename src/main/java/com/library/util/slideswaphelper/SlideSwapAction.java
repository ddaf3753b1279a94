package com.library.util.slideswaphelper;

import android.view.View;

/**
 * Implemented by a view holder whose row slides left to uncover actions.
 */
public interface SlideSwapAction {
    /** How far, in pixels, the row can slide. */
    float getActionWidth();

    /** The view that slides. */
    View ItemView();
}
