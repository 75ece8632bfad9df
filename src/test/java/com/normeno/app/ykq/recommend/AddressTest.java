/*
 * Robolectric tests of the recommendation address book against LocalServer, as user 10001 at a
 * fixed location. The first test fills the edit form and opens the three-column region picker. It
 * picks province, city and district in that order, with each column reloading from the one before,
 * then saves and hands the saved address back to the manager, which finishes. The second test
 * fills the book to its limit of 20 and checks that creating is refused. It also checks that
 * saving an address the server no longer has keeps the edit screen open.
 */
package com.normeno.app.ykq.recommend;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.RecommendDrugAddressBean;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugAddressEditActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugAddressManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The delivery address book: picking a region in the three-level picker, saving, the limit of 20. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * The application context serves as the base for the Intents that open the screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        LocalServer.reset();
        login("10001");
        locate("30.27721", "120.16283");
    }

    @After
    public void close() {
        // Screens opened during a test are closed before the next test starts.
        closeAll();
    }

    /**
     * Columns are collected depth-first in child order, which the tests rely on: index 0 is the
     * province, 1 the city and 2 the district.
     */
    private static void lists(View view, List<ListView> found) {
        if (view instanceof ListView) found.add((ListView) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
    }

    private static void pick(ListView column, int position) {
        // The adapter builds a fresh item view, so the click listener receives a real view; the
        // position also serves as the item id.
        column.performItemClick(column.getAdapter().getView(position, null, column), position, position);
    }

    private static String first(ListView column) {
        // Returns null for an empty column, so awaits can keep polling while a column reloads.
        return column.getAdapter().isEmpty() ? null : column.getAdapter().getItem(0).toString();
    }

    /**
     * Only fields declared on the object's own class are found, not inherited ones; any reflection
     * failure is rethrown as IllegalStateException.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aRegionPickedOverThreeLevelsIsSavedAndHandedBack() {
        Activity manager = open(RecommendDrugAddressManagerActivity.class, new Intent(app, RecommendDrugAddressManagerActivity.class));
        await(() -> find(manager, "138****8000") != null);
        click(manager.findViewById(R.id.tv_address_mannger_create));
        Intent create = started(manager);
        Activity edit = open(RecommendDrugAddressEditActivity.class, create);
        type(edit, R.id.et_address_edit_consignee, "李雷");
        type(edit, R.id.et_address_edit_phone, "13900001111");
        type(edit, R.id.et_address_edit_detail_address, "人民路100号");
        // The screen must have cached its district list before the picker opens, so that all three
        // columns are filled for the check on column 2.
        await(() -> field(edit, "cachedDistrictList") != null);
        click(edit.findViewById(R.id.ll_address_edit_province_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> columns = new ArrayList<>();
        lists(picker.getWindow().getDecorView(), columns);
        // The picker starts on the current region, whose first district is 上城区.
        assertEquals("上城区", first(columns.get(2)));
        // Each pick reloads the columns to its right. Province index 1 gives 南京市 and 玄武区; city
        // index 1 then gives the 吴中区 list; district index 1 finally yields 江苏省苏州市姑苏区.
        pick(columns.get(0), 1);
        await(() -> "南京市".equals(first(columns.get(1))) && "玄武区".equals(first(columns.get(2))));
        pick(columns.get(1), 1);
        await(() -> "吴中区".equals(first(columns.get(2))));
        pick(columns.get(2), 1);
        click(find(picker, "完成"));
        assertEquals("江苏省苏州市姑苏区", text(edit, R.id.et_address_edit_detail_province));
        click(edit.findViewById(R.id.rb_address_label_company));
        click(edit.findViewById(R.id.tv_address_edit_save));
        await(edit::isFinishing);
        JsonObject saved = row("addresses", "consignee", "李雷");
        // The district is stored as its code 320508, and the company button as the label 公司.
        assertEquals("320508", saved.get("district").getAsString());
        assertEquals("公司", saved.get("label").getAsString());
        Intent result = shadowOf(edit).getResultIntent();
        // The result carries the id the server gave the saved address; handing it to the manager
        // makes the manager finish, as it does when used to choose an address.
        assertEquals(saved.get("id").getAsString(), ((RecommendDrugAddressBean) result.getSerializableExtra("address_bean")).getId());
        shadowOf(manager).receiveResult(create, Activity.RESULT_OK, result);
        assertTrue(manager.isFinishing());
    }

    @Test
    public void theBookHoldsTwentyAndARefusedSaveKeepsTheForm() {
        // Together with the one seeded address, these 19 inserts make exactly 20.
        for (int i = 0; i < 19; i++)
            LocalServer.insert("addresses", new JsonParser().parse("{userId:'10001',consignee:'张明',phone:'13800138000',province:'330000',"
                    + "city:'330100',district:'330106',address:'文三路" + i + "号',addressType:0,isDefault:0}").getAsJsonObject());
        Activity manager = open(RecommendDrugAddressManagerActivity.class, new Intent(app, RecommendDrugAddressManagerActivity.class));
        RecyclerView list = manager.findViewById(R.id.rv_recommend_drug_address_manager_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // At 20 addresses, the create button only shows a toast and starts no edit screen.
        click(manager.findViewById(R.id.tv_address_mannger_create));
        assertEquals("收货地址数量已经超出限制", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(manager).getNextStartedActivity());
        // Id 999 is not on the server, so the save is refused with 收货地址不存在 and the form stays
        // open.
        RecommendDrugAddressBean gone = new RecommendDrugAddressBean();
        gone.setId("999");
        gone.setConsignee("张明");
        gone.setPhone("13800138000");
        gone.setProvince("330000");
        gone.setProvinceName("浙江省");
        gone.setAddress("文三路90号");
        Activity edit = open(RecommendDrugAddressEditActivity.class, new Intent(app, RecommendDrugAddressEditActivity.class).putExtra("address_bean", gone));
        click(edit.findViewById(R.id.tv_address_edit_save));
        await(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }
}
