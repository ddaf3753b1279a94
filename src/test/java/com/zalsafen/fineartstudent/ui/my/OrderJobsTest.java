/*
 * Drives the all-orders tab screen and the order detail screen under Robolectric against the
 * backend that BackendTest provides. It checks that five tabs split the signed-in user's orders by
 * status, and that cancel, pay, confirm-receipt and delete change both the server rows and the
 * lists. Most tests call openTabs first: it signs in, stores the activity in the shared tabs field
 * and waits until every tab has loaded. The helpers tab, items, ids and row all read through that
 * field. Actions click real views and confirm the newest dialog, then await polls until the lists
 * match the backend, which status reads directly.
 */
package com.zalsafen.fineartstudent.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.ui.my.activity.MyOrderActivity;
import com.zalsafen.fineartstudent.ui.my.activity.MyOrderAllActivity;
import com.zalsafen.fineartstudent.ui.my.activity.OrderDetailActivity;
import com.zalsafen.fineartstudent.ui.my.fragment.OrderFragment;
import com.zalsafen.fineartstudent.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.OrderPaths;
import cn.zalsafen.common.bean.resp.OrderAllItemResp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderJobsTest extends BackendTest {
    /**
     * Set by openTabs or by a test that starts the activity itself; tab() finds the pager through
     * it, so no helper works before it is assigned.
     */
    private MyOrderAllActivity tabs;

    private void openTabs() {
        signIn();
        tabs = start(MyOrderAllActivity.class, null);
        // All five tabs must finish their first load because later assertions compare tab 0 with
        // tabs 1 to 4; await polls each adapter's mInitData flag until it turns true.
        for (int i = 0; i < 5; i++) {
            OrderFragment f = tab(i);
            await(() -> f.getAdapter().mInitData);
        }
    }

    private OrderFragment tab(int i) {
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        // Assumes the pager's adapter is a FragmentPagerAdapter whose page i is an OrderFragment;
        // the cast fails otherwise.
        return (OrderFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private List<OrderAllItemResp> items(int tab) {
        return (List<OrderAllItemResp>) tab(tab).getAdapter().getDataList();
    }

    private List<String> ids(int tab) {
        List<String> out = new ArrayList<>();
        for (OrderAllItemResp o : items(tab)) out.add(o.getOrder_id());
        return out;
    }

    /** The card of the order on the tab, scrolled into view. */
    private View row(int tab, String id) {
        RecyclerView rv = tab(tab).getRecyclerView();
        // Scrolls to the order's adapter position and idles the main looper 50 ms so the
        // RecyclerView lays the row out; a row that was never laid out has no view holder to
        // return.
        int pos = ids(tab).indexOf(id);
        rv.scrollToPosition(pos);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String buttons(View row) {
        StringBuilder s = new StringBuilder();
        // Visits the five action buttons in a fixed order and joins the labels of the visible ones
        // with single spaces. A row with no visible button trims to "", as order 16 expects.
        for (int id : new int[]{R.id.tv_order_cancel, R.id.tv_pay, R.id.tv_confirm_receive, R.id.tv_order_delete, R.id.tv_order_detail}) {
            TextView b = row.findViewById(id);
            if (b.getVisibility() == View.VISIBLE) s.append(b.getText()).append(' ');
        }
        return s.toString().trim();
    }

    private static void confirmTip() {
        // Idling first lets the dialog opened by the preceding click show; the right button of the
        // newest dialog is then taken as the confirm action.
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
    }

    /** Picks WeChat (or leaves Alipay) on the pay sheet and confirms. */
    private static void paySheet(boolean wechat) {
        // The pay sheet must be the most recently created dialog when this runs.
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (wechat) sheet.findViewById(R.id.wxpay_func_layout).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
    }

    private OrderDetailActivity openDetail(int tab, String id, int kind) {
        row(tab, id).findViewById(R.id.tv_order_detail).performClick();
        // The detail intent carries the order id under key_string and a kind under key_int; the -1
        // default makes a missing kind fail the check. Here the course order 11 uses 0 and the
        // goods order 12 uses 1.
        Intent next = nextStarted(OrderDetailActivity.class);
        assertEquals(id, next.getStringExtra("key_string"));
        assertEquals(kind, next.getIntExtra("key_int", -1));
        return start(OrderDetailActivity.class, next);
    }

    private String status(String id) {
        JsonObject o = backend.find("orders", "order_id", id);
        // Null when the backend no longer holds the order, which the cancel and expiry tests rely
        // on.
        return o == null ? null : OrderPaths.status(o);
    }

    @Test
    public void orderTabs() {
        openTabs();
        // The tab layout's first child is the strip with one view per tab; clicking child 3 must
        // move the pager to page 3.
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tl_6)).getChildAt(0);
        strip.getChildAt(3).performClick();
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());

        // Tab 0 lists all of this user's orders; order 15 must not appear in it.
        assertTrue(ids(0).containsAll(List.of("11", "12", "13", "14", "16")));
        assertFalse(ids(0).contains("15"));
        assertTrue(ids(1).containsAll(List.of("11", "12")));
        assertTrue(ids(3).contains("13"));
        assertTrue(ids(4).contains("14"));
        // Tab t from 1 to 4 holds only orders whose status is t - 1. For example, tab 3 holds
        // status "2", which includes order 13.
        for (int t = 1; t < 5; t++) {
            for (OrderAllItemResp o : items(t)) assertEquals(String.valueOf(t - 1), o.getOrder_status());
        }
        // Tab 0 must hold exactly as many orders as tabs 1 to 4 together.
        assertEquals(items(0).size(), items(1).size() + items(2).size() + items(3).size() + items(4).size());

        // The buttons depend on status. Unpaid 11 shows cancel, pay and detail; 13 (status 2)
        // shows confirm-receipt and detail; 14 (status 3) shows delete and detail; 16 shows none.
        assertEquals("取消订单 去支付 查看详情", buttons(row(0, "11")));
        assertEquals("确认收货 查看详情", buttons(row(0, "13")));
        assertEquals("删除订单 查看详情", buttons(row(0, "14")));
        assertEquals("", buttons(row(0, "16")));
        assertEquals("60金币", ((TextView) row(0, "16").findViewById(R.id.tv_name)).getText().toString());
        assertEquals("x2", ((TextView) row(0, "12").findViewById(R.id.tv_product_count)).getText().toString());
    }

    @Test
    public void signedOutTabsAskNothing() {
        // There is no signIn here, so tab 0 must still not have loaded after 200 ms of looper
        // time.
        tabs = start(MyOrderAllActivity.class, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(tab(0).getAdapter().mInitData);
    }

    @Test
    public void courseDetailCountsDownAndCloses() {
        openTabs();
        // Stamps order 11 with the current time in the server's date format, so the detail
        // screen's countdown starts at the full remaining time of 0 hours 30 minutes.
        backend.find("orders", "order_id", "11").addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        OrderDetailActivity d = openDetail(1, "11", 0);
        TextView name = d.findViewById(R.id.tv_order_name);
        await(() -> "素描基础".equals(name.getText().toString()));
        assertEquals("海淀校区", ((TextView) d.findViewById(R.id.tv_campus_name)).getText().toString());
        assertEquals("¥ 30", ((TextView) d.findViewById(R.id.tv_order_price)).getText().toString());
        assertEquals("付款状态：等待付款", ((TextView) d.findViewById(R.id.tv_pay_status_bottom)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.tv_remaining_pay_time)).getText().toString().startsWith("剩余0小时30分"));

        // The pay limit passes on the server while the screen counts down.
        backend.find("orders", "order_id", "11").addProperty("create_at", "2019-03-01 00:00:00");
        // Advances the looper one second at a time, for at most PAY_LIMIT + 30 steps, and stops
        // once the screen finishes. Because create_at was moved back, the server treats the order
        // as expired.
        for (int s = 0; s <= OrderPaths.PAY_LIMIT + 30 && !d.isFinishing(); s++) shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(d.isFinishing());
        await(() -> !ids(1).contains("11"));
        // Expiry removes order 11 from the backend rather than changing its status.
        assertNull(status("11"));
    }

    @Test
    public void productDetailCancels() {
        openTabs();
        OrderDetailActivity d = openDetail(1, "12", 1);
        TextView address = d.findViewById(R.id.tv_receiver_address);
        await(() -> address.getText().toString().equals("收货地址：王老师 13800000001 北京市 北京市 海淀区 学院路1号"));
        assertTrue(((TextView) d.findViewById(R.id.tv_order_number)).getText().toString().contains("20190315000012"));
        d.findViewById(R.id.tv_canel_order).performClick();
        confirmTip();
        await(d::isFinishing);
        // Cancelling from the detail screen deletes the order row outright.
        assertNull(backend.find("orders", "order_id", "12"));
        await(() -> !ids(0).contains("12"));
    }

    @Test
    public void detailOfAnotherUsersOrder() {
        signIn();
        // Opens order 15 directly, with no kind extra; the not-found toast must appear and the
        // name must stay empty.
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("key_string", "15"));
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) d.findViewById(R.id.tv_order_name)).getText().toString());
    }

    @Test
    public void payFromTabsWithWeChat() {
        // Sets the WeChat payment stub to paid before the flow starts; order 11 must then reach
        // server status "1".
        WXAPIFactory.setPaid(true);
        openTabs();
        row(1, "11").findViewById(R.id.tv_pay).performClick();
        paySheet(true);
        await(() -> "1".equals(status("11")));
        // The payment result is delivered by starting WXPayEntryActivity with the intent the app
        // itself launched.
        start(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class));
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        // A paid order moves from tab 1 (status 0) to tab 2 (status 1).
        await(() -> !ids(1).contains("11") && ids(2).contains("11"));
    }

    @Test
    public void unpaidFromDetailStays() {
        openTabs();
        OrderDetailActivity d = openDetail(1, "11", 0);
        await(() -> "素描基础".equals(((TextView) d.findViewById(R.id.tv_order_name)).getText().toString()));
        d.findViewById(R.id.tv_instant_pay).performClick();
        // Alipay is used here without PayTask.setPaid(true), so the failure toast appears, the
        // screen stays open and the server status stays "0".
        paySheet(false);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isFinishing());
        assertEquals("0", status("11"));
    }

    @Test
    public void paidGoodsFromDetail() {
        PayTask.setPaid(true);
        openTabs();
        OrderDetailActivity d = openDetail(1, "12", 1);
        // A non-empty pay price shows that the detail data has arrived, so the pay button can be
        // used.
        await(() -> !((TextView) d.findViewById(R.id.tv_pay_price)).getText().toString().isEmpty());
        d.findViewById(R.id.tv_instant_pay).performClick();
        paySheet(false);
        await(d::isFinishing);
        assertEquals("1", status("12"));
        await(() -> ids(2).contains("12") && !ids(1).contains("12"));
    }

    @Test
    public void cancelConfirmDeleteFromTabs() {
        openTabs();
        // Cancel removes 11 from the server, confirm-receipt moves 13 from tab 3 to tab 4, and
        // delete removes 14. Each action needs its confirm dialog accepted.
        row(1, "11").findViewById(R.id.tv_order_cancel).performClick();
        confirmTip();
        await(() -> !ids(1).contains("11"));
        assertNull(backend.find("orders", "order_id", "11"));
        row(3, "13").findViewById(R.id.tv_confirm_receive).performClick();
        confirmTip();
        await(() -> ids(4).contains("13") && !ids(3).contains("13"));

        row(4, "14").findViewById(R.id.tv_order_delete).performClick();
        confirmTip();
        await(() -> !ids(4).contains("14"));
        assertNull(backend.find("orders", "order_id", "14"));
    }

    @Test
    public void olderCourseOrderList() {
        signIn();
        MyOrderActivity a = start(MyOrderActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        await(() -> a.getAdapter().mInitData);
        List<?> data = a.getAdapter().getDataList();
        // n is recorded before the cancel so that a shrink of exactly one row can be awaited. pos
        // stays -1 if order 11 is not listed.
        int n = data.size(), pos = -1;
        for (int i = 0; i < data.size(); i++) {
            if ("11".equals(((com.zalsafen.fineartstudent.bean.resp.OrderListResp) data.get(i)).getOrder_id())) pos = i;
        }
        rv.scrollToPosition(pos);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        View card = rv.findViewHolderForAdapterPosition(pos).itemView;
        assertEquals("海淀校区", ((TextView) card.findViewById(R.id.tv_campus_name)).getText().toString());
        card.findViewById(R.id.tv_order_cancel).performClick();
        confirmTip();
        await(() -> data.size() == n - 1);
        assertNull(backend.find("orders", "order_id", "11"));
    }
}
