/*
 * Robolectric tests of the doctor recommendation flow against LocalServer, as user 10001 at a
 * fixed location, on an h1000dp screen. farRecommendation seeds a recommendation whose doctor's
 * hospital has no nearby store. confirm selects all of a recommendation's drugs and returns the
 * confirm-order page once the server's delivery proposal is shown. declineMembership submits the
 * order and dismisses the membership prompt. The tests check express delivery, store pick-up, the
 * prescription identity check, hospital delivery and a deleted recommendation, reading saved
 * orders back from the server. The default time zone is captured per test and restored after it,
 * because one test moves it.
 */
package com.normeno.app.ykq.recommend;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.doctor.ImproveInformationActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendConfirmOrderActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugAddressEditActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugDetailActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugListActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugOrderSuccessActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendSelectDrugActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendSelectStoreActivity;
import com.normeno.app.ykq.ui.activity.finddrug.OrderSuccessActivity;
import com.normeno.app.ykq.utils.DateTimeUtils;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** A doctor's recommendations and take-drug history; ordering them by express, pick-up or hospital delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RecommendTest {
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

    /**
     * The zone is captured when the test instance is built, before any test body can change it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void close() {
        closeAll();
        TimeZone.setDefault(zone);
    }

    /** A running recommendation of doctor 2006, whose hospital no store is near (so delivery is express): one box of 101. */
    private static void farRecommendation() {
        // This seeds recommendation 8101 for doctor 2006, with one line for drug 101.
        LocalServer.insert("recommends", new JsonParser().parse("{id:8101,diagnosisId:8101,userId:'10001',diagnosisDoctorId:2006,"
                + "validHours:24,diagnosisStatus:'PROCESSING',diagnosisStatusStr:'未选择药店',createDateTime:'2024-03-19 09:00:00'}").getAsJsonObject());
        LocalServer.insert("recommendMedicines", new JsonParser().parse("{id:9401,diagnosisId:8101,medicinesId:101,medicinesUtil:1,"
                + "recommendStatus:'0'}").getAsJsonObject());
    }

    /** Selects every drug of the recommendation and opens the order page on the server's proposal. */
    private RecommendConfirmOrderActivity confirm(String diagnosisId) {
        Activity drugs = open(RecommendSelectDrugActivity.class, new Intent(app, RecommendSelectDrugActivity.class).putExtra("diagnosisId", diagnosisId));
        // Selection waits for the bottom bar; the deleted-recommendation test shows that this bar
        // stays GONE when there is nothing to select.
        await(() -> drugs.findViewById(R.id.ll_bottom_select).getVisibility() == View.VISIBLE);
        click(drugs.findViewById(R.id.cb_all));
        click(drugs.findViewById(R.id.tv_next));
        RecommendConfirmOrderActivity page = open(RecommendConfirmOrderActivity.class, started(drugs));
        // tv_deliver_type stays empty until the proposal arrives, so non-empty text marks the page
        // as ready.
        await(() -> !text(page, R.id.tv_deliver_type).isEmpty());
        return page;
    }

    /** Submits and declines the store's membership; its prompt slides out before the next one may open. */
    private static void declineMembership(Activity page) {
        click(page.findViewById(R.id.tv_purchase));
        await(() -> find(page, "暂不加入") != null);
        find(page, "暂不加入").performClick();
        // Idling the main looper for one second lets the prompt finish sliding out before another
        // dialog is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aDoctorsRecommendationOpensItsDetail() {
        Activity list = open(RecommendDrugListActivity.class, new Intent(app, RecommendDrugListActivity.class).putExtra("doctorId", "2001"));
        // Only one of doctor 2001's diagnoses is listed, and the two others must not appear.
        await(() -> find(list, "诊断说明:原发性高血压，血压控制尚可") != null);
        assertNotNull(find(list, "医生荐药"));
        assertNull(find(list, "诊断说明:急性上呼吸道感染"));
        assertNull(find(list, "诊断说明:慢性胃炎"));
        assertNotNull(find(list, "去选药店"));
        // The doctor's name sits two levels inside the clickable item, hence the two getParent
        // calls.
        click((View) find(list, "王建国").getParent().getParent());
        Intent next = started(list);
        assertEquals(8001, next.getIntExtra("diagnosisId", 0));
        Activity detail = open(RecommendDrugDetailActivity.class, next);
        await(() -> "张明·男·45岁·内科".equals(text(detail, R.id.tv_item_recommend_detail_header_name)));
        assertEquals("医生:王建国", text(detail, R.id.tv_item_recommend_detail_doctor_name));
        assertNotNull(find(detail, "每日1次 / 每次1片 / 口服"));
        assertNotNull(find(detail, "2''"));
    }

    @Test
    public void anExpressOrderGoesToTheDefaultAddressAndJoinsTheHistory() {
        farRecommendation();
        RecommendConfirmOrderActivity page = confirm("8101");
        // With no store near the hospital, delivery is express, with ¥8.00 postage, a ¥21.50 total
        // and the user's default address.
        assertEquals("快递配送", text(page, R.id.tv_deliver_type));
        assertEquals("¥8.00", text(page, R.id.tv_deliver_money));
        assertEquals("¥21.50", text(page, R.id.tv_final_money));
        assertEquals("浙江省杭州市拱墅区体育场路288号3幢501室", text(page, R.id.tv_address));
        declineMembership(page);
        Intent success = started(page, RecommendDrugOrderSuccessActivity.class);
        // The success Intent carries the batch number used to find the saved order. Express is
        // stored as palyType 3, while hospital delivery below is 2.
        JsonObject order = row("orders", "batchNumber", success.getStringExtra("batch_number"));
        assertEquals("3", order.get("palyType").getAsString());
        assertEquals("张明", order.get("deliveryUser").getAsString());
        Activity shown = open(RecommendDrugOrderSuccessActivity.class, success);
        await(() -> "快递配送".equals(text(shown, R.id.tv_recommend_order_success_delivery_way)));
        assertEquals("21.50", text(shown, R.id.tv_recommend_order_success_delivery_total_price));
        // Doctor 2006's history now lists the order's store, with the drug not yet collected.
        Activity history = open(RecommendDrugListActivity.class, new Intent(app, RecommendDrugListActivity.class).putExtra("doctorId", "2006"));
        await(() -> find(history, "惠康大药房（武林店）") != null);
        assertNotNull(find(history, "未取药"));
    }

    @Test
    public void pickUpAtAStoreChosenInTheDialogThenFromTheStoreList() {
        farRecommendation();
        // The location permission and a device fix give the page a position for the stores offered
        // for pick-up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locateDevice(30.28195, 120.16587);
        RecommendConfirmOrderActivity page = confirm("8101");
        // the picker opens once the store list has arrived too; taps before that are ignored
        await(() -> {
            // Clicking only while no fragment is shown keeps repeated polls from stacking a second
            // dialog.
            if (page.getSupportFragmentManager().getFragments().isEmpty()) click(page.findViewById(R.id.ll_deliver));
            return page.getSupportFragmentManager().getFragments().size() == 1;
        });
        // Store rows and buttons are searched inside the dialog fragment's own window.
        View dialog = ((DialogFragment) page.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        click(find(dialog, "到店自提"));
        await(() -> find(dialog, "百草园药房（文化广场店）") != null);
        click((View) find(dialog, "百草园药房（文化广场店）").getParent().getParent());
        click(find(dialog, "确定"));
        await(() -> "取药门店:百草园药房（文化广场店）".equals(text(page, R.id.tv_drug_store_name)));
        assertEquals("门店自提", text(page, R.id.tv_deliver_type));
        click(page.findViewById(R.id.cl_revise_shop));
        Intent stores = started(page);
        // The store list opens with the store chosen in the dialog, 277, preselected.
        assertEquals(277, stores.getIntExtra("selectId", 0));
        Activity list = open(RecommendSelectStoreActivity.class, stores);
        await(() -> find(list, "益民药店（黄龙店）") != null);
        // Three stores are listed as nearby.
        assertEquals("附近药店（3）", text(list, R.id.tv_store_num));
        click((View) find(list, "益民药店（黄龙店）").getParent().getParent());
        // The list's result is delivered by hand, with the same request Intent and code 205.
        shadowOf(page).receiveResult(stores, 205, shadowOf(list).getResultIntent());
        await(() -> "取药门店:益民药店（黄龙店）".equals(text(page, R.id.tv_drug_store_name)));
        // Pick-up submits without a membership prompt and leads to OrderSuccessActivity; the saved
        // order records the newly chosen store, 279.
        click(page.findViewById(R.id.tv_purchase));
        Intent success = started(page, OrderSuccessActivity.class);
        assertEquals("279", row("orders", "batchNumber", success.getStringExtra("batchNumber")).get("drugStoreId").getAsString());
        Activity shown = open(OrderSuccessActivity.class, success);
        await(() -> text(shown, R.id.tv_expiry_time_tip).startsWith("小提示：请在取药时间前"));
        // Goods 370 must show a stock of 7 once the order is placed.
        assertEquals(7, row("goods", "id", "370").get("stock").getAsInt());
    }

    @Test
    public void prescriptionDrugsAskForTheIdentityFirst() {
        // Recommendation 8001 holds prescription drugs and the user has no identity on file, so
        // the prompt appears after the membership step.
        RecommendConfirmOrderActivity page = confirm("8001");
        declineMembership(page);
        await(() -> find(page, "当前药品含有处方药品，请您前往填写身份证信息") != null);
        click(find(page, "确认"));
        Intent next = started(page, ImproveInformationActivity.class);
        assertEquals(true, next.getBooleanExtra("isBingPhone", false));
        assertEquals("0", row("recommendMedicines", "id", "9101").get("recommendStatus").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the bar code picture for real
    public void hospitalDeliveryGoesToTheWardWhileTheStoreIsOpen() {
        // the store (08:00-22:00) is open: the clock reads about noon, whatever the machine's time
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", 12 - (int) (System.currentTimeMillis() / 3600000 % 24))));
        // This fails fast if the zone shift did not bring the clock inside the opening hours.
        assertTrue(DateTimeUtils.isInBusinessTime("08:00-22:00"));
        // The identity is set through the server first, so the prescription check seen in the
        // previous test does not stop this order.
        LocalServer.call("POST", "mimiapp/grouppurchaseuser/perfectUserInfo", "token=seed-token-10001&name=张明&identCard=330102198001011234");
        RecommendConfirmOrderActivity page = confirm("8001");
        // An open store near the hospital makes delivery 药店闪送.
        assertEquals("药店闪送", text(page, R.id.tv_deliver_type));
        // The address screen opens already holding the hospital name; only the ward is typed.
        click(page.findViewById(R.id.cl_add_address));
        Intent edit = started(page);
        Activity ward = open(RecommendDrugAddressEditActivity.class, edit);
        assertEquals("城东人民医院", text(ward, R.id.et_address_hospital_address));
        type(ward, R.id.et_address_edit_consignee, "张明");
        type(ward, R.id.et_address_edit_phone, "13800138000");
        type(ward, R.id.et_address_hospital_department, "住院部3楼15床");
        click(ward.findViewById(R.id.tv_address_edit_save));
        // The edit result is delivered by hand, and the page shows the hospital and ward joined
        // together.
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, shadowOf(ward).getResultIntent());
        assertEquals("城东人民医院住院部3楼15床", text(page, R.id.tv_address));
        declineMembership(page);
        Intent success = started(page);
        JsonObject order = row("orders", "batchNumber", success.getStringExtra("batch_number"));
        // Hospital delivery is stored as palyType 2, with the ward address in the remark.
        assertEquals("2", order.get("palyType").getAsString());
        assertEquals("城东人民医院住院部3楼15床", order.get("remark").getAsString());
        Activity shown = open(RecommendDrugOrderSuccessActivity.class, success);
        await(() -> ((ImageView) shown.findViewById(R.id.iv_recommend_order_success_code)).getDrawable() != null);
    }

    @Test
    public void aDeletedRecommendationSaysSo() {
        // Diagnosis 8999 is not on the server; the page reports it as deleted and keeps the bottom
        // bar GONE.
        Activity drugs = open(RecommendSelectDrugActivity.class, new Intent(app, RecommendSelectDrugActivity.class).putExtra("diagnosisId", "8999"));
        await(() -> find(drugs, "该推荐单已删除") != null);
        assertEquals(View.GONE, drugs.findViewById(R.id.ll_bottom_select).getVisibility());
    }
}
