/*
 * Covers the shipping-address list, adding, editing and deleting against a backend seeded with two
 * addresses for the signed-in user. list signs in, opens the list and waits for both rows. Adds
 * and edits go through AddAddressActivity; the test then awaits the list's refresh and checks the
 * backend row. The region picker is a single ListView whose contents change at each level. pick
 * waits for the expected number of options at a level before clicking one.
 */
package com.zalsafen.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalsafen.shop.bean.resp.MyAddressResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static backend.Backend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AddressJobsTest extends ShopTest {

    private MyAddressAcitivity list() {
        signIn();
        MyAddressAcitivity a = start(MyAddressAcitivity.class, null);
        // Address 1 is the default and row 0; address 2 is row 1.
        await(() -> a.mAdapter.getDataList().size() == 2);
        return a;
    }

    private static void pick(ListView lv, int count, int pos) {
        await(() -> lv.getAdapter().getCount() == count);
        // The item click is delivered with a freshly built view for pos, because the ListView may
        // not have laid out its children.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    @Test
    public void addressList() {
        MyAddressAcitivity a = list();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals("我的收货地址", text(a.findViewById(android.R.id.content), R.id.navigation_title_tv));
        assertEquals("王老师", text(row(rv, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_default).getVisibility());
        assertEquals("上海市 上海市 浦东新区 世纪大道8号", text(row(rv, 1), R.id.tv_detail_address));
    }

    @Test
    public void addAddress() {
        MyAddressAcitivity list = list();
        list.findViewById(R.id.tv_address).performClick();
        AddAddressActivity a = start(AddAddressActivity.class, nextStarted(AddAddressActivity.class));
        View save = a.findViewById(R.id.txt_right_btn);
        guardedClick(save);
        // Validation runs in order: name, then region, then detail address. Each save stops at the
        // first empty field.
        toast("姓名不能为空");
        ((EditText) a.findViewById(R.id.et_nickname)).setText("张爸爸");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13700000007");
        guardedClick(save);
        toast("请选择所在地区");

        a.findViewById(R.id.fl_address).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_container).getVisibility());
        ListView lv = a.findViewById(R.id.lv_sel_list);
        // The levels are province (two options, pick the first), city (one option) and district
        // (two options, pick the second). The choice gives the region text below and area_id
        // 110108, and the picker hides after the last level.
        pick(lv, 2, 0);
        pick(lv, 1, 0);
        pick(lv, 2, 1);
        assertEquals("北京市 北京市 海淀区", text(a.findViewById(android.R.id.content), R.id.tv_province));
        assertEquals(View.GONE, a.findViewById(R.id.ll_container).getVisibility());
        guardedClick(save);
        toast("请输入详细地址");

        ((EditText) a.findViewById(R.id.et_detail_address)).setText("中关村大街5号");
        // The default toggle makes the new address the default, and saving clears is_default on
        // the former default, address 1.
        a.findViewById(R.id.ll_set_defaut_address).performClick();
        guardedClick(save);
        toast("保存成功");
        assertTrue(a.isFinishing());
        JsonObject added = backend.find("addresses", "address_id", "3");
        assertEquals("110108", str(added, "area_id"));
        assertEquals("1", str(added, "is_default"));
        assertEquals("0", str(backend.find("addresses", "address_id", "1"), "is_default"));
        await(() -> list.mAdapter.getDataList().size() == 3);
    }

    @Test
    public void editAddress() {
        MyAddressAcitivity list = list();
        // The edit button on row 1 passes address 2 as key_bean, and the form opens filled with
        // its name and region.
        row(list.findViewById(R.id.recyclerView), 1).findViewById(R.id.fl_edit).performClick();
        Intent edit = nextStarted(AddAddressActivity.class);
        assertEquals("2", ((MyAddressResp) edit.getSerializableExtra("key_bean")).getAddress_id());
        AddAddressActivity a = start(AddAddressActivity.class, edit);
        EditText name = a.findViewById(R.id.et_nickname);
        assertEquals("李妈妈", name.getText().toString());
        assertEquals("上海市 上海市 浦东新区", text(a.findViewById(android.R.id.content), R.id.tv_province));
        name.setText("李奶奶");
        guardedClick(a.findViewById(R.id.txt_right_btn));
        toast("保存成功");
        assertEquals("李奶奶", str(backend.find("addresses", "address_id", "2"), "consignee_name"));
        // The list refreshes after the edit, so row 1 shows the new name.
        await(() -> "李奶奶".equals(((MyAddressResp) list.mAdapter.getDataList().get(1)).getConsignee_name()));
    }

    @Test
    public void deleteAddresses() {
        MyAddressAcitivity a = list();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // This row control deletes address 2 without a confirm dialog.
        row(rv, 1).findViewById(R.id.del_func_parent_layout).performClick();
        await(() -> a.mAdapter.getDataList().size() == 1);
        assertNull(backend.find("addresses", "address_id", "2"));

        // A long press opens a confirm dialog; accepting it deletes the last address and leaves
        // both the list and the table empty.
        row(rv, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sex_cofirm).performClick();
        await(() -> a.mAdapter.getDataList().isEmpty());
        assertEquals(0, backend.table("addresses").size());
    }
}
