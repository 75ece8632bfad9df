/*
 * Drives the group-buy screens against LocalServer under Robolectric. It covers the home page's
 * nearest store and category tabs, upcoming purchases and their reminders, the medicine detail's
 * follow and coupon actions, order confirmation, the ticker's paging and the group status page.
 * Each test starts from a reset server, granted location permissions and a fixed device position,
 * and closes its screens afterwards. UI results are waited for with await. Server effects are
 * checked through rows, which counts matching records in a LocalServer table.
 */
package com.normeno.app.ykq.group;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.group.ConfirmOrderActivity;
import com.normeno.app.ykq.ui.activity.group.GroupHomeActivity;
import com.normeno.app.ykq.ui.activity.group.GroupStatusActivity;
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.personal.OrderDetailActivity;
import com.normeno.app.ykq.ui.fragment.group.CouponDialogFragment;
import com.normeno.app.ykq.ui.fragment.group.GroupShoppingFragment;
import com.normeno.app.ykq.ui.fragment.online.OnLineFragment;
import com.normeno.app.ykq.widget.marquee.MarqueeView;
import com.normeno.lib.rxbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Running and upcoming group purchases, a purchase's detail, opening a group and its status. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    /**
     * The Robolectric application: screens are started against it and started intents are read
     * from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        // Started once for the whole class; the per-test reset below clears its data.
        LocalServer.start();
    }

    @Before
    public void reset() {
        LocalServer.reset();
        // Both location permissions are granted on the shadow application before the fixed
        // position is set, before every test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locateDevice(30.2772, 120.1628);
    }

    /** Closes the screens, so they leave the app-wide event bus. */
    @After
    public void close() {
        closeAll();
    }

    @Test
    public void runningPurchasesOfTheNearestStoreByCategoryOpenAGroup() {
        FragmentActivity page = home();
        // The store name appears once the fixed position has been matched to the nearest store.
        await(() -> "惠康大药房（武林店）".equals(text(page, R.id.mDrugShopName)));
        View shopping = fragment(page, GroupShoppingFragment.class);
        RecyclerView list = shopping.findViewById(R.id.rv_group_shop);
        // The all-goods tab lists three purchases. Switching to the stomach-medicine tab narrows
        // the list to one purchase that is sold out, and its open-group button is disabled.
        await(() -> list.getAdapter().getItemCount() == 3 && find(shopping, "肠胃用药") != null);
        ((View) find(shopping, "肠胃用药").getParent()).performClick();
        await(() -> list.getAdapter().getItemCount() == 1 && find(shopping, "已抢光") != null);
        assertFalse(shopping.findViewById(R.id.tv_open_group).isEnabled());
        ((View) find(shopping, "全部商品").getParent()).performClick();
        // Going back to all goods restores three rows with an open-group button.
        await(() -> list.getAdapter().getItemCount() == 3 && find(shopping, "一键开团") != null);
        find(shopping, "一键开团").performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call
        // returns the next one or null.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Both extras are passed as strings: purchase 9001 and the nearest store 276.
        assertEquals("9001", next.getStringExtra("groupPurchaseId"));
        assertEquals("276", next.getStringExtra("drugStoreId"));
    }

    @Test
    public void upcomingPurchasesSubscribeAndCancelTheirGoLiveReminders() {
        View list = fragment(home(), OnLineFragment.class);
        await(() -> find(list, "上线提醒") != null);
        find(list, "上线提醒").performClick();
        // While logged out, tapping the reminder opens login instead of subscribing.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login("10001");
        // The await that follows needs one row still offering the reminder and one already
        // subscribed, as the logged-in list shows them.
        RxBus.getDefault().post(10003);
        await(() -> find(list, "上线提醒") != null && find(list, "订阅成功") != null);
        find(list, "上线提醒").performClick();
        // Subscribing removes the tapped row's reminder button, adds one attentions row for 9006
        // and shows a dialog.
        await(() -> find(list, "上线提醒") == null && rows("attentions", "groupPurchaseId", "9006") == 1);
        assertNotNull(ShadowDialog.getLatestDialog());
        // Cancelled in the detail opened from its row, the reminder goes off in that row, not in the one tapped last.
        RecyclerView upcoming = list.findViewById(R.id.rv_onLine);
        // The detail is opened from the row of purchase 9004, whose reminder is already
        // subscribed.
        row(upcoming, "络活喜 苯磺酸氨氯地平片 5mg*7片").performClick();
        Activity page = open(MedicineDetailActivity.class, shadowOf(app).getNextStartedActivity());
        await(() -> "订阅成功".equals(text(page, R.id.tv_attention)));
        page.findViewById(R.id.ll_attention).performClick();
        await(() -> rows("attentions", "groupPurchaseId", "9004") == 0 && find(list, "上线提醒") != null);
        // After cancelling in the detail, only that row shows the reminder again; the other
        // subscribed row keeps its state.
        assertEquals("上线提醒", text(row(upcoming, "络活喜 苯磺酸氨氯地平片 5mg*7片"), R.id.tv_onlineRemind));
        assertEquals("订阅成功", text(row(upcoming, "三九 感冒灵颗粒 10g*9袋"), R.id.tv_onlineRemind));
    }

    @Test
    public void theDetailFollowsUnfollowsAndPullsACoupon() {
        login("10001");
        // start only fires the intent; open then builds the running screen from that captured
        // intent.
        MedicineDetailActivity.start(app, "276", "9001");
        Activity page = open(MedicineDetailActivity.class, shadowOf(app).getNextStartedActivity());
        await(() -> "已关注".equals(text(page, R.id.tv_attention)));
        assertEquals("芬必得 布洛芬缓释胶囊 0.3g*24粒", text(page, R.id.tv_medicine_name));
        assertEquals("2元", text(page, R.id.tv_coupon_1));
        // Each tap toggles both the label and the attentions row for 9001: 1, then 0, then 1
        // again.
        page.findViewById(R.id.ll_attention).performClick();
        await(() -> "关注".equals(text(page, R.id.tv_attention)) && rows("attentions", "groupPurchaseId", "9001") == 0);
        page.findViewById(R.id.ll_attention).performClick();
        await(() -> "已关注".equals(text(page, R.id.tv_attention)) && rows("attentions", "groupPurchaseId", "9001") == 1);

        page.findViewById(R.id.ll_coupon).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon);
        // The coupon dialog lists three coupons. Claiming the first one greys the coupon label on
        // the page and adds a userCoupons row for coupon 21.
        await(() -> coupons.getChildCount() == 3);
        coupons.getChildAt(0).performClick();
        // The greyed colour is read from resources, so the comparison uses the same value the page
        // applies.
        int claimed = page.getResources().getColor(R.color.color_CDC5C5);
        await(() -> ((TextView) page.findViewById(R.id.tv_coupon_1)).getCurrentTextColor() == claimed);
        assertEquals(1, rows("userCoupons", "couponId", "21"));
        page.findViewById(R.id.ll_coupon).performClick();
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon);
        // The dialog is looked up again after reopening, and it must now show the claimed state.
        await(() -> again.getChildCount() == 3 && find(again, "已领取") != null);
    }

    @Test
    public void anUpcomingPurchaseCannotBeBoughtAndItsReminderIsCancelled() {
        login("10001");
        MedicineDetailActivity.start(app, "277", "9004");
        Activity page = open(MedicineDetailActivity.class, shadowOf(app).getNextStartedActivity());
        await(() -> "订阅成功".equals(text(page, R.id.tv_attention)));
        // An upcoming purchase shows its price with the upcoming label, and its buy button is
        // disabled.
        assertEquals("¥19.90即将上线", text(page, R.id.tv_purchase));
        assertFalse(page.findViewById(R.id.tv_purchase).isEnabled());
        page.findViewById(R.id.ll_attention).performClick();
        await(() -> "上线提醒".equals(text(page, R.id.tv_attention)) && rows("attentions", "groupPurchaseId", "9004") == 0);
    }

    @Test
    public void confirmingOpensTheGroupWithTheCouponAndShowsItsStatus() {
        login("10001");
        // Claims coupon 21 for purchase 9002 directly on the server before the screen opens, so
        // the confirm page starts with the coupon held.
        LocalServer.call("GET", "couponController/pullGroupPurchaseCoupon?couponId=21&groupPurchaseId=9002&token=seed-token-10001", null);
        Activity page = confirm("9002", "277");
        await(() -> "¥10.50".equals(text(page, R.id.tv_final_money)));
        assertEquals("取药门店:百草园药房（文化广场店）", text(page, R.id.tv_drug_store_name));
        page.findViewById(R.id.tv_purchase).performClick();
        await(() -> find(page, "确认") != null);
        find(page, "确认").performClick();
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity call
        // below.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // After confirming, the server holds two orders for 9002.
        assertEquals(2, rows("orders", "groupPurchaseId", "9002"));
        assertEquals(GroupStatusActivity.class.getName(), next.getComponent().getClassName());
        // Every userCoupons row for coupon 21 must be marked ALREADYUSED once the order is placed.
        for (JsonElement coupon : LocalServer.table("userCoupons"))
            if ("21".equals(coupon.getAsJsonObject().get("couponId").getAsString()))
                assertEquals("ALREADYUSED", coupon.getAsJsonObject().get("couponStatus").getAsString());

        Activity status = open(GroupStatusActivity.class, next);
        // The status page shows 1 in that count field and two member views.
        await(() -> "1".equals(text(status, R.id.tv_group_status_op_x_man)));
        assertEquals("养生堂 维生素C片 100mg*100片", text(status, R.id.tv_group_status_goods_name));
        assertEquals(2, ((ViewGroup) status.findViewById(R.id.tfl_group_status_member)).getChildCount());
        RecyclerView related = status.findViewById(R.id.rv_group_goods_list);
        await(() -> related.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theCouponDialogClosesWhenTheScreenIsRecreated() {
        login("10001");
        LocalServer.call("GET", "couponController/pullGroupPurchaseCoupon?couponId=21&groupPurchaseId=9002&token=seed-token-10001", null);
        // The screen is built through a controller, so the same screen can be recreated and its
        // lifecycle driven by hand.
        ActivityController<ConfirmOrderActivity> screen = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(app, ConfirmOrderActivity.class).putExtra("groupPurchaseId", "9002").putExtra("drugStoreId", "277")).setup();
        await(() -> "¥10.50".equals(text(screen.get(), R.id.tv_final_money)));
        click(screen.get().findViewById(R.id.ll_coupon));
        assertTrue(couponDialogShown(screen.get()));
        // After recreation no coupon dialog fragment may be attached, and the total loads again to
        // the same ¥10.50.
        screen.recreate();
        await(() -> !couponDialogShown(screen.get()) && "¥10.50".equals(text(screen.get(), R.id.tv_final_money)));
        // Ends the controller-built screen's lifecycle explicitly.
        screen.pause().stop().destroy();
    }

    private static boolean couponDialogShown(FragmentActivity page) {
        // True as soon as any fragment attached to the support fragment manager is a
        // CouponDialogFragment.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments())
            if (fragment instanceof CouponDialogFragment) return true;
        return false;
    }

    @Test
    public void aLongTickerMessageIsSplitIntoPagesThatFitTheWidth() {
        MarqueeView marquee = new MarqueeView(app, null);
        // A 25-character message laid out 140 px wide must split into three pages. The third page
        // holds characters 21 to 25, so the first twenty fill the first two pages.
        marquee.showAfterLayout("一二三四五六七八九十一二三四五六七八九十一二三四五");
        marquee.layout(0, 0, 140, 40);
        // The split is done on a global layout, so both the layout and the dispatch are triggered
        // by hand.
        marquee.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(3, marquee.getChildCount());
        assertEquals("一二三四五", text(marquee.getChildAt(2), R.id.marquee_tv));
    }

    @Test
    public void anUnfinishedGroupIsShownInsteadOfOpeningAnother() {
        login("10001");
        Activity page = confirm("9001", "276");
        await(() -> "¥9.90".equals(text(page, R.id.tv_final_money)));
        // For purchase 9001 this user is offered "view order" instead of a new purchase. The
        // orders table still holds one row for 9001 afterwards.
        page.findViewById(R.id.tv_purchase).performClick();
        await(() -> find(page, "查看订单") != null);
        find(page, "查看订单").performClick();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, rows("orders", "groupPurchaseId", "9001"));
    }

    @Test
    public void aSucceededGroupShowsItsPickUpCode() {
        login("10001");
        // Opens the status page by order number. A succeeded group shows a pick-up code containing
        // 386452 and hides the group operations area.
        GroupStatusActivity.start(app, "PT20240316090002");
        Activity page = open(GroupStatusActivity.class, shadowOf(app).getNextStartedActivity());
        await(() -> page.findViewById(R.id.tv_group_get_code) != null);
        assertTrue(text(page, R.id.tv_group_get_code).contains("386452"));
        assertEquals(View.GONE, page.findViewById(R.id.group_op).getVisibility());
    }

    /** The group-buy home as the home tab opens it. */
    private FragmentActivity home() {
        return open(GroupHomeActivity.class);
    }

    private Activity confirm(String groupPurchaseId, String drugStoreId) {
        // Both ids are passed as string extras, as the home page sends them.
        return open(ConfirmOrderActivity.class, new Intent().putExtra("groupPurchaseId", groupPurchaseId).putExtra("drugStoreId", drugStoreId));
    }

    private static int rows(String table, String field, String value) {
        // Counts only the rows that have the field and whose string value equals value. Rows
        // without the field are skipped, so getAsString is never called on a missing member.
        int count = 0;
        for (JsonElement row : LocalServer.table(table))
            if (row.getAsJsonObject().has(field) && value.equals(row.getAsJsonObject().get(field).getAsString())) count++;
        return count;
    }

    private static View fragment(FragmentActivity page, Class<? extends Fragment> type) {
        // Waits until some fragment of the type has a view, then returns the view of the first
        // fragment of that type; returns null if none is attached.
        await(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments())
                if (type.isInstance(fragment) && fragment.getView() != null) return true;
            return false;
        });
        for (Fragment fragment : page.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        return null;
    }
}
