/*
 * Exercises the main screen's home page without signing in. It covers the banner, the new-lesson
 * entry and the student works list loaded from the backend, pull-to-refresh, and the retry path
 * when offline. It also checks what each tap opens, including the banner's web page and that
 * page's JavaScript bridge. Every test calls open first, and most then wait for two works to load
 * before acting.
 */
package com.zalsafen.fineartstudent.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.home.activity.CourseDetailActivity;
import com.zalsafen.fineartstudent.ui.home.activity.CourseListActivity;
import com.zalsafen.fineartstudent.ui.home.activity.StudentWorksActivity;
import com.zalsafen.fineartstudent.ui.home.activity.WorkDetailActivity;
import com.zalsafen.fineartstudent.ui.html.HtmlAct;
import com.zalsafen.fineartstudent.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * open sets main and works, and all four tests call it before using either field.
 */
public class HomeJobsTest extends BackendTest {
    private MainActivity main;
    private RecyclerView works;

    private void open() {
        main = start(MainActivity.class, null);
        // The works list sits inside the included home_student_works_view, so rv_view is looked up
        // within that view and not in the whole screen.
        works = main.findViewById(R.id.home_student_works_view).findViewById(R.id.rv_view);
    }

    @Test
    public void homePageShowsBannerLessonAndWorksAndRefreshes() {
        open();
        // There are two seeded tasks, so two work rows are expected. Waiting on the adapter count
        // covers the asynchronous load.
        await(() -> works.getAdapter().getItemCount() == 2);
        Banner banner = main.findViewById(R.id.banner);
        // The banner's child 0 is its ViewPager, and its adapter is expected to hold exactly two
        // pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("水彩花卉", ((TextView) row(works, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("小美", ((TextView) row(works, 0).findViewById(R.id.tv_name)).getText().toString());

        // A third task is added straight to the backend's tasks table, and autoRefresh then
        // reloads the page without any gesture.
        JsonObject task = new JsonObject();
        task.addProperty("task_id", "3");
        task.addProperty("user_id", "1");
        task.addProperty("task_type_id", "1");
        task.addProperty("task_name", "石膏头像");
        backend.table("tasks").add(task);
        SmartRefreshLayout refresh = main.findViewById(R.id.smarts);
        refresh.autoRefresh();
        // The wait also requires the refresh to have ended, so the spinner state and the data are
        // both settled before row 0 is read.
        await(() -> works.getAdapter().getItemCount() == 3 && !refresh.isRefreshing());
        // The new task with id 3 is expected at the top, above the seeded ones.
        assertEquals("石膏头像", ((TextView) row(works, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void withoutNetworkTheRetryReloads() {
        // The active network is kept here so it can be put back later in the same test.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        // With no active network, opening the page shows this toast instead of loading, and it
        // leaves the retry label visible.
        assertEquals("请打开网络开关，再刷新数据", ShadowToast.getTextOfLatestToast());
        View retry = main.findViewById(R.id.tv_refresh_data);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Retrying while still offline must load nothing, so the works adapter stays empty.
        retry.performClick();
        assertEquals(0, works.getAdapter().getItemCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        // Once the network is back, the same retry click loads both works and hides the retry
        // view.
        await(() -> works.getAdapter().getItemCount() == 2);
        assertFalse(retry.isShown());
    }

    @Test
    public void tapsOpenWebPageCourseListWorksAndWorkDetail() {
        open();
        await(() -> works.getAdapter().getItemCount() == 2);
        ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        Map<String, Intent> opened = new HashMap<>();
        // Each page view the ViewPager currently holds is clicked, and each click starts one
        // activity. The intents are keyed by class name, so the order of the pages does not
        // matter, though a second page opening the same class would replace the first.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            opened.put(next.getComponent().getClassName(), next);
        }
        Intent web = opened.get(HtmlAct.class.getName());
        // The web banner passes a URL built on the backend's base URL in key_string and the page
        // title in key_string_ii. The other banner opens course 2.
        assertEquals(backend.url() + "html/spring.html", web.getStringExtra("key_string"));
        assertEquals("春季素描班", web.getStringExtra("key_string_ii"));
        assertEquals("2", opened.get(CourseDetailActivity.class.getName()).getStringExtra("key_string"));

        main.findViewById(R.id.ll_new_lesson).performClick();
        nextStarted(CourseListActivity.class);
        main.findViewById(R.id.home_student_works_view).findViewById(R.id.tv_more).performClick();
        nextStarted(StudentWorksActivity.class);
        // Row 1 is tapped because row 0 holds task 2. The detail screen receives task id 1.
        row(works, 1).performClick();
        assertEquals("1", nextStarted(WorkDetailActivity.class).getStringExtra("key_string"));
    }

    @Test
    public void webPageFromTheBannerLoadsWithItsTitleAndBridge() throws Exception {
        open();
        await(() -> works.getAdapter().getItemCount() == 2);
        ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        Intent web = null;
        // The loop goes over the banner pages until one starts HtmlAct and skips any page that
        // opens something else. If no page does, getChildAt runs past the children and the test
        // fails.
        for (int i = 0; web == null; i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next.getComponent().getClassName().equals(HtmlAct.class.getName())) web = next;
        }
        // Robolectric only records a start request, so HtmlAct is started here from the captured
        // intent.
        HtmlAct page = start(HtmlAct.class, web);
        assertEquals("春季素描班", ((TextView) page.findViewById(R.id.navigation_title_tv)).getText().toString());
        WebView view = page.findViewById(R.id.webview);
        assertEquals(backend.url() + "html/spring.html", shadowOf(view).getLastLoadedUrl());
        // The page registers a JavaScript interface named android. exitQuiz is invoked on it by
        // reflection, the way a script in the page would call it. setAccessible covers the case
        // where the bridge class is not public. After the looper runs, the activity must be
        // finishing.
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        java.lang.reflect.Method exit = bridge.getClass().getMethod("exitQuiz");
        exit.setAccessible(true);
        exit.invoke(bridge);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
