/*
 * Runs the shop's cart and order flows against the backend through ShopTest's helpers. The tests
 * check cart lines, selection totals, and count changes and deletes that reach the backend, and
 * clearing the cart. They order the whole cart with points and Alipay and buy one item with
 * WeChat, where PayTask.setPaid and WXAPIFactory.setPaid choose the pay outcome. Other tests cover
 * points paying the whole price, points spent since the profile was cached, a missing address, and
 * picking another address. Expected amounts come from the backend's seeded goods, carts, users and
 * addresses.
 */
package com.zalsafen.shop;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.library.common.LocalSaveServHelper;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalsafen.fineartstudent.wxapi.WXPayEntryActivity;
import com.zalsafen.shop.bean.resp.ShopcartResp;
import com.zalsafen.shop.widget.ShopTitleLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import ent.zalsafen.cn.registers.bean.resp.MyResp;

import static backend.Backend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartOrderJobsTest extends ShopTest {

    /** Signs in user 1 with 1000 points at 100 points a yuan, as the My tab caches the profile. */
    private void signInWithPoints() {
        signIn();
        JsonObject u = backend.find("users", "id", "1");
        u.addProperty("score", "1000");
        u.addProperty("exchange_rate", "100");
        // The confirmation screen reads points from this cached profile, so later changes on the
        // backend do not reach it.
        LocalSaveServHelper.saveUserInfos(app, new Gson().fromJson(u, MyResp.class));
    }

    private ShopcartActivity cart() {
        ShopcartActivity a = start(ShopcartActivity.class, null);
        await(() -> a.mAdapter.getItemCount() == 2);
        return a;
    }

    @Test
    public void cartLines() {
        signIn();
        ShopcartActivity a = cart();
        RecyclerView rv = a.findViewById(R.id.rv_view);
        View root = a.findViewById(android.R.id.content);
        // Nothing is selected yet, so the total is 0 and confirm only toasts.
        assertEquals("¥0.0", text(root, R.id.tv_total_price));
        assertEquals("2B 12支", String.join(" ", ((ShopcartResp) a.mAdapter.getDataList().get(0)).getAttributes()));
        assertEquals("可购买3件", text(row(rv, 0), R.id.tv_buy_total_count));
        guardedClick(a.findViewById(R.id.tv_confirm));
        toast("请选择商品");

        row(rv, 0).performClick();
        assertEquals("¥51.0", text(root, R.id.tv_total_price));
        a.findViewById(R.id.tv_all_sel).performClick();
        assertEquals("¥99.0", text(root, R.id.tv_total_price));
        row(rv, 0).findViewById(R.id.iv_add_number).performClick();
        await(() -> "¥124.5".equals(text(root, R.id.tv_total_price)));
        assertEquals("3", str(backend.find("carts", "cart_id", "1"), "goods_num"));
        row(rv, 0).findViewById(R.id.iv_add_number).performClick();
        toast("已到最大选择数量");
        row(rv, 0).findViewById(R.id.iv_delete_number).performClick();
        await(() -> "2".equals(text(row(rv, 0), R.id.tv_count)));
        assertEquals("2", str(backend.find("carts", "cart_id", "1"), "goods_num"));

        row(rv, 1).findViewById(R.id.iv_del_item).performClick();
        confirmTip("是否删除此商品？");
        await(() -> a.mAdapter.getItemCount() == 1);
        assertNull(backend.find("carts", "cart_id", "2"));
        assertEquals("¥51.0", text(root, R.id.tv_total_price));

        guardedClick(a.findViewById(R.id.tv_confirm));
        Intent next = nextStarted(OrderConfirmActivity.class);
        // Confirm passes "1" and the selected lines, then finishes the cart screen.
        assertEquals("1", next.getStringExtra("key_string"));
        ArrayList<ShopcartResp> lines = next.getParcelableArrayListExtra("key_beans");
        assertEquals("1", lines.get(0).getCart_id());
        assertTrue(a.isFinishing());
    }

    /** Three of a 19.9 line total 59.7 to the cent, not the double product. */
    @Test
    public void cartTotalKeepsCents() {
        signIn();
        // Price 19.9 with count 3 checks that the total shows exactly 59.7.
        backend.find("goods", "goods_id", "1").addProperty("sell_price", "19.9");
        backend.find("carts", "cart_id", "1").addProperty("goods_num", "3");
        ShopcartActivity a = cart();
        row(a.findViewById(R.id.rv_view), 0).performClick();
        assertEquals("¥59.7", text(a.findViewById(android.R.id.content), R.id.tv_total_price));
    }

    @Test
    public void clearCart() {
        signIn();
        ShopcartActivity a = cart();
        ((ShopTitleLayout) a.findViewById(R.id.stl_title)).tv_right.performClick();
        confirmTip("您将要清空购物车？");
        await(() -> a.mAdapter.getDataList().isEmpty());
        assertEquals(0, backend.table("carts").size());
    }

    /** The order confirmation the cart opens for all its lines. */
    private OrderConfirmActivity confirmAllOfCart() {
        ShopcartActivity c = cart();
        c.findViewById(R.id.tv_all_sel).performClick();
        guardedClick(c.findViewById(R.id.tv_confirm));
        OrderConfirmActivity a = start(OrderConfirmActivity.class, nextStarted(OrderConfirmActivity.class));
        await(() -> text(a.findViewById(android.R.id.content), R.id.tv_receiver).length() > 0);
        return a;
    }

    @Test
    public void orderFromCartPaidWithAlipay() {
        signInWithPoints();
        OrderConfirmActivity a = confirmAllOfCart();
        View root = a.findViewById(android.R.id.content);
        assertEquals("王老师", text(root, R.id.tv_receiver));
        assertEquals("北京市 北京市 海淀区 学院路1号", text(root, R.id.tv_receiver_address));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView_products)).getAdapter().getItemCount());
        // goods 1 allows 2 x 200 points: 400 of the 1000 owned, 4 yuan off 99
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_score).getVisibility());
        assertEquals("积分抵扣4.0元", text(root, R.id.tv_integral_money));
        assertEquals("¥ 95.0", text(root, R.id.tv_total_price));
        // The first tap turns points off and shows the full 99; the second turns them back on.
        a.findViewById(R.id.ll_score_use).performClick();
        assertEquals("¥ 99.0", text(root, R.id.tv_total_price));
        a.findViewById(R.id.ll_score_use).performClick();

        guardedClick(a.findViewById(R.id.tv_confirm));
        // Submitting creates the order, then opens the pay sheet.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.paylayout) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("95.0", text(pay.getWindow().getDecorView(), R.id.tv_order_dialog_price));
        JsonObject order = lastOrder();
        // The order is stored at 95, 400 of the 1000 points are taken, and the cart is emptied at
        // submit time, before any payment.
        assertEquals("95", str(order, "sell_price"));
        assertEquals("600", str(backend.find("users", "id", "1"), "score"));
        assertEquals(0, backend.table("carts").size());

        // While PayTask is set to fail, the failure toast shows, the pay string carries the order
        // number, and the order stays at status 0.
        pay.findViewById(R.id.tv_confirm).performClick();
        toast("支付失败");
        assertTrue(PayTask.ORDERS.get(PayTask.ORDERS.size() - 1).contains(str(order, "system_order_num")));
        assertEquals("0", str(order, "order_status"));

        PayTask.setPaid(true);
        // Submitting again shows the pay sheet again, and this time payment succeeds and opens the
        // result screen for the order.
        guardedClick(a.findViewById(R.id.tv_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        toast("支付成功");
        Intent result = nextStarted(PayProductResultActivity.class);
        assertEquals(str(order, "order_id"), result.getStringExtra("key_string"));
        assertEquals("1", str(order, "order_status"));

        PayProductResultActivity r = start(PayProductResultActivity.class, result);
        View rr = r.findViewById(android.R.id.content);
        // The result screen loads the order number, and the copy button puts it on the clipboard.
        await(() -> str(order, "system_order_num").equals(text(rr, R.id.order_num_tips_tv)));
        assertEquals(2, ((RecyclerView) r.findViewById(R.id.recyclerView_products)).getAdapter().getItemCount());
        r.findViewById(R.id.copy_func_tv).performClick();
        assertEquals(str(order, "system_order_num"), ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The order confirmation that buy now opens for one of the goods, its first specs, once its
     * default address has arrived (the empty-address frame shows from the start).
     */
    private OrderConfirmActivity buyNow(String goodsId) {
        ProductDetailActivity d = start(ProductDetailActivity.class, new Intent(app, ProductDetailActivity.class).putExtra("key_string", goodsId));
        await(() -> text(d.findViewById(android.R.id.content), R.id.tv_product_name).length() > 0);
        d.findViewById(R.id.tv_buy).performClick();
        // The first buy opens the spec dialog, whose confirm picks the first specs; buy is then
        // tapped again to open the order confirmation.
        specDialog().findViewById(R.id.tv_confirm).performClick();
        d.findViewById(R.id.tv_buy).performClick();
        OrderConfirmActivity a = start(OrderConfirmActivity.class, nextStarted(OrderConfirmActivity.class));
        // Also stops waiting when the backend has no addresses, since the address block never
        // shows then.
        await(() -> a.findViewById(R.id.ll_address_root).getVisibility() == View.VISIBLE || backend.table("addresses").size() == 0);
        return a;
    }

    /** Submits, picks WeChat in the pay sheet and returns WeChat's answer, as the pay entry screen gets it. */
    private WXPayEntryActivity payWithWeChat(OrderConfirmActivity a) {
        guardedClick(a.findViewById(R.id.tv_confirm));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.paylayout) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.wxpay_func_layout).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // create() is enough for the entry screen to take WeChat's answer from its intent.
        return Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).create().get();
    }

    @Test
    public void buyNowPaidWithWeChat() {
        signIn();
        OrderConfirmActivity a = buyNow("1");
        assertEquals("¥ 25.5", text(a.findViewById(android.R.id.content), R.id.tv_total_price));
        payWithWeChat(a);
        // A cancelled WeChat payment leaves the order at 25.5 with its two attribute values and
        // status 0; buy now never touches the cart, and no result screen starts.
        toast("已取消支付");
        JsonObject order = lastOrder();
        assertEquals("25.5", str(order, "sell_price"));
        assertEquals("2B 12支", str(order.getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("attributes").get(0).getAsJsonObject(), "attributes_value")
                + " " + str(order.getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("attributes").get(1).getAsJsonObject(), "attributes_value"));
        assertEquals("0", str(order, "order_status"));
        assertEquals(2, backend.table("carts").size());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With WeChat set to succeed, the same order is paid and set to status 1 and type 1.
        WXAPIFactory.setPaid(true);
        payWithWeChat(a);
        toast("支付完成");
        assertEquals(str(order, "order_id"), nextStarted(PayProductResultActivity.class).getStringExtra("key_string"));
        assertEquals("1", str(order, "order_status"));
        assertEquals("1", str(order, "type"));
    }

    @Test
    public void pointsCoverTheWholePrice() {
        signInWithPoints();
        OrderConfirmActivity a = buyNow("3");
        // Points cover goods 3 in full, so the total is 0, no pay sheet appears, the result screen
        // opens, and 300 of the 1000 points are spent.
        assertEquals("¥ 0.0", text(a.findViewById(android.R.id.content), R.id.tv_total_price));
        guardedClick(a.findViewById(R.id.tv_confirm));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(str(lastOrder(), "order_id"), nextStarted(PayProductResultActivity.class).getStringExtra("key_string"));
        assertEquals("1", str(lastOrder(), "order_status"));
        assertEquals("700", str(backend.find("users", "id", "1"), "score"));
    }

    @Test
    public void pointsSpentSinceTheProfileWasCachedRefuseTheOrder() {
        signInWithPoints();
        // The backend now holds 100 points while the cached profile still says 1000, so the server
        // refuses the order and neither orders nor carts change.
        backend.find("users", "id", "1").addProperty("score", "100");
        int orders = backend.table("orders").size();
        OrderConfirmActivity a = confirmAllOfCart();
        guardedClick(a.findViewById(R.id.tv_confirm));
        toast("订单金额有误");
        assertEquals(orders, backend.table("orders").size());
        assertEquals(2, backend.table("carts").size());
    }

    @Test
    public void noAddressYet() {
        signIn();
        // Index 1 is removed before index 0; removing 0 first would shift the second address to
        // index 0 and leave it behind.
        backend.table("addresses").remove(1);
        backend.table("addresses").remove(0);
        OrderConfirmActivity a = buyNow("2");
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_empty_address).getVisibility());
        // With no address the empty frame shows, the points block stays hidden, and submitting
        // toasts.
        assertEquals(View.GONE, a.findViewById(R.id.ll_score).getVisibility());
        guardedClick(a.findViewById(R.id.tv_confirm));
        toast("请选择地址");
        a.findViewById(R.id.fl_empty_address).performClick();
        nextStarted(MyAddressAcitivity.class);
    }

    @Test
    public void anotherAddressForTheOrder() {
        signIn();
        OrderConfirmActivity a = buyNow("2");
        a.findViewById(R.id.ll_address_root).performClick();
        MyAddressAcitivity list = start(MyAddressAcitivity.class, nextStarted(MyAddressAcitivity.class));
        await(() -> list.mAdapter.getDataList().size() == 2);
        // Picking the second address finishes the list and shows its receiver on the confirmation
        // screen, and the submitted order uses that address.
        row(list.findViewById(R.id.recyclerView), 1).findViewById(R.id.ll_slide).performClick();
        assertTrue(list.isFinishing());
        assertEquals("李妈妈", text(a.findViewById(android.R.id.content), R.id.tv_receiver));
        guardedClick(a.findViewById(R.id.tv_confirm));
        await(() -> str(lastOrder(), "address").startsWith("李妈妈 13900000009 上海市"));
    }
}
