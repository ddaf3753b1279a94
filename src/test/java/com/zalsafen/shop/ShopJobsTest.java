/*
 * Exercises the shop: the home lists and refresh, a category's sub-tabs with paging, and the
 * product detail screen. The detail tests cover the spec dialog, the quantity cap, adding to the
 * cart, the per-item purchase limit, buy-now, sharing and the phone consult. Tests edit backend
 * rows directly and then expect the screens to reflect them after a refresh or reload. Starts of
 * next screens are checked through nextStarted and the extras they carry.
 */
package com.zalsafen.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.library.widget.IindicatorX;
import com.library.widget.flowlayout.TagFlowLayout;
import com.library.widget.viewpager.beanner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zalsafen.shop.bean.resp.ShopModuleResp;
import com.zalsafen.shop.bean.resp.ShopcartResp;
import com.zalsafen.shop.widget.ShopTitleLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import ent.zalsafen.cn.registers.LoginsActivity;

import static backend.Backend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopJobsTest extends ShopTest {

    @Test
    public void shopHome() {
        ShopActivity a = start(ShopActivity.class, null);
        RecyclerView goods = a.findViewById(R.id.rv_view), modules = a.findViewById(R.id.rv_view_module);
        // The home goods list starts with two items and the module list with two entries.
        await(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals(2, modules.getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) ((BannerView) a.findViewById(R.id.bv_shop_head)).getChildAt(0)).getAdapter().getCount());
        assertEquals("素描铅笔套装", text(row(goods, 0), R.id.tv_name));
        assertEquals("¥25.5", text(row(goods, 0), R.id.tv_price));

        // Flagging goods 3 with is_hot "1" and refreshing makes the goods list grow to three, so
        // the home list follows that flag.
        backend.find("goods", "goods_id", "3").addProperty("is_hot", "1");
        SmartRefreshLayout smarts = a.findViewById(R.id.smarts);
        smarts.autoRefresh();
        await(() -> goods.getAdapter().getItemCount() == 3 && !smarts.isRefreshing());

        row(modules, 0).performClick();
        ShopModuleResp module = (ShopModuleResp) nextStarted(NearActivity.class).getSerializableExtra("key_bean");
        assertEquals("1", module.getCategory_id());
        row(goods, 1).performClick();
        assertEquals("2", nextStarted(ProductDetailActivity.class).getStringExtra("key_string"));

        // As a guest, the cart button opens login; after signIn the same button, and the title's
        // right icon, open the cart.
        a.findViewById(R.id.navigation_step2_btn).performClick();
        nextStarted(LoginsActivity.class);
        signIn();
        a.findViewById(R.id.navigation_step2_btn).performClick();
        nextStarted(ShopcartActivity.class);
        ((ShopTitleLayout) a.findViewById(R.id.stl_title)).iv_right.performClick();
        nextStarted(ShopcartActivity.class);
    }

    @Test
    public void categoryList() {
        // Adds 21 copies of goods 1, with ids 100 to 120, to the same category.
        for (int i = 0; i < 21; i++) {
            JsonObject g = backend.find("goods", "goods_id", "1").deepCopy();
            g.addProperty("goods_id", String.valueOf(100 + i));
            backend.table("goods").add(g);
        }
        Intent in = new Intent(app, NearActivity.class).putExtra("key_bean", new Gson().fromJson("{\"name\":\"画具\",\"category_id\":\"1\"}", ShopModuleResp.class));
        NearActivity a = start(NearActivity.class, in);
        RecyclerView rv = a.findViewById(R.id.rv_view);
        // The first page holds 20 items. The 21 copies plus the tab's two seeded goods make 23, so
        // one onLoadMore brings the list to 23.
        await(() -> rv.getAdapter().getItemCount() == 20);
        ViewGroup tabs = (ViewGroup) ((IindicatorX) a.findViewById(R.id.ix_indicator)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("画笔", ((TextView) tabs.getChildAt(0)).getText().toString());
        a.onLoadMore();
        await(() -> a.mAdapter.getItemCount() == 23);

        // The second sub-tab holds a single item, goods 2.
        tabs.getChildAt(1).performClick();
        await(() -> a.mAdapter.getItemCount() == 1);
        assertEquals("水彩颜料", text(row(rv, 0), R.id.tv_name));
        row(rv, 0).performClick();
        assertEquals("2", nextStarted(ProductDetailActivity.class).getStringExtra("key_string"));
    }

    private ProductDetailActivity detail(String goodsId) {
        ProductDetailActivity a = start(ProductDetailActivity.class, new Intent(app, ProductDetailActivity.class).putExtra("key_string", goodsId));
        await(() -> text(a.findViewById(android.R.id.content), R.id.tv_product_name).length() > 0);
        return a;
    }

    @Test
    public void productDetail() {
        signIn();
        ProductDetailActivity a = detail("1");
        View root = a.findViewById(android.R.id.content);
        assertEquals("25.5", text(root, R.id.tv_price));
        // The cart badge starts at 3, the quantity the seeded cart already holds.
        await(() -> "3".equals(text(root, R.id.tv_shopcart_number)));

        // add to cart before a spec is confirmed opens the spec dialog
        a.findViewById(R.id.tv_add_shopcart).performClick();
        Dialog d = specDialog();
        TagFlowLayout hardness = row(d.findViewById(R.id.recyclerView_dialog), 0).findViewById(R.id.tfl_layout);
        // Choosing the second tag in the first spec row updates the selection line on the detail
        // screen at once, with quantity x1.
        hardness.getChildAt(1).performClick();
        assertEquals("4B 12支 x1", text(root, R.id.tv_selected_specifications));
        d.findViewById(R.id.iv_add).performClick();
        d.findViewById(R.id.iv_add).performClick();
        // Two taps on the add button raise the quantity from 1 to 3; a third tap hits the maximum
        // and shows the toast.
        assertEquals("3", text(d.findViewById(android.R.id.content), R.id.tv_prodcut_count_dialog));
        assertEquals("4B 12支 x3", text(root, R.id.tv_selected_specifications));
        d.findViewById(R.id.iv_add).performClick();
        assertEquals("已到最大选择数量", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.tv_confirm).performClick();

        a.findViewById(R.id.tv_add_shopcart).performClick();
        toast("加入购物车成功");
        // The badge goes from 3 to 6, and the new cart row, at index 2, stores the chosen
        // attribute ids.
        await(() -> "6".equals(text(root, R.id.tv_shopcart_number)));
        assertEquals("4,5", str(backend.table("carts").get(2).getAsJsonObject(), "attributes_id"));

        a.findViewById(R.id.tv_buy).performClick();
        Intent buy = nextStarted(OrderConfirmActivity.class);
        // Buy-now passes "0" under key_string and a single line with the chosen specs and quantity
        // 3, then finishes the detail screen.
        assertEquals("0", buy.getStringExtra("key_string"));
        ArrayList<ShopcartResp> lines = buy.getParcelableArrayListExtra("key_beans");
        assertEquals(1, lines.size());
        assertEquals("3", lines.get(0).getGoods_num());
        assertEquals("4,5", lines.get(0).getAttributes_id());
        assertEquals(Arrays.asList("4B", "12支"), lines.get(0).getAttributes());
        assertTrue(a.isFinishing());
    }

    @Test
    public void productDetailShareConsultAndCartRules() {
        ProductDetailActivity a = detail("1");
        // a guest may look, not add
        a.findViewById(R.id.tv_add_shopcart).performClick();
        nextStarted(LoginsActivity.class);

        ((ShopTitleLayout) a.findViewById(R.id.stl_title)).iv_right.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wet_chat).performClick();
        // The share action is read as the last one recorded by the share stub; it must target
        // WeChat with a web-link payload.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertTrue(shared.media instanceof UMWeb);

        // CALL_PHONE is granted first, so confirming the consult dialog places the call intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.tv_consult).performClick();
        Dialog consult = ShadowDialog.getLatestDialog();
        assertEquals("拨打客服电话\n010-55550123", text(consult.findViewById(android.R.id.content), R.id.tv_number));
        consult.findViewById(R.id.sex_cofirm).performClick();
        await(() -> !consult.isShowing());
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getDataString().endsWith("010-55550123"));

        // the cart already holds 2 of 2B/12支; 2 more would pass the limit of 3
        signIn();
        a.findViewById(R.id.tv_add_shopcart).performClick();
        Dialog d = specDialog();
        // One tap raises the quantity from 1 to 2.
        d.findViewById(R.id.iv_add).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
        a.findViewById(R.id.tv_add_shopcart).performClick();
        toast("超出限购数量");
        // The rejected add leaves the existing cart row at quantity 2.
        assertEquals("2", str(backend.table("carts").get(0).getAsJsonObject(), "goods_num"));
        assertFalse(a.isFinishing());
    }
}
