/*
 * Drives the goods detail screen against the local server. Each test opens the screen through its
 * own launcher, waits for server data to fill the views, then clicks and checks both the screen
 * and the server tables. The class-wide server start has to run before the per-test
 * StoreTest.start reset, so every test begins as user 10001 with an empty cart.
 */
package com.normeno.app.ykq.shop;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.finddrug.GoodsDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goods detail, claiming its coupons and adding it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        StoreTest.start();
    }

    /**
     * Starts the screen through its Launcher so the intent carries the extras the Launcher builds.
     * It then takes that recorded intent from the application and builds the activity from it.
     */
    private Activity open(String storeId, int productId) {
        GoodsDetailActivity.Launcher.startActivity(app, storeId, productId);
        return Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theDetailClaimsItsCouponsAndGoesInTheCart() {
        Activity page = open("277", 104);
        View root = page.getWindow().getDecorView();
        await(() -> "达克宁 硝酸咪康唑乳膏20g".equals(text(root, R.id.tv_goodsTitle)));
        assertEquals("3元", text(((ViewGroup) page.findViewById(R.id.flexBoxLayout)).getChildAt(0), R.id.item_tv));
        page.findViewById(R.id.tv_getCoupons).performClick();
        await(() -> "已领取".equals(text(root, R.id.tv_getCoupons)));
        boolean held = false;
        // Any one matching row is enough, so extra coupon rows do not matter. A row with userId
        // "10001" and couponId 11 gives the key "10001 11".
        for (JsonElement row : LocalServer.table("userCoupons"))
            held |= "10001 11".equals(row.getAsJsonObject().get("userId").getAsString() + " " + row.getAsJsonObject().get("couponId").getAsInt());
        assertEquals(true, held);
        page.findViewById(R.id.tv_addCart).performClick();
        await(() -> "1".equals(text(root, R.id.tv_count)));
        assertEquals("¥17.00", text(root, R.id.tv_totalPrice));
    }

    @Test
    public void anOffShelfProductAndAClosedStoreShowTheirReasons() {
        // Product 105 at store 276 and product 101 at store 999 each fail in a different way, and
        // each screen must show its own error string.
        Activity product = open("276", 105);
        await(() -> find(product, product.getString(R.string.drug_error)) != null);
        Activity store = open("999", 101);
        await(() -> find(store, store.getString(R.string.drug_store_error)) != null);
    }
}
