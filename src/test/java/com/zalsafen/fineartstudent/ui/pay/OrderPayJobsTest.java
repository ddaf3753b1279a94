/*
 * Tests the course checkout screen, opened with the extras a course page passes. The flow covers
 * campus selection, form and server price checks, the payment sheet and the pay-result screen.
 * Before each test the user is signed in and a nickname and phone are saved, so the form is
 * prefilled. checkout builds the launch intent from backend rows, and confirm presses pay and
 * waits for the sheet. The test registers itself with EventBus only partway through
 * courseCheckout, and the After method unregisters it.
 */
package com.zalsafen.fineartstudent.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.library.common.LocalSaveServ;
import com.library.common.LocalSaveServHelper;
import com.library.util.EventBusUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CampusChildResp;
import com.zalsafen.fineartstudent.bean.resp.CatalogResp;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.zalsafen.fineartstudent.ui.pay.activity.CampusSelectActivity;
import com.zalsafen.fineartstudent.ui.pay.activity.OrderPayActivity;
import com.zalsafen.fineartstudent.ui.pay.activity.OrderPayResultActivity;
import com.zalsafen.fineartstudent.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

import static android.os.Looper.getMainLooper;
import static backend.Backend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderPayJobsTest extends BackendTest {
    /**
     * Holds the cmd of each EventBusUtils.Events received while this test is registered, in
     * arrival order.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(EventBusUtils.Events e) {
        events.add(e.cmd);
    }

    @Before
    public void user() {
        signIn();
        LocalSaveServHelper.saveUserInfos(app, new Gson().fromJson("{\"nickname\":\"小画家\"}", MyResp.class));
        LocalSaveServ.savePhoneNum(app, "13800000001");
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** OrderPayActivity as CourseDetailActivity opens it for the locked trial chapter 2 of lesson 1. */
    private OrderPayActivity checkout() {
        // deepCopy lets the chapter be locked for the intent without changing the backend row.
        JsonObject chapter = backend.find("chapters", "chapter_id", "2").deepCopy();
        chapter.addProperty("is_lock", "1");
        JsonObject lesson = backend.find("lessons", "lesson_id", "1");
        // backend.abs turns the lesson's stored cover_url into the absolute form passed to the
        // screen.
        String cover = backend.abs(str(lesson, "cover_url"));
        // The two clause strings in key_beans must appear as two rows in the clause list.
        Intent intent = new Intent(app, OrderPayActivity.class)
                .putExtra("key_bean", (Parcelable) new Gson().fromJson(chapter, CatalogResp.class))
                .putExtra("key_bean_ii", new Gson().fromJson(lesson, CourseResp.class))
                .putExtra("key_string_ii", cover)
                .putExtra("key_string", "1")
                .putStringArrayListExtra("key_beans", new ArrayList<>(Arrays.asList("试听课购买后不可退款", "请提前十分钟到校")));
        return start(OrderPayActivity.class, intent);
    }

    private static View rowWithText(RecyclerView rv, String text) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        // Only rows currently attached to the RecyclerView are scanned, so a row outside the
        // laid-out window is not found and the AssertionError names the missing text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.names_func_tv);
            if (t != null && text.equals(t.getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** Confirms the form and waits for the pay sheet. */
    private static Dialog confirm(OrderPayActivity pay) {
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        // The newest dialog may not be the pay sheet yet, so polling continues until it contains
        // paylayout.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.paylayout) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void courseCheckout() {
        // Sets the Alipay stub to paid, so confirming the sheet completes payment and the checkout
        // screen finishes.
        PayTask.setPaid(true);
        OrderPayActivity pay = checkout();
        assertEquals("素描基础", text(pay, R.id.tv_lesson_name));
        assertEquals("¥ 30", text(pay, R.id.tv_lesson_price));
        assertEquals("小画家", text(pay, R.id.et_nickname));
        assertEquals("13800000001", text(pay, R.id.et_phone));
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.rv_view_clause)).getAdapter().getItemCount());

        pay.findViewById(R.id.fl_sel_campus).performClick();
        Intent pick = nextStarted(CampusSelectActivity.class);
        // The picker loads two cities. Choosing a city fills the campus list, and choosing a
        // campus finishes the picker with a result.
        CampusSelectActivity campus = start(CampusSelectActivity.class, pick);
        RecyclerView cities = campus.findViewById(R.id.titile_func_layout);
        await(() -> cities.getAdapter().getItemCount() == 2);
        rowWithText(cities, "上海市").performClick();
        rowWithText(campus.findViewById(R.id.content_func_layout), "浦东校区").performClick();
        assertTrue(campus.isFinishing());
        // Robolectric does not route results between activities, so the picker's code and data are
        // delivered to the pay screen against the original request intent.
        shadowOf(pay).receiveResult(pick, shadowOf(campus).getResultCode(), shadowOf(campus).getResultIntent());
        assertEquals("浦东校区", text(pay, R.id.tv_campus_name));

        ((EditText) pay.findViewById(R.id.et_wx)).setText("wx-xhj");
        Dialog sheet = confirm(pay);
        // The sheet shows the same amount as the chapter price.
        assertEquals("30", ((TextView) sheet.findViewById(R.id.tv_order_dialog_price)).getText().toString());
        sheet.findViewById(R.id.tv_confirm).performClick();
        await(pay::isFinishing);
        JsonObject order = lastOrder();
        // The new order must record the signed-in user, goods type 1, chapter 2, the picked school
        // 3, the typed WeChat id and paid status "1".
        assertEquals(Arrays.asList("1", "1", "2", "3", "wx-xhj", "1"), Arrays.asList(str(order, "user_id"), str(order, "goods_type"),
                str(order, "chapter_id"), str(order, "school_id"), str(order, "wx_num"), str(order, "order_status")));

        Intent result = nextStarted(OrderPayResultActivity.class);
        OrderPayResultActivity done = start(OrderPayResultActivity.class, result);
        assertEquals("浦东校区", text(done, R.id.tv_campus_name));
        assertEquals("上课人姓名：小画家", text(done, R.id.tv_student_name));
        assertEquals("联系电话：13800000001", text(done, R.id.tv_student_phone));
        assertEquals("第2课 几何体写生", text(done, R.id.tv_lesson_name));
        // Only events posted after register are recorded. This first result screen's button must
        // simply finish it.
        done.findViewById(R.id.tv_try_hear).performClick();
        assertTrue(done.isFinishing());

        EventBus.getDefault().register(this);
        OrderPayResultActivity again = start(OrderPayResultActivity.class, result);
        again.findViewById(R.id.tv_course_list).performClick();
        assertTrue(again.isFinishing());
        // The second result screen's course-list click must yield exactly this sequence of command
        // codes.
        assertEquals(Arrays.asList(118, 118, 117), events);
    }

    @Test
    public void checkoutChecksAndUnpaidWeChat() {
        OrderPayActivity pay = checkout();
        // The order count is taken here so the failed price check can be shown to create no order.
        int orders = backend.table("orders").size();
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        // The campus is checked before the name.
        assertEquals("校区不能为空", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.fl_sel_campus).performClick();
        CampusChildResp school = new Gson().fromJson("{\"school_id\":\"3\",\"school_name\":\"浦东校区\"}", CampusChildResp.class);
        // The picker's result is injected directly with school 3, without starting the picker.
        shadowOf(pay).receiveResult(nextStarted(CampusSelectActivity.class), Activity.RESULT_OK, new Intent().putExtra("key_bean", school));
        ((EditText) pay.findViewById(R.id.et_nickname)).setText("");
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.et_nickname)).setText("小画家");
        // The server price now differs from the 30 shown, so confirming must raise the price error
        // and add no order.
        backend.find("chapters", "chapter_id", "2").addProperty("price", "35");
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        await(() -> "价格有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, backend.table("orders").size());

        backend.find("chapters", "chapter_id", "2").addProperty("price", "30");
        Dialog sheet = confirm(pay);
        // Counting requests already sent to the WeChat stub makes it possible to await the new
        // one.
        int sent = WXAPIFactory.SENT.size();
        sheet.findViewById(R.id.wxpay_func_layout).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        await(() -> WXAPIFactory.SENT.size() > sent);
        // Starting the entry activity with no paid state set gives the cancelled toast. The order
        // stays unpaid with status "0" and the checkout remains open.
        start(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class));
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertNotNull(lastOrder());
        assertEquals("0", str(lastOrder(), "order_status"));
    }
}
