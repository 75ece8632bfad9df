/*
 * Drives ImproveInformationActivity against LocalServer and reads the stored user row back. open()
 * starts the screen with an empty doctorId and the isBingPhone flag, then types a name and the ID
 * card, so each test adds only the phone, the code and the submit. Without a bound phone, a code
 * must be requested before the submit. With a bound phone, the phone rows are hidden and the
 * stored phone stays.
 */
package com.normeno.app.ykq.login;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.doctor.ImproveInformationActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.utils.AppPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The patient's name and ID card, with a phone and its code unless a phone is bound. */
@RunWith(RobolectricTestRunner.class)
public class ImproveInformationTest {
    /**
     * Typed into every opened screen and expected back verbatim as the user's identCard.
     */
    private static final String ID_CARD = "33010219900101123X";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        // Restores the seeded tables so that a user submitted in one test does not leak into the
        // next.
        LocalServer.reset();
    }

    /** Opened as the checkout, doctor and recommendation screens open it, with name and ID typed. */
    private static ImproveInformationActivity open(boolean phoneBound) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImproveInformationActivity.class)
                .putExtra("doctorId", "").putExtra("isBingPhone", phoneBound);
        ImproveInformationActivity activity = Robolectric.buildActivity(ImproveInformationActivity.class, intent).setup().get();
        type(activity, R.id.et_name, "张三");
        type(activity, R.id.et_id_card, ID_CARD);
        return activity;
    }

    @Test
    public void submitsNameIdCardAndPhoneAndKeepsTheName() {
        login("10002");
        ImproveInformationActivity activity = open(false);
        type(activity, R.id.et_phone, "13900000003");
        click(activity.findViewById(R.id.tv_send_code));
        // The send button turns disabled once the request is accepted, so the server holds a code
        // for the phone before lastSmsCode reads it.
        await(() -> !activity.findViewById(R.id.tv_send_code).isEnabled());
        type(activity, R.id.et_code, LocalServer.lastSmsCode("13900000003"));
        click(activity.findViewById(R.id.tv_button));
        await(activity::isFinishing);
        JsonObject user = row("users", "id", "10002");
        assertEquals("张三", user.get("name").getAsString());
        assertEquals(ID_CARD, user.get("identCard").getAsString());
        assertEquals("13900000003", user.get("phone").getAsString());
        // Besides the server row, the locally stored user info takes the new name.
        assertEquals("张三", AppPreferences.getInstance().getUserInfo().getName());
    }

    @Test
    public void aBoundPhoneHidesThePhoneRowsAndIsKept() {
        login("10001");
        ImproveInformationActivity activity = open(true);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_phone).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_code).getVisibility());
        click(activity.findViewById(R.id.tv_button));
        await(activity::isFinishing);
        assertEquals("张三", row("users", "id", "10001").get("name").getAsString());
        // User 10001 keeps the phone stored before, since the phone rows were hidden.
        assertEquals("13800138000", row("users", "id", "10001").get("phone").getAsString());
    }

    @Test
    public void aWrongCodeIsToldWithoutACountdownAndAnExpiredLoginLeadsToLogin() {
        login("10002");
        ImproveInformationActivity activity = open(false);
        type(activity, R.id.et_phone, "13900000003");
        // A code is typed without one being requested. The screen refuses with a toast and leaves
        // the send button enabled, so no countdown started.
        type(activity, R.id.et_code, "0000");
        click(activity.findViewById(R.id.tv_button));
        await(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.tv_send_code).isEnabled());
        assertFalse(activity.isFinishing());

        // After logout the same submit comes back as expired: the login screen is started and the
        // expiry toast is shown.
        AppPreferences.getInstance().logout();
        ImproveInformationActivity expired = open(true);
        click(expired.findViewById(R.id.tv_button));
        // peek waits without consuming the start, so the following getNextStartedActivity still
        // finds it.
        await(() -> shadowOf(expired).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您的账号已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
