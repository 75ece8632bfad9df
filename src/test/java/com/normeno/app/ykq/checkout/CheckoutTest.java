/*
 * Drives the order-confirmation page against LocalServer, using a cart placed in the shared
 * FindDrugViewModel. The tests cover the store name, the coupon the page picks and the final
 * price, and placing the order. They also switch coupon and store through their pickers, and check
 * a sold-out cart and a store whose cart needs the patient's identity. Each picker is built from
 * the intent the page started, and its result is handed back with receiveResult, because
 * Robolectric does not pass results between separately built activities.
 */
package com.normeno.app.ykq.checkout;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.finddrug.GoodsItemBean;
import com.normeno.app.ykq.ui.FindDrugViewModel;
import com.normeno.app.ykq.ui.activity.finddrug.FindConfirmOrderActivity;
import com.normeno.app.ykq.ui.activity.finddrug.OrderSuccessActivity;
import com.normeno.app.ykq.ui.activity.finddrug.SelectCouponActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.ApplyGroupSelectShopActivity;
import com.normeno.app.ykq.utils.AppPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CopyOnWriteArrayList;

/** Confirming a pick-up order from the cart of store 276. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @BeforeClass
    public static void server() {
        // Started once for the class; the reset before every test keeps orders and members written
        // by one test out of the next.
        LocalServer.start();
    }

    @Before
    public void reset() {
        LocalServer.reset();
        login("10001");
        // Store 276 is the drugstore the page confirms against unless a test overwrites this
        // before opening.
        AppPreferences.getInstance().putString("drugstoreId", "276");
    }

    /** Opens the page on a cart of medicine:count pairs and waits for the store's reply. */
    private static FindConfirmOrderActivity open(int... productCounts) {
        CopyOnWriteArrayList<GoodsItemBean> cart = new CopyOnWriteArrayList<>();
        // The arguments are read as id, count pairs: open(101, 2, 102, 1) gives two lines, two of
        // medicine 101 and one of medicine 102. An odd number of arguments throws on the last
        // pair.
        for (int i = 0; i < productCounts.length; i += 2)
            cart.add(new Gson().fromJson("{medicinesId:" + productCounts[i] + ",count:" + productCounts[i + 1] + "}", GoodsItemBean.class));
        FindDrugViewModel.Companion.setActivity(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The cart goes into the shared view model before the page is built, so it is already
        // there when the page is created.
        FindDrugViewModel.Companion.getInstance(null).getSelectGoodsListData().setValue(cart);
        FindConfirmOrderActivity activity = Robolectric.buildActivity(FindConfirmOrderActivity.class).setup().get();
        // An empty store name means the reply has not arrived, so this wait marks when prices and
        // coupons can be read.
        await(() -> !text(activity, R.id.tv_drug_store_name).isEmpty());
        return activity;
    }

    @Test
    public void placesTheOrderWithTheFirstUsableCouponAndJoinsTheStore() {
        FindConfirmOrderActivity activity = open(101, 2, 102, 1);
        assertEquals("取药门店:惠康大药房（武林店）", text(activity, R.id.tv_drug_store_name));
        // The coupon fills in after the store and needs its own wait. 36.80 is what is left after
        // the 10.00 coupon, so the cart itself comes to 46.80.
        await(() -> "-¥10.00".equals(text(activity, R.id.tv_coupon_money)));
        assertEquals("¥36.80", text(activity, R.id.tv_final_money));
        // Purchasing shows a join prompt first; the success page is started only after the prompt
        // is accepted.
        activity.findViewById(R.id.tv_purchase).performClick();
        await(() -> find(activity, "立即加入") != null);
        find(activity, "立即加入").performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success page receives the order's batch number, and the stored order found by it
        // must record the 10.00 coupon.
        JsonObject order = row("orders", "batchNumber", next.getStringExtra("batchNumber"));
        assertEquals(10.0, order.get("couponPric").getAsDouble(), 0);
        // Accepting the prompt leaves two rows in the members table.
        assertEquals(2, LocalServer.table("members").size());
    }

    @Test
    public void aDiscountCouponIsPricedByTheServerAndAnUnusableOneCannotBePicked() {
        FindConfirmOrderActivity activity = open(101, 2, 102, 1);
        await(() -> "-¥10.00".equals(text(activity, R.id.tv_coupon_money)));
        activity.findViewById(R.id.ll_coupon).performClick();
        // The intent the page started is used to build the picker, so the picker gets the page's
        // extras.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SelectCouponActivity coupons = Robolectric.buildActivity(SelectCouponActivity.class, pick).setup().get();
        await(() -> find(coupons, "端午无门槛券") != null);
        // Drawing runs the rendering of an unusable coupon's row, so a crash there fails the test
        // before the click.
        draw(row(coupons, "端午无门槛券", 3));
        row(coupons, "端午无门槛券", 3).performClick();
        // Tapping the unusable coupon leaves the picker open; only the usable coupon ends it with
        // result code 205.
        assertFalse(coupons.isFinishing());
        row(coupons, "感冒药折扣券", 3).performClick();
        assertEquals(205, shadowOf(coupons).getResultCode());
        shadowOf(activity).receiveResult(pick, 205, shadowOf(coupons).getResultIntent());
        // After the discount coupon, the price shown goes from 36.80 to 39.78.
        await(() -> "¥39.78".equals(text(activity, R.id.tv_final_money)));
    }

    @Test
    public void anotherStoreSellingTheBasketCanBeChosen() {
        // Set before the page opens, so the store picker opened from it already has a location.
        locate("30.27", "120.16");
        FindConfirmOrderActivity activity = open(101, 2, 102, 1);
        activity.findViewById(R.id.cl_revise_shop).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ApplyGroupSelectShopActivity shops = Robolectric.buildActivity(ApplyGroupSelectShopActivity.class, pick).setup().get();
        await(() -> find(shops, "百草园药房（文化广场店）") != null);
        // A store that does not appear in the list; only stores selling the basket are listed.
        assertNull(find(shops, "益民药店（黄龙店）"));
        row(shops, "百草园药房（文化广场店）", 2).performClick();
        find(shops, "确定").performClick();
        // Result code 205 is supplied here by the test; only the data intent comes from the
        // picker.
        shadowOf(activity).receiveResult(pick, 205, shadowOf(shops).getResultIntent());
        await(() -> text(activity, R.id.tv_drug_store_name).contains("百草园"));
    }

    @Test
    public void aSoldOutBasketIsReportedAndClosesThePage() {
        // A cart of three of medicine 104, which the page reports in a dialog.
        FindConfirmOrderActivity activity = open(104, 3);
        // The dialog has its own window, so the Dialog overload of find is used; the wait retries
        // until the latest dialog holds the button.
        await(() -> find(ShadowDialog.getLatestDialog(), "确定") != null);
        find(ShadowDialog.getLatestDialog(), "确定").performClick();
        // Confirming the dialog finishes the page, not only the dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void prescriptionDrugsWaitForThePatientsIdentity() {
        // Overwrites the store set in reset before the page is created.
        AppPreferences.getInstance().putString("drugstoreId", "279");
        FindConfirmOrderActivity activity = open(103, 1);
        activity.findViewById(R.id.tv_purchase).performClick();
        await(() -> find(activity, "当前药品含有处方药品，请您前往填写身份证信息") != null);
        // The order count is checked after the identity prompt shows, so a purchase that stored an
        // order before asking would change it.
        assertEquals(7, LocalServer.table("orders").size());
    }
}
