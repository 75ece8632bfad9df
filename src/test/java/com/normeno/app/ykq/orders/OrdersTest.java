/*
 * Drives the order screens against LocalServer data. Before each test the data is reset and user
 * 10001 is logged in, and after each test the opened screens are closed. list() finds a tab's
 * RecyclerView through the fragment whose orderStatus argument equals a status string, such as
 * 10,11 for tab 1. rows() gives that list's item count, or -1 while the tab has no list or adapter
 * yet. Detail screens are opened with the order-id extra that list rows send, and order() inserts
 * extra orders where the seeded ones are not enough. Most checks go through await because screens
 * fill in only after their requests return.
 */
package com.normeno.app.ykq.orders;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.doctor.CashOndeliveryOrderDetailActivity;
import com.normeno.app.ykq.ui.activity.doctor.LogisticsInfoActivity;
import com.normeno.app.ykq.ui.activity.personal.MembershipCardDetailActivity;
import com.normeno.app.ykq.ui.activity.personal.OrderDetailActivity;
import com.normeno.app.ykq.ui.activity.personal.OrdersListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order list, pick-up/group order detail, delivery order detail and parcel route (user 10001). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Before
    public void setUp() {
        LocalServer.reset();
        // Every test runs as user 10001; the expected counts and order ids refer to that user's
        // seeded orders.
        login("10001");
    }

    @Test
    public void listTabsLoadTheirOrdersWhenShownAndRowsOpenTheirDetail() {
        OrdersListActivity activity = orders(1);
        ViewPager pager = activity.findViewById(R.id.vp_fragment);
        assertEquals(1, pager.getCurrentItem());
        await(() -> rows(activity, "10,11") == 1);
        // Tab 3 gives -1, because its list has no fragment or adapter yet; a tab loads only once
        // it is shown.
        assertEquals(-1, rows(activity, "3"));
        assertEquals(View.GONE, row(list(activity, "10,11"), 0).findViewById(R.id.tv_delete_order).getVisibility());
        row(list(activity, "10,11"), 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashOndeliveryOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Rows send the order id as an int extra.
        assertEquals(70004, detail.getIntExtra("key_order_list_to_detail_orderid", 0));
        pager.setCurrentItem(2);
        await(() -> rows(activity, "2") == 2);
        row(list(activity, "2"), 1).performClick();
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(70002, detail.getIntExtra("key_order_list_to_detail_orderid", 0));
        pager.setCurrentItem(3);
        await(() -> rows(activity, "3") == 1);
        pager.setCurrentItem(0);
        // Tab 0 lists all six seeded orders, and returning to it leaves the single row of tab 1
        // unchanged.
        await(() -> rows(activity, "0") == 6);
        assertEquals(1, rows(activity, "10,11"));
    }

    @Test
    public void scrollingLoadsTheNextPageAndDeletingAClosedOrderRemovesItsRow() {
        // Eleven ONLINE orders, 80001 to 80011, each created on its own day. Only the last, 80011
        // on the eleventh, has status 4; all the others have 3.
        for (int i = 0; i < 11; i++) order(80001 + i, "ONLINE", i == 10 ? 4 : 3, "1", String.format("2024-04-%02d 10:00:00", i + 1));
        OrdersListActivity activity = orders(0);
        // The first page holds ten rows.
        await(() -> rows(activity, "0") == 10);
        RecyclerView list = list(activity, "0");
        list.scrollBy(0, 100000);
        // Scrolling to the end loads the rest: the six seeded orders plus the eleven new ones make
        // 17.
        await(() -> rows(activity, "0") == 17);
        // Row 0 is 80011, the newest order and the only one with status 4, and it shows its delete
        // button.
        View delete = row(list, 0).findViewById(R.id.tv_delete_order);
        assertTrue(delete.isShown());
        // Tapped through the list's own touch handling rather than performClick on the button.
        tap(list, delete);
        await(() -> find(activity, "确认删除订单?") != null);
        click(find(activity, "确定"));
        await(() -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(activity, "0") == 16);
        // The deletion removes the server row as well as the list row.
        assertNull(row("orders", "orderId", "80011"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        refresh.autoRefresh();
        // A pull refresh drops the list back to a first page of ten.
        await(() -> refresh.getState() == RefreshState.None && rows(activity, "0") == 10);
    }

    /** A tap on the row's child, as the list's touch listener gets it. */
    private static void tap(RecyclerView list, View child) {
        // Finds the child's centre in the list's coordinates by subtracting the two window
        // positions. For example, a 100x40 child at window (20, 300) in a list at (0, 200) gives
        // x=70, y=120.
        int[] at = new int[2], origin = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + child.getWidth() / 2f, y = at[1] - origin[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP, 50 ms apart at the same point, form a tap. Both events are sent to the
        // list, not the child, so the list's touch listener handles them.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pickUpOrderShowsItsBarCodeCancelsAndIsThenDeleted() {
        OrdersListActivity orders = orders(2);
        // Tab 2 is open with both pick-up orders before the detail opens, so the test can check
        // that the cancel shrinks it.
        await(() -> rows(orders, "2") == 2);
        OrderDetailActivity activity = detail(OrderDetailActivity.class, 70003);
        await(() -> "待到店取药".equals(text(activity, R.id.tv_order_status)));
        assertEquals("提货码：571209", text(activity, R.id.tv_goods_code));
        // A drawable must have been set for the bar code image.
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_goods_code)).getDrawable());
        assertEquals("订单编号：ON20240317150003", text(activity, R.id.tv_order_number));
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.tv_cancel_order));
        click(find(activity, "确定"));
        // Cancelling closes the detail, leaves tab 2 with one row and shows the success toast; all
        // three are awaited together.
        await(() -> activity.isFinishing() && rows(orders, "2") == 1 && "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now holds status 4 for the order.
        assertEquals(4, row("orders", "orderId", "70003").get("orderStatus").getAsInt());
        // The list built again after the cancel still answers one tap once.
        tap(list(orders, "2"), row(list(orders, "2"), 0).findViewById(R.id.tv_contact_drugstore));
        // Only dialogs that hold tv_call_phone are counted; exactly one means the rebuilt row
        // opened the contact dialog a single time.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_call_phone) != null).count());
        // A new detail screen for the same order shows it cancelled, and from there it can be
        // deleted outright.
        OrderDetailActivity cancelled = detail(OrderDetailActivity.class, 70003);
        await(() -> "订单已取消".equals(text(cancelled, R.id.tv_order_status)));
        click(cancelled.findViewById(R.id.tv_delete_order));
        click(find(cancelled, "确定"));
        await(cancelled::isFinishing);
        assertNull(row("orders", "orderId", "70003"));
    }

    @Test
    public void groupOrdersShowTheirStateAndTheStoreCard() {
        OrderDetailActivity forming = detail(OrderDetailActivity.class, 70001);
        await(() -> "拼团还未成功".equals(text(forming, R.id.tv_order_status)));
        // A group of three still missing two members shows the invite button, and cancelling it
        // also ends at status 4.
        assertEquals("3人团，还差2人", text(forming, R.id.tv_order_describe));
        assertTrue(forming.findViewById(R.id.tv_invite_friends).isShown());
        click(forming.findViewById(R.id.tv_cancel_order));
        click(find(forming, "确定"));
        await(forming::isFinishing);
        assertEquals(4, row("orders", "orderId", "70001").get("orderStatus").getAsInt());
        OrderDetailActivity member = detail(OrderDetailActivity.class, 70002);
        await(() -> member.findViewById(R.id.rl_order_success_shop_integral_layout).isShown());
        // The store card row opens the membership card, keyed by the drugstore's sign.
        click(member.findViewById(R.id.rl_order_success_shop_integral_layout));
        Intent card = shadowOf(member).getNextStartedActivity();
        assertEquals(MembershipCardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("BC277", card.getStringExtra("drugStoreSign"));
    }

    @Test
    public void deliveryOrderShowsItsParcelAndOpensTheRoute() {
        CashOndeliveryOrderDetailActivity activity = detail(CashOndeliveryOrderDetailActivity.class, 70004);
        await(() -> "待收货".equals(text(activity, R.id.tv_cash_on_delivery_order_status)));
        assertEquals("快递配送", text(activity, R.id.tv_cash_on_delivery_distribution));
        assertFalse(activity.isFinishing());
        assertEquals("浙江省杭州市西湖区文三路100号", text(activity, R.id.tv_cash_on_delivery_distribution_address));
        assertTrue(activity.findViewById(R.id.rl_cash_on_delivery_courier_price_layout).isShown());
        // This shipped order offers no cancel, but it does offer its parcel route.
        assertFalse(activity.findViewById(R.id.ll_cancel_order).isShown());
        click(activity.findViewById(R.id.ll_cash_on_delivery_logistics));
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsInfoActivity.class.getName(), route.getComponent().getClassName());
        // The route screen gets the mail number, the order's batch number and the contact phone,
        // under the keys the detail uses, ogistic_phone included.
        assertEquals("SF1012345678901", route.getStringExtra("mail_no"));
        assertEquals("HN20240315110004", route.getStringExtra("order_id"));
        assertEquals("13800138000", route.getStringExtra("ogistic_phone"));
        // This intent carries the id as a String, where the list sends an int; the detail accepts
        // both.
        Intent push = new Intent().putExtra("key_order_list_to_detail_orderid", "70005");
        CashOndeliveryOrderDetailActivity done = open(CashOndeliveryOrderDetailActivity.class, push);
        await(() -> "订单已完成".equals(text(done, R.id.tv_cash_on_delivery_order_status)));
        assertEquals("药店闪送", text(done, R.id.tv_cash_on_delivery_distribution));
    }

    @Test
    public void anUnshippedDeliveryOrderCancels() {
        // A HEALTHYNOTE order with status 2 and palyType 3, not yet shipped.
        order(80001, "HEALTHYNOTE", 2, "3", "2024-04-01 10:00:00");
        CashOndeliveryOrderDetailActivity activity = detail(CashOndeliveryOrderDetailActivity.class, 80001);
        await(() -> "待发货".equals(text(activity, R.id.tv_cash_on_delivery_order_status)));
        // Unshipped, it has no route row, and its cancel dialog confirms with a different button
        // text.
        assertFalse(activity.findViewById(R.id.ll_cash_on_delivery_logistics).isShown());
        click(activity.findViewById(R.id.tv_cancel_order));
        click(find(activity, "残忍取消"));
        await(activity::isFinishing);
        assertEquals(4, row("orders", "orderId", "80001").get("orderStatus").getAsInt());
    }

    @Test
    public void routeShowsTheNewestStepSigningAndCopiesTheNumber() {
        LogisticsInfoActivity activity = route("SF1012345678901");
        await(() -> "运输中".equals(text(activity, R.id.tv_logistic_status)));
        assertEquals("快件到达杭州西湖区文三路营业点", text(activity, R.id.tv_logistic_new_info));
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rv_logistic_info)).getAdapter().getItemCount());
        assertNotNull(find(activity, "[收货地址]浙江省杭州市西湖区文三路100号"));
        click(activity.findViewById(R.id.tv_logistic_no_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare mail number on the clipboard.
        assertEquals("SF1012345678901", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(activity.findViewById(R.id.iv_logistic_phone));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JsonObject signed = new JsonObject();
        signed.addProperty("mailNo", "SF1012345678901");
        signed.addProperty("opcode", "80");
        signed.addProperty("remark", "已签收，感谢使用顺丰");
        // Adds a step with opcode 80 for the same mail number. The reopened route screen then
        // shows the signed status along with this step's remark.
        signed.addProperty("acceptTime", "2024-03-17|15:00:00");
        LocalServer.insert("routes", signed);
        LogisticsInfoActivity again = route("SF1012345678901");
        await(() -> "已签收".equals(text(again, R.id.tv_logistic_status)));
        assertEquals("已签收，感谢使用顺丰", text(again, R.id.tv_logistic_new_info));
        // An unknown mail number gets the no-logistics toast.
        route("SF0000");
        await(() -> "未查询到物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static OrdersListActivity orders(int tab) {
        // The tab index travels under key_personal_to_order_list and selects the pager's page, as
        // the first test asserts.
        return open(OrdersListActivity.class, new Intent().putExtra("key_personal_to_order_list", tab));
    }

    private static LogisticsInfoActivity route(String mailNo) {
        // The order id and the phone are fixed; only the mail number varies between calls.
        return open(LogisticsInfoActivity.class, new Intent()
                .putExtra("mail_no", mailNo).putExtra("order_id", "HN20240315110004").putExtra("ogistic_phone", "13800138000"));
    }

    private static <T extends Activity> T detail(Class<T> type, int orderId) {
        return open(type, new Intent().putExtra("key_order_list_to_detail_orderid", orderId));
    }

    /** An order of user 10001 at drugstore 276 with one medicine. */
    private static void order(int id, String type, int status, String palyType, String created) {
        // Each inserted order gets one medicine line, batch number ON followed by its id,
        // drugstore 276 and user 10001.
        JsonObject line = new JsonObject();
        line.addProperty("medicinesName", "板蓝根颗粒");
        line.addProperty("medicinesPrice", 20);
        line.addProperty("medicinesSalePrice", 15);
        line.addProperty("orderMedicinesUtil", "1");
        JsonObject row = new JsonObject();
        row.addProperty("orderId", id);
        row.addProperty("userId", "10001");
        row.addProperty("orderType", type);
        row.addProperty("orderStatus", status);
        row.addProperty("palyType", palyType);
        row.addProperty("batchNumber", "ON" + id);
        row.addProperty("drugStoreId", 276);
        row.addProperty("createDateTime", created);
        row.add("ykqOrderProductMedicinesEntities", new com.google.gson.JsonArray());
        row.getAsJsonArray("ykqOrderProductMedicinesEntities").add(line);
        LocalServer.insert("orders", row);
    }

    private static RecyclerView list(AppCompatActivity activity, String statuses) {
        // Fragments are matched by their orderStatus argument, so every fragment in the manager
        // must have arguments. null means the tab's fragment does not exist yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (statuses.equals(fragment.getArguments().getString("orderStatus")))
                return fragment.getView().findViewById(R.id.rv_all_order_list);
        return null;
    }

    private static int rows(AppCompatActivity activity, String statuses) {
        RecyclerView list = list(activity, statuses);
        // -1 tells a tab with no list or adapter apart from an empty list, which gives 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
