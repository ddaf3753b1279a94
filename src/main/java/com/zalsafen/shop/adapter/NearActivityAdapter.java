package com.zalsafen.shop.adapter;

import android.content.Context;

/**
 * Product grid of one shop module (NearActivity); same rows and taps as the home page grid.
 */
public class NearActivityAdapter extends ShopFragmentAdapter {

    /**
     * Adds nothing; rows, layout and tap target all come from ShopFragmentAdapter.
     */
    public NearActivityAdapter(Context context) {
        super(context);
    }
}
