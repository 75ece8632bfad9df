/*
 * Covers the login area against LocalServer: SMS-code login, form validation, WeChat buttons
 * without a client, binding a phone to a WeChat account, and the environment switch reached from
 * the permission dialog. Each test instance registers itself on RxBus and records the codes it
 * receives in events, so tests can assert which bus codes a login sent and in what order.
 * weChatUserBinds creates a WeChat account on the server, logs it in and drives the bind screen up
 * to the submit.
 */
package com.normeno.app.ykq.login;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.AppSettingActivity;
import com.normeno.app.ykq.ui.activity.WebViewActivity;
import com.normeno.app.ykq.ui.activity.login.BindPhoneActivity;
import com.normeno.app.ykq.ui.activity.login.BindWeChatActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.widget.PermissionDialog;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Phone login, WeChat and binding a phone, and the server environment. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A thread-safe list, so bus deliveries can append to it while the test thread reads it in an
     * assertion.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        LocalServer.reset();
        // Registered for each test and removed in unregister, so each fresh instance hears only
        // its own test's events.
        RxBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        RxBus.getDefault().unregister(this);
    }

    /**
     * Records each delivery of bus code 10003; tests compare the recorded order against the
     * expected sequence.
     */
    @RxSubscribe(code = 10003)
    void loggedIn() {
        events.add(10003);
    }

    @RxSubscribe(code = 10004)
    void homeTop() {
        events.add(10004);
    }

    @Test
    public void logsInWithAnSmsCodeAndTellsTheApp() {
        login("10002");
        LoginActivity activity = open(LoginActivity.class);
        // Despite the login of 10002 just before, nobody counts as logged in once the login screen
        // is open. The phone typed next then logs in user 10001, whose phone it is on the server.
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        type(activity, R.id.et_login_phone, "13800138000");
        click(activity.findViewById(R.id.tv_send_code));
        await(() -> !activity.findViewById(R.id.tv_send_code).isEnabled());
        type(activity, R.id.et_login_code, LocalServer.lastSmsCode("13800138000"));
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        click(activity.findViewById(R.id.tv_login_button));
        await(activity::isFinishing);
        assertEquals("10001", AppPreferences.getInstance().getUserInfo().getId());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // A phone login sends 10003 and then 10004, in that order.
        assertEquals(Arrays.asList(10003, 10004), events);
    }

    @Test
    public void refusesWithoutTheTermsAWrongPhoneOrAWrongCode() {
        LoginActivity activity = open(LoginActivity.class);
        // A number the form rejects as a phone, typed together with a code, so the order of the
        // checks shows: the terms box first, then the phone format, and only then the server.
        type(activity, R.id.et_login_phone, "12345678901");
        type(activity, R.id.et_login_code, "123456");
        click(activity.findViewById(R.id.tv_login_button));
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        click(activity.findViewById(R.id.tv_login_button));
        assertEquals("请输入正确的手机号", ((TextInputLayout) activity.findViewById(R.id.til_phone)).getError().toString());
        click(activity.findViewById(R.id.tv_send_code));
        // While the phone is invalid, asking for a code sends nothing, so the smsCodes table stays
        // empty.
        assertEquals(0, LocalServer.table("smsCodes").size());
        type(activity, R.id.et_login_phone, "13800138000");
        click(activity.findViewById(R.id.tv_login_button));
        await(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        // A valid phone clears the field error, and the login is then refused only because no code
        // was requested.
        assertNull(((TextInputLayout) activity.findViewById(R.id.til_phone)).getError());
        assertFalse(activity.isFinishing());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        // The terms link opens the web view, titled with the agreement's name.
        click(activity.findViewById(R.id.tv_service));
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("服务协议", terms.getStringExtra("title"));
    }

    @Test
    public void weChatWithoutItsClientOnlySaysSo() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.iv_weChat_login));
        // No WeChat client is installed under Robolectric, so both buttons only show a toast and
        // neither screen closes.
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        BindWeChatActivity bind = open(BindWeChatActivity.class);
        // Cleared so that the next assertion reads the bind screen's toast, not the one left by
        // the login screen.
        ShadowToast.reset();
        click(bind.findViewById(R.id.tv_binding_weChat));
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
    }

    /** A WeChat account without a phone, logged in, on the screen its login opens. */
    private static BindPhoneActivity weChatUserBinds(String phone) {
        return weChatUserBinds(phone, true);
    }

    private static BindPhoneActivity weChatUserBinds(String phone, boolean rightCode) {
        JsonObject body = new JsonObject();
        body.addProperty("unionId", "union-wx-1");
        body.addProperty("openId", "open-wx-1");
        body.addProperty("nickName", "微信用户");
        // Calls the server's WeChat login directly and logs its result in, so the bind screen
        // works on a fresh account that has no phone.
        login(LocalServer.call("POST", "miniapp/usermanager/weChatUserVerificationLogin", body.toString()).getAsJsonObject("result"));
        BindPhoneActivity activity = open(BindPhoneActivity.class);
        type(activity, R.id.et_login_phone, phone);
        click(activity.findViewById(R.id.tv_send_code));
        await(() -> !activity.findViewById(R.id.tv_send_code).isEnabled());
        assertEquals(4, LocalServer.lastSmsCode(phone).length());
        String code = LocalServer.lastSmsCode(phone);
        // For a wrong code the test types 0000, or 1111 when the real code happens to be 0000, so
        // the typed code never matches.
        type(activity, R.id.et_login_code, rightCode ? code : code.equals("0000") ? "1111" : "0000");
        click(activity.findViewById(R.id.tv_bind_phone));
        return activity;
    }

    @Test
    public void bindsAPhoneToTheWeChatAccount() {
        BindPhoneActivity activity = weChatUserBinds("13900000002");
        await(activity::isFinishing);
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000002", row("users", "unionId", "union-wx-1").get("phone").getAsString());
        // Binding sends only 10003, without the 10004 that a phone login adds.
        assertEquals(Arrays.asList(10003), events);
    }

    @Test
    public void aWrongCodeKeepsTheLoginSoTheBindingCanBeTriedAgain() {
        BindPhoneActivity activity = weChatUserBinds("13900000002", false);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failed bind keeps the WeChat login, so the right code can be retried on the same
        // screen.
        assertTrue(AppPreferences.getInstance().isLoggedIn());
        type(activity, R.id.et_login_code, LocalServer.lastSmsCode("13900000002"));
        click(activity.findViewById(R.id.tv_bind_phone));
        await(activity::isFinishing);
        assertEquals("13900000002", row("users", "unionId", "union-wx-1").get("phone").getAsString());
    }

    @Test
    public void aPhoneOfAnotherAccountIsBoundOnlyAfterTheMergeIsConfirmed() {
        BindPhoneActivity activity = weChatUserBinds("13800138000");
        await(() -> find(activity, "确认") != null);
        assertFalse(activity.isFinishing());
        // Until the merge is confirmed, the phone still belongs to user 10001 and the bind screen
        // stays open.
        assertEquals("13800138000", row("users", "id", "10001").get("phone").getAsString());
        click(find(activity, "确认"));
        await(activity::isFinishing);
        // Once confirmed, the phone moves: the phone of 10001 becomes empty and the WeChat account
        // holds it.
        assertEquals("", row("users", "id", "10001").get("phone").getAsString());
        assertEquals("13800138000", row("users", "unionId", "union-wx-1").get("phone").getAsString());
    }

    @Test
    public void thePermissionDialogLeadsToTheServerSwitchWhichLogsOut() {
        LoginActivity login = open(LoginActivity.class);
        // Opening the login screen shows a PermissionDialog first; its positive button leads to
        // AppSettingActivity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        click(((PermissionDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(AppSettingActivity.class.getName(), settings.getComponent().getClassName());
        login("10001");
        AppSettingActivity activity = open(AppSettingActivity.class, settings);
        click(activity.findViewById(R.id.rl_change_envir_stage));
        await(() -> find(activity, "确认切换到预发环境？") != null);
        // Confirming the switch stores STAGE, logs the user out and closes the settings screen.
        click(find(activity, "确定"));
        assertEquals("STAGE", AppPreferences.getInstance().getEnvir());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        AppSettingActivity again = open(AppSettingActivity.class);
        // A new settings screen reflects the stored environment, and switching back also asks for
        // a confirmation first.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_change_envir_stage)).isChecked());
        click(again.findViewById(R.id.rl_change_envir_prod));
        await(() -> find(again, "确认切换到正式环境？") != null);
    }
}
