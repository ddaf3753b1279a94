package com.zalsafen.fineartstudent.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalsafen.fineartstudent.ui.main.adapter.MainFragmentAdapter;

import java.util.List;

/**
 * Pages of the order tabs, one fragment per tab.
 */
public class OrderAllViewpagerAdapter extends MainFragmentAdapter {
    /**
     * Behaves exactly like MainFragmentAdapter; a null list gives zero pages.
     */
    public OrderAllViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
