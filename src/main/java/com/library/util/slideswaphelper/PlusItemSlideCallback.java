package com.library.util.slideswaphelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells WItemTouchHelperPlus which rows slide and how far: the holders that implement
 * SlideSwapAction.
 */
public class PlusItemSlideCallback {

    /**
     * Other holders get null here and 0 below, so WItemTouchHelperPlus never starts a drag on
     * them.
     */
    public View getSlideView(RecyclerView.ViewHolder holder) {
        return holder instanceof SlideSwapAction ? ((SlideSwapAction) holder).ItemView() : null;
    }

    public float getSlideLimit(RecyclerView.ViewHolder holder) {
        return holder instanceof SlideSwapAction ? ((SlideSwapAction) holder).getActionWidth() : 0;
    }
}
