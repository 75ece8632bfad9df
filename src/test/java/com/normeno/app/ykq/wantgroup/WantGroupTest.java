/*
 * Covers the want-group screens against LocalServer under Robolectric. It checks the tab's area
 * list, an area's product list and its paging, and a product's detail. It also checks the apply
 * form and its input checks, store picking and sharing, and the my-application page. Each test
 * resets the server, clears the stored user and the steps-reminder flag, and sets a location;
 * screens are closed after each test. The tab is hosted in a plain FragmentActivity by
 * wantGroupTab, and expected dates come from planned, based on the current time.
 */
package com.normeno.app.ykq.wantgroup;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.ApplyGroupBuyActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.ApplyGroupSelectShopActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.WantGroupAreaActivity;
import com.normeno.app.ykq.ui.activity.wantgroup.WantGroupMedicineDetailActivity;
import com.normeno.app.ykq.ui.fragment.wantgroup.WantGroupFragment;
import com.normeno.app.ykq.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Want-group areas, products and detail, applying (and sharing it), and my application in an area. */
@RunWith(RobolectricTestRunner.class)
public class WantGroupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        LocalServer.reset();
        AppPreferences.getInstance().saveUserInfo(null);
        // Set to false before each test; the first test expects the tab to show a dialog whose
        // negative button sets it back to true.
        AppPreferences.getInstance().setStepsRemind(false);
        locate("30.27721", "120.16283");
    }

    /** Closes the screens, so they leave the app-wide event bus. */
    @After
    public void close() {
        closeAll();
    }

    @Test
    public void theCityAreasListTheirProductsAndTheDetail() {
        Activity home = wantGroupTab();
        // Only the local city's area and the nationwide area are listed, not another city's area.
        await(() -> find(home, "杭州专区") != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(find(home, "全国专区"));
        assertNull(find(home, "上海专区"));
        assertEquals("13人想拼", ((TextView) row(home, "杭州专区", 1).findViewById(R.id.tv_item_want_group_joined_num)).getText());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(AppPreferences.getInstance().isStepsRemind());
        click(row(home, "杭州专区", 2));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The area id is passed as a string extra, "101".
        assertEquals("101", next.getStringExtra("areaId"));

        Activity area = open(WantGroupAreaActivity.class, next);
        await(() -> find(area, "汤臣倍健 鱼油软胶囊 1000mg*100粒") != null);
        // While logged out, applying from the area page opens login.
        click(find(area, "申请开团"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(row(area, "汤臣倍健 鱼油软胶囊 1000mg*100粒", 2));
        Activity detail = open(WantGroupMedicineDetailActivity.class, shadowOf(app).getNextStartedActivity());
        // Progress reads applicants over the standard, here 6 of 10.
        await(() -> "6/10人".equals(text(detail, R.id.tv_group_medicine_detail_progress_num)));
        assertEquals("99.00", text(detail, R.id.tv_group_medicine_detail_group_price));
        assertEquals("申请开团", text(detail, R.id.tv_group_medicine_detail_apply));
    }

    @Test
    public void applyingFromTheDetailCountsTowardsTheStandardAndIsShared() {
        login("10001");
        Activity detail = open(WantGroupMedicineDetailActivity.class, new Intent().putExtra("id", "502"));
        // Product 502 has 4 of 5 applicants before this user applies.
        await(() -> "4/5人".equals(text(detail, R.id.tv_group_medicine_detail_progress_num)));
        click(detail.findViewById(R.id.tv_group_medicine_detail_apply));
        Activity apply = open(ApplyGroupBuyActivity.class, shadowOf(app).getNextStartedActivity());
        await(() -> "钙尔奇 碳酸钙D3片 600mg*60片".equals(text(apply, R.id.tv_apply_group_buy_name)));
        click(apply.findViewById(R.id.tv_apply_group_buy_submit));
        // The checks run in order: the buying channel first, then the quantity (21 is refused, 2
        // is accepted), then the pickup store.
        assertEquals("请选择常购渠道", ShadowToast.getTextOfLatestToast());
        click(apply.findViewById(R.id.rl_select_channel));
        click((View) find(ShadowAlertDialog.getLatestDialog(), "药店").getParent());
        assertEquals("药店", text(apply, R.id.tv_apply_group_buy_channel));
        type(apply, R.id.et_apply_group_buy_num, "21");
        click(apply.findViewById(R.id.tv_apply_group_buy_submit));
        assertEquals("购买的数量不能大于20", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_apply_group_buy_num, "2");
        click(apply.findViewById(R.id.tv_apply_group_buy_submit));
        assertEquals("请选择提货药店", ShadowToast.getTextOfLatestToast());

        click(apply.findViewById(R.id.rl_apply_group_select_shop));
        // The store picker is started for a result, and the test carries its result back by hand
        // with receiveResult.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        Activity shops = open(ApplyGroupSelectShopActivity.class, pick);
        await(() -> find(shops, "百草园药房（文化广场店）") != null);
        click(row(shops, "百草园药房（文化广场店）", 2));
        await(() -> find(shops, "确定") != null);
        click(find(shops, "确定"));
        // Hands the picker's result code and intent to the apply screen, completing the
        // started-for-result round trip.
        shadowOf(apply).receiveResult(pick, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        click(apply.findViewById(R.id.tv_apply_group_buy_submit));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // With 4 of 5 before, this user becomes the fifth applicant and fills the standard.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("您是第5位申请人，已有5人申请"));
        JsonObject row = row("wantApplies", "userId", "10001");
        assertEquals("药店", row.get("buyingChannel").getAsString());
        assertEquals(277, row.get("drugstoreId").getAsInt());
        // The detail screen behind also updates: its apply button stops being clickable and shows
        // the date planned five days ahead.
        await(() -> !detail.findViewById(R.id.tv_group_medicine_detail_apply).isClickable());
        assertEquals("预计" + planned(5) + "上线", text(detail, R.id.tv_group_medicine_detail_apply));

        // The positive button shares the application, which raises shareNum to 1 on the server.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> row("wantApplies", "userId", "10001").get("shareNum").getAsInt() == 1);
    }

    @Test
    public void aReachedStandardIsAnnouncedAndOnlyOneProductOfAnAreaCanBeApplied() {
        login("10002");
        Activity home = wantGroupTab();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // On opening the tab, user 10002 is told that the product they applied for has reached its
        // standard.
        assertEquals("恭喜,您申请的拜糖平 阿卡波糖片人数已达标", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Activity detail = open(WantGroupMedicineDetailActivity.class, new Intent().putExtra("id", "501"));
        await(() -> "申请结束".equals(text(detail, R.id.tv_group_medicine_detail_apply)));
        // Product 501 is closed for applying: the tap starts no screen and shows the
        // one-product-per-area message.
        click(detail.findViewById(R.id.tv_group_medicine_detail_apply));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("只能申请一种商品哦"));
        // The server itself refuses a second application in area 101 with code 1.
        JsonObject refused = LocalServer.call("POST", "miniapp/wantGroupPurchase/apply", "{\"token\":\"seed-token-10002\",\"areaId\":101,"
                + "\"areaProductId\":50101,\"wantId\":501,\"buyingChannel\":\"医院\",\"perBuynum\":1,\"drugstoreId\":276}");
        assertEquals(1, refused.get("code").getAsInt());
    }

    @Test
    public void myApplicationShowsItsRankAndWithoutOneTheEmptyState() {
        login("10002");
        Activity area = open(WantGroupAreaActivity.class, new Intent().putExtra("areaId", "101").putExtra("areaName", "杭州专区"));
        ((ViewPager) area.findViewById(R.id.vp_want_group_area_content)).setCurrentItem(1);
        await(() -> find(area, "拜糖平 阿卡波糖片 50mg*30片") != null);
        // User 10002 is third in line, and the page shows the date planned three days ahead.
        assertEquals("您是第3位申请拜糖平 阿卡波糖片的患者!", text(area, R.id.tv_owner_apply_rank_num));
        assertEquals("百草园药房（文化广场店）", text(area, R.id.tv_owner_apply_group_shop_name));
        assertEquals("预计" + planned(3) + "上线", text(area, R.id.tv_gowner_apply_group_apply));

        login("10001");
        Activity other = open(WantGroupAreaActivity.class, new Intent().putExtra("areaId", "101").putExtra("areaName", "杭州专区"));
        ((ViewPager) other.findViewById(R.id.vp_want_group_area_content)).setCurrentItem(1);
        await(() -> find(other, "还没有申请的商品哦～") != null);
        click(other.findViewById(R.id.ll_owner_apply_group_bottom_empty));
        // Tapping the empty state switches the pager back to page 0.
        assertEquals(0, ((ViewPager) other.findViewById(R.id.vp_want_group_area_content)).getCurrentItem());
    }

    @Test
    public void aProductWithAFifteenDigitIdOpensToApplyAndShowsItsApplication() {
        login("10001");
        JsonObject product = new JsonObject();
        // 130500131009007 is larger than the int maximum of 2147483647, so the id must survive as
        // a long through the list, the apply form and the my-application page.
        product.addProperty("id", 130500131009007L);
        product.addProperty("areaId", 102);
        product.addProperty("areaProductId", 130500131000000L);
        product.addProperty("productName", "朗迪 碳酸钙D3颗粒");
        product.addProperty("productSpec", "10袋");
        product.addProperty("peopleCount", 10);
        LocalServer.insert("wantProducts", product);
        Activity area = open(WantGroupAreaActivity.class, new Intent().putExtra("areaId", "102").putExtra("areaName", "全国专区"));
        await(() -> find(area, "朗迪 碳酸钙D3颗粒 10袋") != null);
        click(find(row(area, "朗迪 碳酸钙D3颗粒 10袋", 2), "申请开团"));
        Activity apply = open(ApplyGroupBuyActivity.class, shadowOf(app).getNextStartedActivity());
        await(() -> "朗迪 碳酸钙D3颗粒 10袋".equals(text(apply, R.id.tv_apply_group_buy_name)));

        JsonObject applied = new JsonObject();
        applied.addProperty("userId", "10001");
        applied.addProperty("areaId", 102);
        applied.addProperty("productId", 130500131009007L);
        applied.addProperty("drugstoreId", 277);
        applied.addProperty("rankNum", 1);
        LocalServer.insert("wantApplies", applied);
        Activity mine = open(WantGroupAreaActivity.class, new Intent().putExtra("areaId", "102").putExtra("areaName", "全国专区"));
        ((ViewPager) mine.findViewById(R.id.vp_want_group_area_content)).setCurrentItem(1);
        await(() -> "您是第1位申请朗迪 碳酸钙D3颗粒的患者!".equals(text(mine, R.id.tv_owner_apply_rank_num)));
    }

    @Test
    public void productsLoadPageByPageWithoutAStuckWaitDialog() {
        // The first page shows 10 items. Scrolling to the end loads an 11th, so area 102 holds
        // more than the ten inserted here.
        for (int i = 0; i < 10; i++) {
            JsonObject product = new JsonObject();
            product.addProperty("areaId", 102);
            product.addProperty("productName", "维生素" + i);
            product.addProperty("peopleCount", 10);
            LocalServer.insert("wantProducts", product);
        }
        Activity area = open(WantGroupAreaActivity.class, new Intent().putExtra("areaId", "102").putExtra("areaName", "全国专区"));
        RecyclerView list = area.findViewById(R.id.rv_want_group_product_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Once the first page has loaded, the wait dialog must not still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A scroll far past the content reaches the end of the list and triggers the next page.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    /** The want-group tab as the group-buy home hosts it, told the location the way the home tells its tabs. */
    private Activity wantGroupTab() {
        FragmentActivity page = open(FragmentActivity.class);
        WantGroupFragment fragment = WantGroupFragment.newInstance();
        // commitNow attaches the fragment synchronously; idling the main looper then lets its
        // posted work finish before the location is given.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.onLocationChanged(30.2772, 120.1628, -1);
        return page;
    }

    /** The planned online day of a product planned this many days after the reset, as the app shows it. */
    private static String planned(int days) {
        // 86400000L makes the product a long, so 5 days adds 432000000 ms without int overflow.
        // The pattern gives a two-digit month and a two-digit day.
        return new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
    }
}
