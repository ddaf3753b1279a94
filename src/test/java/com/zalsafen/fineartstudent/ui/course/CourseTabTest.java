/*
 * Drives the main screen's courses tab as signed-in seeded user 1. It opens the tab through the
 * bottom bar, switches between the tab's two pages with its tab strip, and waits for each page's
 * list to fill from the backend. It then checks the row texts and the extras passed to the screen
 * that a tapped row opens. Other screen tests reuse the static helpers rows and page.
 */
package com.zalsafen.fineartstudent.ui.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.fragment.BaseRecyclerViewFragment;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.zalsafen.fineartstudent.ui.home.activity.CourseDetailActivity;
import com.zalsafen.fineartstudent.ui.knowledge.activity.KnowledgeDetailActivity;
import com.zalsafen.fineartstudent.ui.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The courses tab as the signed-in user reaches it from the main screen's bottom bar. */
public class CourseTabTest extends BackendTest {

    /** Lays the list out and returns its app rows (no header/footer rows), in order. */
    public static List<View> rows(RecyclerView rv) {
        // The list is measured at a fixed 1080 by 8000 pixels so that it lays out children for all
        // seeded rows. Only children that are laid out are seen, and a child whose holder is not
        // an AbsViewHolder is skipped.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildViewHolder(rv.getChildAt(i)) instanceof AbsViewHolder) out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** The page (0 my courses, 1 video courses) of the courses tab, opened by its tabs. */
    public static BaseRecyclerViewFragment page(MainActivity main, int pos) {
        ViewGroup bar = main.findViewById(R.id.main_bottom_navigation_bar);
        bar.getChildAt(1).performClick();
        CourseAllFragment all = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CourseAllFragment) all = (CourseAllFragment) f;
        // The strip's first child holds one view per tab, so child pos is the tab to tap.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) all.getView().findViewById(R.id.tl_6)).getChildAt(0);
        tabs.getChildAt(pos).performClick();
        // The child fragment manager's list is indexed by pos, so the pages are taken to be in the
        // same order as the tabs.
        return (BaseRecyclerViewFragment) all.getChildFragmentManager().getFragments().get(pos);
    }

    @Test
    public void myCoursesOpenTheCourseDetail() {
        signIn();
        BaseRecyclerViewFragment page = page(start(MainActivity.class, null), 0);
        assertEquals(CourseFragment.class, page.getClass());
        // User 1 gets one course on this page. await runs the main looper until the HTTP answer
        // has been bound to the adapter.
        await(() -> page.mAdapter.getDataList().size() == 1);
        View row = rows(page.getRecyclerView()).get(0);
        assertEquals("素描基础", text(row, R.id.tv_course_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_try_hear).getVisibility());

        row.performClick();
        Intent next = nextStarted(CourseDetailActivity.class);
        // The detail screen receives id 1 twice, as the string in key_string and as the int in
        // key_string_i, and the whole CourseResp serialized in key_bean_ii.
        assertEquals("1", next.getStringExtra("key_string"));
        assertEquals(1, next.getIntExtra("key_string_i", 0));
        assertEquals("素描基础", ((CourseResp) next.getSerializableExtra("key_bean_ii")).getLesson_name());
    }

    @Test
    public void videoCoursesOpenTheVideoCourseDetail() {
        signIn();
        BaseRecyclerViewFragment page = page(start(MainActivity.class, null), 1);
        assertEquals(CourseVideoFragment.class, page.getClass());
        // Three video courses come back. Row 1 is the one checked, so the order of the backend's
        // rows matters here.
        await(() -> page.mAdapter.getDataList().size() == 3);
        View row = rows(page.getRecyclerView()).get(1);
        assertEquals("水彩基础", text(row, R.id.tv_course_name));
        assertEquals("认识颜色与水分", text(row, R.id.tv_course_desc));

        row.performClick();
        // A video course row opens KnowledgeDetailActivity instead, and only the id is asserted on
        // its intent.
        assertEquals("2", nextStarted(KnowledgeDetailActivity.class).getStringExtra("key_string"));
    }
}
