/*
 * Drives the course screens against the backend through BackendTest's helpers: start, await, row,
 * text, nextStarted and signIn. The tests check the course list paged by type and its link to the
 * detail, and the detail's price, catalog and trial button for a signed-in student, a locked trial
 * and a signed-out visitor. They also check the consult call and share, the chapter player
 * stepping through items and chapters, the unlock after a pay event, and a chapter the server
 * refuses after the catalog has loaded. Extras travel under the app's key_* names, which the
 * assertions read back.
 */
package com.zalsafen.fineartstudent.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogResp;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.youth.banner.Banner;
import com.zalsafen.fineartstudent.ui.home.activity.BeforeClassActivity;
import com.zalsafen.fineartstudent.ui.home.activity.ChapterDetailAcitivityLand;
import com.zalsafen.fineartstudent.ui.home.activity.CourseDetailActivity;
import com.zalsafen.fineartstudent.ui.home.activity.CourseListActivity;
import com.zalsafen.fineartstudent.ui.home.adapter.CourseDetailCatalogAdapter;
import com.zalsafen.fineartstudent.ui.pay.activity.OrderPayActivity;

import com.library.util.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jzvd.JZVideoPlayerStandard;
import ent.zalsafen.cn.registers.LoginsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LessonJobsTest extends BackendTest {

    /**
     * Adds n lessons of type 1 with ids from 10 upward, names ending in the same number, and
     * is_experience 0.
     */
    private void addLessons(int n) {
        for (int i = 0; i < n; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("lesson_id", String.valueOf(10 + i));
            l.addProperty("type_id", "1");
            l.addProperty("lesson_name", "素描" + (10 + i));
            l.addProperty("is_experience", 0);
            backend.table("lessons").add(l);
        }
    }

    @Test
    public void courseListByTypePagedAndOpensDetail() {
        // With the backend's own type-1 lesson this makes 23: the first page stops at 20 and
        // loading more adds the last 3.
        addLessons(22);
        CourseListActivity list = start(CourseListActivity.class, null);
        RecyclerView types = list.findViewById(R.id.recyclerView);
        RecyclerView rv = list.getRecyclerView();
        await(() -> types.getAdapter() != null && list.mAdapter.getDataList().size() == 20);
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("素描基础", text(row(rv, 0), R.id.tv_course_name));

        // Scrolls to the last row, lays it out through row(), then reports the idle state so the
        // list's load-more check runs.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        row(rv, 0);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> list.mAdapter.getDataList().size() == 23);

        // The second type tab holds a single lesson, so the list drops to one row.
        row(types, 1).performClick();
        await(() -> list.mAdapter.getDataList().size() == 1);
        assertEquals("色彩入门", text(row(rv, 0), R.id.tv_course_name));
        row(rv, 0).performClick();
        Intent detail = nextStarted(CourseDetailActivity.class);
        // The detail receives the lesson id "2", list position 0 and the course bean itself.
        assertEquals("2", detail.getStringExtra("key_string"));
        assertEquals(0, detail.getIntExtra("key_string_i", -1));
        assertEquals("色彩入门", ((CourseResp) detail.getSerializableExtra("key_bean_ii")).getLesson_name());
    }

    private CourseDetailActivity detail(String lessonId) {
        Intent i = new Intent(app, CourseDetailActivity.class).putExtra("key_string", lessonId);
        CourseDetailActivity d = start(CourseDetailActivity.class, i);
        // Waits until the catalog has rows and the course name is filled, since both arrive by
        // separate requests.
        await(() -> d.findViewById(R.id.rv_view_catalog) != null && ((RecyclerView) d.findViewById(R.id.rv_view_catalog)).getAdapter().getItemCount() > 0
                && !text(d.getWindow().getDecorView(), R.id.tv_course_name).isEmpty());
        return d;
    }

    @Test
    public void courseDetailOfAStudentOpensTheTrialChapter() {
        signIn();
        CourseDetailActivity d = detail("1");
        View root = d.getWindow().getDecorView();
        // Lesson 1 for a signed-in student: price 99, pay bar hidden, 4 chapters, and the intro
        // page loaded from the backend.
        assertEquals("99", text(root, R.id.tv_course_price));
        assertEquals(View.GONE, d.findViewById(R.id.ll_99layout).getVisibility());
        assertEquals("课时：4节", text(root, R.id.tv_catalog_count));
        assertEquals(backend.url() + "html/lesson1.html", shadowOf((android.webkit.WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.GONE, d.findViewById(R.id.ll_catalog).getVisibility());
        ((ViewGroup) ((ViewGroup) d.findViewById(R.id.tl_6)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_catalog).getVisibility());

        TextView tryHear = d.findViewById(R.id.tv_try_hear);
        // The trial chapter is open to this student, so the button offers to listen, and tapping
        // it opens the class-preparation screen.
        assertEquals("去试听", tryHear.getText().toString());
        tryHear.performClick();
        Intent before = nextStarted(BeforeClassActivity.class);
        // The trial is the chapter at index 1 with id "2"; its preparation text and all 4 catalog
        // rows go along.
        assertEquals(1, before.getIntExtra("key_int", -1));
        assertEquals("2", before.getStringExtra("key_string"));
        assertEquals("准备石膏几何体", before.getStringExtra("key_string_i"));
        assertEquals(4, before.<CatalogResp>getParcelableArrayListExtra("key_beans").size());

        RecyclerView catalog = d.findViewById(R.id.rv_view_catalog);
        // Row 0 is open, so it also starts the preparation screen at index 0.
        row(catalog, 0).performClick();
        before = nextStarted(BeforeClassActivity.class);
        assertEquals(0, before.getIntExtra("key_int", -1));
        assertEquals("1", before.getStringExtra("key_string"));
        // Row 3 is locked, so it only toasts and starts nothing.
        row(catalog, 3).performClick();
        assertEquals("请等待解锁", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The catalog's placeholder rows, shown before data arrives, bind as locked rows.
        catalog.setAdapter(new CourseDetailCatalogAdapter(d, 0));
        assertEquals(View.VISIBLE, row(catalog, 0).findViewById(R.id.iv_item_lock).getVisibility());
    }

    @Test
    public void lockedTrialChapterGoesToPay() {
        signIn();
        // Lesson 2's trial chapter is still locked, so the pay bar shows and the button offers to
        // pay.
        CourseDetailActivity d = detail("2");
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_99layout).getVisibility());
        TextView tryHear = d.findViewById(R.id.tv_try_hear);
        assertEquals("去支付", tryHear.getText().toString());
        tryHear.performClick();
        Intent pay = nextStarted(OrderPayActivity.class);
        // The pay screen receives chapter 3, lesson "2", the chapter cover and a one-line list of
        // notes.
        assertEquals("3", ((CatalogResp) pay.getParcelableExtra("key_bean")).getChapter_id());
        assertEquals("2", pay.getStringExtra("key_string"));
        assertEquals(backend.url() + "img/chapter3.png", pay.getStringExtra("key_string_ii"));
        assertEquals(Arrays.asList("试听课购买后不可退款"), pay.getStringArrayListExtra("key_beans"));

        // Row 0 is that trial chapter, so it also opens pay, while row 1 only toasts.
        row((RecyclerView) d.findViewById(R.id.rv_view_catalog), 0).performClick();
        assertEquals("3", ((CatalogResp) nextStarted(OrderPayActivity.class).getParcelableExtra("key_bean")).getChapter_id());
        row((RecyclerView) d.findViewById(R.id.rv_view_catalog), 1).performClick();
        assertEquals("请等待解锁", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutEverythingIsLockedAndTryAsksToSignIn() {
        // Signed out, even lesson 1's trial counts as locked, and tapping it sends the user to
        // login.
        CourseDetailActivity d = detail("1");
        assertEquals("去支付", ((TextView) d.findViewById(R.id.tv_try_hear)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_99layout).getVisibility());
        d.findViewById(R.id.tv_try_hear).performClick();
        nextStarted(LoginsActivity.class);
    }

    @Test
    public void consultCallsAndShareSharesThePage() {
        signIn();
        // Granting CALL_PHONE lets the consult dialog's confirm start an ACTION_CALL at once.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        CourseDetailActivity d = detail("1");
        d.findViewById(R.id.ll_consult).performClick();
        Dialog consult = ShadowDialog.getLatestDialog();
        consult.findViewById(R.id.sex_cofirm).performClick();
        // The dialog closes before the call intent is checked.
        await(() -> !consult.isShowing());
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        // SHARED is a static list, so clearing it makes index 0 this test's share.
        ShareAction.SHARED.clear();
        d.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wet_chat).performClick();
        ShareAction shared = ShareAction.SHARED.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals(backend.url() + "share/lesson1.html", ((UMWeb) shared.media).url);
    }

    private static int pages(ChapterDetailAcitivityLand p) {
        Banner banner = p.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Gives 0 while the banner is hidden or its ViewPager, the banner's first child, has no
        // adapter; otherwise the page count.
        return banner.getVisibility() != View.VISIBLE || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static boolean tipShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The tip dialog is recognised as the latest dialog that is showing and has a cancel
        // button.
        return d != null && d.isShowing() && d.findViewById(R.id.tv_cancel) != null;
    }

    @Test
    public void lessonPlayerStepsThroughItemsAndChapters() {
        signIn();
        // Registers durations so ShadowMediaPlayer can prepare these URLs; 61000 ms of audio shows
        // as 01:01.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url() + "audio/c4.mp3"), new ShadowMediaPlayer.MediaInfo(61000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url() + "video/c2.mp4"), new ShadowMediaPlayer.MediaInfo(90000, 0));
        CourseDetailActivity d = detail("1");
        d.findViewById(R.id.tv_try_hear).performClick();
        BeforeClassActivity before = start(BeforeClassActivity.class, nextStarted(BeforeClassActivity.class));
        assertEquals("准备石膏几何体", text(before.getWindow().getDecorView(), R.id.tv_prepare));
        before.findViewById(R.id.tv_start).performClick();
        ChapterDetailAcitivityLand p = start(ChapterDetailAcitivityLand.class, nextStarted(ChapterDetailAcitivityLand.class));
        // The trial chapter's first item is a two-page image set, with no audio.
        await(() -> pages(p) == 2);
        assertEquals(View.GONE, p.findViewById(R.id.audio_Layout).getVisibility());

        // The next item is the chapter's video.
        p.findViewById(R.id.next_child_item).performClick();
        JZVideoPlayerStandard video = p.findViewById(R.id.video_play);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(backend.url() + "video/c2.mp4", video.getCurrentUrl());

        // The second next crosses into the next catalog chapter, whose item is the one-page audio.
        p.findViewById(R.id.next_child_item).performClick();
        await(() -> p.findViewById(R.id.audio_Layout).getVisibility() == View.VISIBLE && video.getVisibility() == View.GONE && pages(p) == 1);
        await(() -> text(p.getWindow().getDecorView(), R.id.total_time).equals("01:01"));

        // The chapter after that is locked, so a third next shows the tip dialog instead of moving
        // on.
        p.findViewById(R.id.next_child_item).performClick();
        assertEquals(true, tipShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        // Previous retraces the same steps: back to the video, then the two images, then into the
        // first chapter's three pages.
        p.findViewById(R.id.previous_child_item).performClick();
        await(() -> video.getVisibility() == View.VISIBLE);
        p.findViewById(R.id.previous_child_item).performClick();
        assertEquals(2, pages(p));
        p.findViewById(R.id.previous_child_item).performClick();
        await(() -> pages(p) == 3);
        // At the first item of the first chapter, previous only toasts.
        p.findViewById(R.id.previous_child_item).performClick();
        assertEquals("已经到第一节了", ShadowToast.getTextOfLatestToast());

        p.findViewById(R.id.title_right_iv0).performClick();
        assertEquals(View.VISIBLE, p.findViewById(R.id.fl_chapter_list).getVisibility());
        RecyclerView chapters = p.findViewById(R.id.recyclerView);
        assertEquals(4, chapters.getAdapter().getItemCount());
        // Row 3 is locked and shows the tip; row 2 closes the list and plays its audio.
        row(chapters, 3).performClick();
        assertEquals(true, tipShown());
        row(chapters, 2).performClick();
        assertEquals(View.GONE, p.findViewById(R.id.fl_chapter_list).getVisibility());
        await(() -> pages(p) == 1 && p.findViewById(R.id.audio_Layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void buyingTheTrialChapterUnlocksItOnThePayEvent() {
        signIn();
        CourseDetailActivity d = detail("2");
        TextView tryHear = d.findViewById(R.id.tv_try_hear);
        assertEquals("去支付", tryHear.getText().toString());
        // Writes a paid order (status 1) by user 1 for lesson 2's chapter 3 straight into the
        // backend.
        JsonObject order = new JsonObject();
        order.addProperty("user_id", "1");
        order.addProperty("goods_type", "1");
        order.addProperty("goods_id", "2");
        order.addProperty("chapter_id", "3");
        order.addProperty("order_status", "1");
        backend.table("orders").add(order);
        // Event 114 makes the detail reload, and the trial then shows as open with the catalog tab
        // visible.
        EventBus.getDefault().post(new EventBusUtils.Events(114));
        await(() -> tryHear.getText().toString().equals("去试听"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_catalog).getVisibility());
        // Only the bought chapter opens; row 1 stays locked.
        row((RecyclerView) d.findViewById(R.id.rv_view_catalog), 1).performClick();
        assertEquals("请等待解锁", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChapterLockedSinceTheCatalogueLoadedIsRefused() {
        signIn();
        detail("1").findViewById(R.id.tv_try_hear).performClick();
        Intent play = nextStarted(BeforeClassActivity.class);
        // Closes chapter 4 on the backend after the catalog was loaded, so the app still holds the
        // catalog from before the change.
        backend.find("chapters", "chapter_id", "4").addProperty("open", "0");
        ChapterDetailAcitivityLand p = start(ChapterDetailAcitivityLand.class, play);
        await(() -> pages(p) == 2);
        p.findViewById(R.id.next_child_item).performClick();
        p.findViewById(R.id.next_child_item).performClick();
        // Two nexts reach that chapter, and the server's refusal surfaces as this toast.
        await(() -> "该章节尚未解锁".equals(ShadowToast.getTextOfLatestToast()));
    }
}
