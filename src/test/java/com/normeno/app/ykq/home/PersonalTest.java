/*
 * Checks MainActivity's personal tab in both login states. It reuses HomeTest's setUp and static
 * helpers, so it starts logged out on a freshly reset LocalServer. open taps the tab as a user
 * would and waits for PersonalFragment's view. The logged-in test compares the shown order counts
 * with what LocalServer returns for that call, rather than with fixed numbers.
 */
package com.normeno.app.ykq.home;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.fragment.personal.PersonalFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal tab: the login entry when logged out, the user and the order counts from the server when logged in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // HomeTest.setUp touches only static and singleton state, so a throwaway instance is
        // enough to run it.
        new HomeTest().setUp();
    }

    /** The main screen with the "mine" tab tapped, as a user reaches it. */
    public static View open(MainActivity main) {
        // The tab label does not take the click, so the loop climbs parents until one has a click
        // listener.
        View tab = find(main, "我的");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        await(() -> HomeTest.tab(main, PersonalFragment.class).getView() != null);
        return HomeTest.tab(main, PersonalFragment.class).getView();
    }

    @Test
    public void loggedOutShowsTheLoginEntry() {
        MainActivity main = HomeTest.main();
        View root = open(main);
        assertEquals("登录/注册", text(root, R.id.tv_personal_name));
        root.findViewById(R.id.ll_personal_user).performClick();
        started(main, LoginActivity.class);
        root.findViewById(R.id.tv_personal_coupon).performClick();
        started(main, LoginActivity.class);
    }

    @Test
    public void loggedInShowsTheUserAndOrderCountsFromTheServer() {
        // The row is logged in with nick_name replaced, so the test would fail if the tab showed
        // that stored value instead of the name awaited below.
        JsonObject user = row("users", "id", "10001");
        user.addProperty("nick_name", "旧昵称");
        login(user);
        MainActivity main = HomeTest.main();
        View root = open(main);
        // The expected counts are fetched with user 10001's token. Each label is a count, a
        // newline and its caption, so a count of 3 gives 3, a newline, then the caption.
        JsonObject counts = LocalServer.call("GET", "miniapp/miniappController/getPersonalOrderNum/seed-token-10001", null)
                .getAsJsonObject("result");
        String pick = counts.get("unfinishDrugstore").getAsInt() + "\n待取药";
        await(() -> pick.equals(text(root, R.id.tv_personal_order_pick)));
        assertEquals(counts.get("deliveryOrder").getAsInt() + "\n待收货", text(root, R.id.tv_personal_order_receive));
        assertEquals(counts.get("finishOrder").getAsInt() + "\n已完成", text(root, R.id.tv_personal_order_done));
        await(() -> "明明".equals(text(root, R.id.tv_personal_name)));
        assertEquals("13800138000", text(root, R.id.tv_personal_phone));
        // The pick-up entry opens the order list with key_personal_to_order_list set to 2. The
        // fallback 0 makes a missing extra fail the check.
        root.findViewById(R.id.tv_personal_order_pick).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(2, orders.getIntExtra("key_personal_to_order_list", 0));
    }
}
