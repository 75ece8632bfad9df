/*
 * Opens the two order success pages as the app does, through their static starters, then builds
 * each activity from the intent the starter queued on the application. The pick-up page must show
 * the code and store of a stored order. Once the user is a member of the store, it must also show
 * a membership row that opens the card. The recommendation page must show its delivery price block
 * and hide its store points row.
 */
package com.normeno.app.ykq.checkout;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugOrderSuccessActivity;
import com.normeno.app.ykq.ui.activity.finddrug.OrderSuccessActivity;
import com.normeno.app.ykq.ui.activity.personal.MembershipCardDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The success pages of a pick-up order and of a delivered recommendation order. */
@RunWith(RobolectricTestRunner.class)
public class OrderSuccessTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        LocalServer.reset();
        login("10001");
    }

    @Test
    public void showsThePickUpCodeAndOpensTheStoresMembershipCard() {
        // Makes the user a member of the store before the page opens, so the page has a membership
        // to show.
        LocalServer.call("POST", "member/add",
                "{\"drugstoreSign\":\"HK276\",\"levelId\":\"11\",\"phone\":\"13800138000\",\"token\":\"seed-token-10001\"}");
        // start queues its intent on the application, where shadowOf(app) picks it up; Ui.open
        // then builds the page so closeAll can destroy it.
        OrderSuccessActivity.Companion.start(app, "ON20240317150003");
        Activity page = open(OrderSuccessActivity.class, shadowOf(app).getNextStartedActivity());
        // The code arrives with the server's reply, so it is waited for before the store name is
        // read.
        await(() -> "提货码：571209".equals(text(page, R.id.tv_goods_code)));
        assertEquals("取药门店:惠康大药房（武林店）", text(page, R.id.tv_drugstore_name));
        // The membership row becomes visible later than the code, so it needs a wait of its own
        // before it is tapped.
        await(() -> page.findViewById(R.id.rl_shop_integral_layout).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.rl_shop_integral_layout).performClick();
        assertEquals(MembershipCardDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsADeliveredRecommendationOrder() {
        RecommendDrugOrderSuccessActivity.launch(app, "HN20240315110004");
        Activity page = open(RecommendDrugOrderSuccessActivity.class, shadowOf(app).getNextStartedActivity());
        // Waiting for the delivery total of 93.00 ensures the reply has been applied before the
        // visibilities below are read.
        await(() -> "93.00".equals(text(page, R.id.tv_recommend_order_success_delivery_total_price)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_recommend_order_success_delivery_price_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_recommend_order_success_shop_integral_layout).getVisibility());
    }
}
