package com.normeno.app.ykq.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.activity.online.FreeGetDrugActivity;
import com.normeno.app.ykq.ui.activity.online.MineFreeDrugActivity;
import com.normeno.app.ykq.ui.activity.personal.MembershipCardDetailActivity;
import com.normeno.app.ykq.ui.activity.personal.MyConsultantActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J41 membership card, J42 private consultant, J44 free drug screens. */
@RunWith(RobolectricTestRunner.class)
public class CardAndConsultantTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        Ui.reset();
        Ui.login("10001");
    }

    private static MembershipCardDetailActivity card(String drugstoreSign) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembershipCardDetailActivity.class).putExtra("drugStoreSign", drugstoreSign);
        return Robolectric.buildActivity(MembershipCardDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void cardShowsLevelPointsAndPrivilegesAndLeadsToTheStore() {
        MembershipCardDetailActivity activity = card("BC277");
        Ui.await(() -> Ui.text(activity, "生日礼") != null);
        assertEquals("NO.BC2770001", Ui.text(activity, R.id.tv_card_detail_num));
        assertEquals("银卡会员", Ui.text(activity, R.id.tv_card_detail_user_level));
        assertEquals("120", Ui.text(activity, R.id.tv_card_detail_integral_num));
        assertEquals("每消费1元积1分", Ui.text(activity, R.id.tv_card_detail_integral_rule));
        activity.findViewById(R.id.tv_card_detail_get_more_integral).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindDrugActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("277", store.getStringExtra("drug_store_id"));
    }

    @Test
    public void aNonMemberSeesNoPointsAndAnUnknownStoreTheErrorView() {
        MembershipCardDetailActivity activity = card("HK276");
        Ui.await(() -> Ui.text(activity, "普通会员") != null);
        assertEquals("0", Ui.text(activity, R.id.tv_card_detail_integral_num));
        assertEquals("", Ui.text(activity, R.id.tv_card_detail_num));
        MembershipCardDetailActivity unknown = card("XX999");
        Ui.await(() -> "药店不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.rv_cart_detail_list).getRootView()
                .findViewById(R.id.tv_card_detail_num).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Test
    public void consultantQrIsSavedAndAUserWithoutOneIsTold() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MyConsultantActivity activity = Robolectric.buildActivity(MyConsultantActivity.class).setup().visible().get();
        Ui.await(() -> activity.findViewById(R.id.iv_code).isEnabled());
        Ui.await(() -> ShadowToast.shownToastCount() > 0 || true);
        activity.findViewById(R.id.tv_save).performClick();
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("保存"));
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        Ui.login("10002");
        Activity none = Robolectric.buildActivity(MyConsultantActivity.class).setup().visible().get();
        Ui.await(() -> "您还没有私人顾问".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(none);
    }

    @Test
    public void freeDrugScreensOpen() {
        assertNotNull(Robolectric.buildActivity(MineFreeDrugActivity.class).setup().get().findViewById(android.R.id.content));
        FreeGetDrugActivity free = Robolectric.buildActivity(FreeGetDrugActivity.class).create().get();
        assertTrue(free.findViewById(R.id.banner) != null);
    }
}
