package com.zalsafen.fineartstudent.ui.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalsafen.fineartstudent.ui.main.adapter.MainFragmentAdapter;

import java.util.List;

/**
 * Pages of the courses tab: my courses and video courses.
 */
public class CourseAllViewpagerAdapter extends MainFragmentAdapter {
    /**
     * Adds nothing to MainFragmentAdapter; the fragments list given decides the pages.
     */
    public CourseAllViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
