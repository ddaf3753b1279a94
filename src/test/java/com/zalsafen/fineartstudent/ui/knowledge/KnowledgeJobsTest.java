/*
 * Walks through the video courses reached from the main screen's courses tab. It covers a course's
 * detail with its scroll-driven title bar and sharing, the lesson list and player, paying for a
 * course with coins, and buying coins with Alipay or WeChat. All but one test go through
 * detailFromCoursesTab signed in as user 1, and payScreen, shopFromPayScreen and buyFirstPack
 * build later steps on top of it. Coin balances are read from and written to the backend's users
 * table. The Alipay and WeChat results come from PayTask.setPaid and WXAPIFactory.setPaid, which
 * the base class resets after each test.
 */
package com.zalsafen.fineartstudent.ui.knowledge;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.base.ui.fragment.BaseRecyclerViewFragment;
import com.google.gson.JsonObject;
import com.library.common.LocalSaveServHelper;
import com.library.widget.ChangeColorScrollView;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogVideoResp;
import com.zalsafen.fineartstudent.ui.course.CourseTabTest;
import com.zalsafen.fineartstudent.ui.knowledge.activity.BuyGoldCoinActivity;
import com.zalsafen.fineartstudent.ui.knowledge.activity.KnowledgeCourseListActivity;
import com.zalsafen.fineartstudent.ui.knowledge.activity.KnowledgeDetailActivity;
import com.zalsafen.fineartstudent.ui.knowledge.activity.KnowledgeDetailPayActivity;
import com.zalsafen.fineartstudent.ui.knowledge.activity.VideoPlayLandActivity;
import com.zalsafen.fineartstudent.ui.main.MainActivity;
import com.zalsafen.fineartstudent.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayerStandard;
import ent.zalsafen.cn.registers.LoginsActivity;

import static backend.Backend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video courses from the courses tab: detail, lessons and player, paying with coins, buying coins. */
public class KnowledgeJobsTest extends BackendTest {

    /**
     * User 1's coin balance as stored by the backend, read as a string.
     */
    private String coins() {
        return str(backend.find("users", "id", "1"), "coin");
    }

    /**
     * Empties Robolectric's queue of started activities, so the next nextStarted sees only what
     * the following click starts.
     */
    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    /** Signed in, from the main screen's courses tab, video courses page: the detail of the course in row `row`. */
    private KnowledgeDetailActivity detailFromCoursesTab(int row) {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        // Waits until the main screen has stored the user info locally before it opens the courses
        // tab.
        await(() -> LocalSaveServHelper.getUserInfos(app) != null);
        BaseRecyclerViewFragment page = CourseTabTest.page(main, 1);
        await(() -> page.mAdapter.getDataList().size() == 3);
        // Anything the main screen started while loading is dropped here, so it cannot be mistaken
        // for the detail screen.
        drainStarted();
        CourseTabTest.rows(page.getRecyclerView()).get(row).performClick();
        // The recorded intent is checked to target KnowledgeDetailActivity and is then used to
        // start that screen for real.
        KnowledgeDetailActivity d = start(KnowledgeDetailActivity.class, nextStarted(KnowledgeDetailActivity.class));
        // The action button's text stays empty until the course detail has been bound, so any text
        // means the load is done.
        await(() -> text(d, R.id.tv_try_hear).length() > 0);
        return d;
    }

    /**
     * On a course not yet bought, the action button asks for the pay screen, which is then started
     * from the recorded intent.
     */
    private KnowledgeDetailPayActivity payScreen(KnowledgeDetailActivity d) {
        d.findViewById(R.id.tv_try_hear).performClick();
        return start(KnowledgeDetailPayActivity.class, nextStarted(KnowledgeDetailPayActivity.class));
    }

    /**
     * Returns the alpha of the view's solid background colour. The cast fails if the background is
     * not a ColorDrawable.
     */
    private static int alpha(View v) {
        return Color.alpha(((ColorDrawable) v.getBackground()).getColor());
    }

    @Test
    public void paidCourseDetailScrollShareAndLessons() {
        KnowledgeDetailActivity d = detailFromCoursesTab(0);
        assertEquals("线描入门", text(d, R.id.tv_course_name));
        // Course row 0 is seeded as already bought, so the button reads 去听课 rather than showing a
        // price.
        assertEquals("3/12讲", text(d, R.id.tv_total_class));
        assertEquals("2人", text(d, R.id.tv_study_persons));
        assertEquals("去听课", text(d, R.id.tv_try_hear));

        View bar = d.findViewById(R.id.rl_title_black);
        // The black title bar starts fully transparent. Scrolling half the header height gives
        // about 127 (255 × 0.5, within 1), and the white back button is gone by then. Scrolling
        // the full height gives 255 and shows the course indicator.
        assertEquals(0, alpha(bar));
        ChangeColorScrollView scroll = d.findViewById(R.id.nestScrollView);
        int head = d.findViewById(R.id.fl_head).getMeasuredHeight();
        scroll.scrollTo(0, head / 2);
        assertEquals(127, alpha(bar), 1);
        assertEquals(View.GONE, d.findViewById(R.id.ll_back_white).getVisibility());
        scroll.scrollTo(0, head);
        assertEquals(255, alpha(bar));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_course_indicaor).getVisibility());

        d.findViewById(R.id.ll_share_black).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wet_chat).performClick();
        // The newest ShareAction entry is this share. The wet_chat choice shares to WEIXIN the
        // course's share image, whose URL is built on the backend's base URL.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals(backend.url() + "img/share-video1.png", ((UMImage) shared.media).source);

        // For a bought course the button opens the lesson list, passing course id 1 and its three
        // lessons as parcelables.
        d.findViewById(R.id.tv_try_hear).performClick();
        Intent toList = nextStarted(KnowledgeCourseListActivity.class);
        assertEquals("1", toList.getStringExtra("key_string"));
        assertEquals(3, toList.<CatalogVideoResp>getParcelableArrayListExtra("key_beans").size());
    }

    @Test
    public void lessonListMarksLastStudiedAndPlays() {
        KnowledgeDetailActivity d = detailFromCoursesTab(0);
        d.findViewById(R.id.tv_try_hear).performClick();
        KnowledgeCourseListActivity list = start(KnowledgeCourseListActivity.class, nextStarted(KnowledgeCourseListActivity.class));
        List<View> rows = CourseTabTest.rows(list.findViewById(R.id.rv_view));
        assertEquals(3, rows.size());
        // Each row shows the lesson order as two digits, the title and the study count. The
        // last-studied marker starts on row 1.
        assertEquals("01讲", text(rows.get(0), R.id.tv_class_order));
        assertEquals("认识线条", text(rows.get(0), R.id.tv_class_title));
        assertEquals("1人学过", text(rows.get(0), R.id.tv_presons_count));
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.tv_study_pos).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.tv_study_pos).getVisibility());

        // Tapping lesson 0 starts the player with that lesson's video URL and sets the list's
        // result to code 50 with key_int 0. It also moves the last-studied marker from row 1 to
        // row 0.
        rows.get(0).performClick();
        Intent toPlayer = nextStarted(VideoPlayLandActivity.class);
        assertEquals(backend.url() + "video/v1.mp4", toPlayer.getStringExtra("key_string"));
        assertEquals(50, shadowOf(list).getResultCode());
        assertEquals(0, shadowOf(list).getResultIntent().getIntExtra("key_int", -1));
        rows = CourseTabTest.rows(list.findViewById(R.id.rv_view));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.tv_study_pos).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.tv_study_pos).getVisibility());
        // The play is recorded at the backend asynchronously. The video_clicks table reaching 3
        // rows means this play was stored as row 2, for user 1 and video 1.
        await(() -> backend.table("video_clicks").size() == 3);
        JsonObject click = backend.table("video_clicks").get(2).getAsJsonObject();
        assertEquals("1", str(click, "user_id"));
        assertEquals("1", str(click, "video_id"));

        VideoPlayLandActivity player = start(VideoPlayLandActivity.class, toPlayer);
        JZVideoPlayerStandard video = player.findViewById(R.id.video_play);
        assertEquals(backend.url() + "video/v1.mp4", video.getCurrentUrl());
        // The landscape player starts with its bottom control bar hidden, and back finishes the
        // activity.
        assertEquals(View.GONE, video.bottomContainer.getVisibility());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void payWithCoinsUnlocksTheCourse() {
        KnowledgeDetailActivity d = detailFromCoursesTab(1);
        // Course row 1 costs 50 coins, and user 1 starts with 100. The pay screen's count is the
        // balance left after paying, 100 − 50 = 50, so confirm is enabled.
        assertEquals("购买：50金币", text(d, R.id.tv_try_hear));
        KnowledgeDetailPayActivity pay = payScreen(d);
        assertEquals("水彩基础", text(pay, R.id.tv_name));
        assertEquals("50", text(pay, R.id.tv_count));
        assertTrue(pay.findViewById(R.id.tv_confirm).isEnabled());

        pay.findViewById(R.id.tv_confirm).performClick();
        await(pay::isFinishing);
        // The backend deducts the price, leaving 50. The still-open detail screen then switches to
        // the bought state without being restarted, and its first lesson is v4.
        assertEquals("50", coins());
        await(() -> "去听课".equals(text(d, R.id.tv_try_hear)));
        d.findViewById(R.id.tv_try_hear).performClick();
        ArrayList<CatalogVideoResp> videos = nextStarted(KnowledgeCourseListActivity.class).getParcelableArrayListExtra("key_beans");
        assertEquals(backend.url() + "video/v4.mp4", videos.get(0).getVideo_url());
    }

    @Test
    public void coinsSpentElsewhereAreNotEnough() {
        KnowledgeDetailPayActivity pay = payScreen(detailFromCoursesTab(1));
        // The balance is cut to 10 only after the pay screen has shown 50 left, so confirm stays
        // enabled and the server does the refusing. Nothing is deducted and the pay screen stays
        // open.
        backend.find("users", "id", "1").addProperty("coin", "10");
        pay.findViewById(R.id.tv_confirm).performClick();
        await(() -> "您的金币数量不够".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("10", coins());
    }

    @Test
    public void notSignedInTheButtonAsksToSignIn() {
        // Started directly with id 1 and nobody signed in, the same course shows a price of 30
        // coins instead of 去听课, and the tap goes to sign-in.
        KnowledgeDetailActivity d = start(KnowledgeDetailActivity.class, new Intent(app, KnowledgeDetailActivity.class).putExtra("key_string", "1"));
        await(() -> "购买：30金币".equals(text(d, R.id.tv_try_hear)));
        d.findViewById(R.id.tv_try_hear).performClick();
        nextStarted(LoginsActivity.class);
    }

    /** The pay screen of the 120-coin course with 100 coins, and the coin shop opened from its "recharge". */
    private BuyGoldCoinActivity shopFromPayScreen(KnowledgeDetailPayActivity[] payOut) {
        // Course row 2 costs 120. With 100 coins, 100 − 120 is below zero, so the count shows 0
        // and confirm is disabled, leaving recharge as the only way on.
        KnowledgeDetailPayActivity pay = payScreen(detailFromCoursesTab(2));
        payOut[0] = pay;
        assertEquals("0", text(pay, R.id.tv_count));
        assertFalse(pay.findViewById(R.id.tv_confirm).isEnabled());
        pay.findViewById(R.id.tv_recharge).performClick();
        BuyGoldCoinActivity shop = start(BuyGoldCoinActivity.class, nextStarted(BuyGoldCoinActivity.class));
        // The shop's three coin packs load from the backend.
        await(() -> CourseTabTest.rows(shop.findViewById(R.id.rv_view)).size() == 3);
        return shop;
    }

    /** Buys the first pack (6 yuan, 60 coins), paying with the given choice of the pay dialog. */
    private void buyFirstPack(BuyGoldCoinActivity shop, int payChoice) {
        View first = CourseTabTest.rows(shop.findViewById(R.id.rv_view)).get(0);
        assertEquals("60币", text(first, R.id.tv_coin_count));
        assertEquals("金币仅用于购买视频课程，充值后不可退款", text(shop, R.id.tv_clause));
        // The dialog that was newest before the tap is kept, so the wait below can tell the new
        // pay dialog apart, and it must also contain paylayout.
        Dialog before = ShadowDialog.getLatestDialog();
        shop.findViewById(R.id.tv_buy).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.paylayout) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("6", text(dialog, R.id.tv_order_dialog_price));
        // payChoice selects Alipay or WeChat in the dialog before confirming. Each confirm leaves
        // one new order row at the backend, as unpaidCoinOrdersFail counts.
        dialog.findViewById(payChoice).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void buyCoinsWithAlipay() {
        KnowledgeDetailPayActivity[] pay = new KnowledgeDetailPayActivity[1];
        BuyGoldCoinActivity shop = shopFromPayScreen(pay);
        // With PayTask set to report a paid result, the 60-coin pack makes 100 + 60 = 160. The pay
        // screen underneath then shows 160 − 120 = 40 left and enables confirm.
        PayTask.setPaid(true);
        buyFirstPack(shop, R.id.alipay_func_layout);
        await(shop::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("160", coins());
        await(() -> "40".equals(text(pay[0], R.id.tv_count)));
        assertTrue(pay[0].findViewById(R.id.tv_confirm).isEnabled());
    }

    @Test
    public void buyCoinsWithWeChat() {
        BuyGoldCoinActivity shop = shopFromPayScreen(new KnowledgeDetailPayActivity[1]);
        WXAPIFactory.setPaid(true);
        // WXAPIFactory.SENT collects the requests sent to WeChat, and counting it first lets the
        // wait detect this purchase's request. The result returns through WXPayEntryActivity,
        // which has to be started from its recorded intent before the shop finishes.
        int sent = WXAPIFactory.SENT.size();
        buyFirstPack(shop, R.id.wxpay_func_layout);
        await(() -> WXAPIFactory.SENT.size() > sent);
        start(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class));
        await(shop::isFinishing);
        assertEquals("160", coins());
    }

    @Test
    public void unpaidCoinOrdersFail() {
        BuyGoldCoinActivity shop = shopFromPayScreen(new KnowledgeDetailPayActivity[1]);
        // Neither payment is marked paid, so Alipay fails with a toast and WeChat reports a
        // cancel. The shop stays open, the balance stays 100, and exactly two new orders exist,
        // each with goods_type 3 and order_status 0.
        int orders = backend.table("orders").size();
        buyFirstPack(shop, R.id.alipay_func_layout);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        int sent = WXAPIFactory.SENT.size();
        buyFirstPack(shop, R.id.wxpay_func_layout);
        await(() -> WXAPIFactory.SENT.size() > sent);
        start(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class));
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.isFinishing());
        assertEquals("100", coins());
        assertEquals(orders + 2, backend.table("orders").size());
        for (int i = orders; i < orders + 2; i++) {
            JsonObject o = backend.table("orders").get(i).getAsJsonObject();
            assertEquals("3", str(o, "goods_type"));
            assertEquals("0", str(o, "order_status"));
        }
    }
}
