/*
 * Robolectric tests of the coupon screens against LocalServer. They cover the my-coupons page with
 * its three tab counts, the "use" action on unused coupons, and paging of the unused list. They
 * also cover the home pop-up coupon that leads to the group buys it applies to. row climbs from a
 * matched text view up to the rootView of its coupon item, so a test can reach that item's other
 * views. The paging test inserts extra unused coupons before login, so the server reports a total
 * larger than one page.
 */
package com.normeno.app.ykq.personal;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.home.HomeTest;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.group.ConfirmOrderActivity;
import com.normeno.app.ykq.ui.activity.personal.CanUseCouponsActivity;
import com.normeno.app.ykq.ui.activity.personal.MyDiscountCouponActivity;
import com.normeno.app.ykq.ui.activity.search.SearchMedicinalActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My coupons: three tabs with their counts, the unused list and "use"; the group buys a pop-up coupon can be used on. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        LocalServer.reset();
    }

    /** The coupon row showing the text. */
    private static View row(Activity activity, String text) {
        // The text must sit inside a view whose id is rootView; otherwise the climb runs off the
        // top of the hierarchy and ends in an exception.
        View view = find(activity, text);
        while (view.getId() != R.id.rootView) view = (View) view.getParent();
        return view;
    }

    @Test
    public void tabsCountTheCouponsAndUseOpensTheirGoodsOrHome() {
        login("10002");
        MyDiscountCouponActivity activity = open(MyDiscountCouponActivity.class);
        // User 10002 has 3 unused, 1 used and 1 expired coupons. The wait covers both the counts
        // in the tab titles and the unused rows before any row is touched.
        await(() -> find(activity, "未使用(3)") != null && find(activity, "已使用(1)") != null
                && find(activity, "已过期(1)") != null && find(activity, "感冒药折扣券") != null
                && find(activity, "皮肤用药立减券") != null && find(activity, "端午无门槛券") != null);
        draw(row(activity, "皮肤用药立减券"));
        draw(row(activity, "端午无门槛券"));
        // Each row labels its coupon kind in tv_type, here a newcomer coupon and a general coupon.
        assertEquals("新人券", text(row(activity, "新人满减券"), R.id.tv_type));
        assertEquals("通用券", text(row(activity, "端午无门槛券"), R.id.tv_type));
        // A coupon tied to goods opens the search screen in page_type 2 and passes its coupon id,
        // "2" for 感冒药折扣券.
        row(activity, "感冒药折扣券").findViewById(R.id.tv_toUse).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchMedicinalActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("page_type", 0));
        assertEquals("2", search.getStringExtra("coupon_id"));
        // A coupon without a goods limit simply finishes the coupon page, going back to the home
        // screen behind it.
        row(activity, "新人满减券").findViewById(R.id.tv_toUse).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPopUpCouponOpensTheGroupBuysItCanBeUsedOnByArea() {
        login("10001");
        // The home pop-up lists coupons; the item at index 2 is used, and the page it starts is
        // built from the Intent that main launched.
        MainActivity main = HomeTest.main();
        await(() -> HomeTest.dialog(R.id.rv_home_coupon_list) != null);
        View popUp = HomeTest.dialog(R.id.rv_home_coupon_list).getWindow().getDecorView();
        HomeTest.item(popUp, R.id.rv_home_coupon_list, 2).findViewById(R.id.tv_to_use).performClick();
        CanUseCouponsActivity page = open(CanUseCouponsActivity.class, started(main, CanUseCouponsActivity.class));
        // Coupon 21 (from 5.0) suits the running group buys of three areas.
        await(() -> find(page, "感冒发烧") != null && find(page, "维生素钙") != null && find(page, "肠胃用药") != null);
        // Only areas with a running group buy for this coupon get a tab, so 慢病用药 is absent.
        assertNull(find(page, "慢病用药"));
        // The first fragment holds the first area's list, which must hold exactly one group buy.
        View first = page.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> find(first, "一键开团") != null);
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.rv)).getAdapter().getItemCount());
        // 一键开团 starts ConfirmOrderActivity for group buy 9001.
        find(first, "一键开团").performClick();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9001", order.getStringExtra("groupPurchaseId"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheTotal() {
        // Nine more unused copies of coupon 21 for user 10002 bring the unused count to 3 + 9 =
        // 12.
        for (int i = 0; i < 9; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "10002");
            row.addProperty("couponId", 21);
            row.addProperty("couponStatus", "NOTUSED");
            LocalServer.insert("userCoupons", row);
        }
        login("10002");
        MyDiscountCouponActivity activity = open(MyDiscountCouponActivity.class);
        await(() -> find(activity, "未使用(12)") != null);
        RecyclerView list = (RecyclerView) row(activity, "新人满减券").getParent();
        // The first page holds 10 rows, two short of the total.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end asks for the next page, which brings the 2 remaining rows.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);
        // A second scroll at the total must load nothing more. The always-true await lets the
        // scroll's effects settle before the count is checked to still be 12.
        list.scrollBy(0, 100000);
        await(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
