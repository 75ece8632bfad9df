/*
 * Tests the splash and main screens against the local server. Each test starts from a reset server
 * with the app's runtime permissions already granted. The splash test runs two splash screens in a
 * row: the first checks the stored ad, its link and the fresh ad saved over it, and the second
 * checks the countdown. The update test adds a version row to the server, then resumes the main
 * screen to see the prompt.
 */
package com.normeno.app.ykq.start;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.ui.activity.FlashActivity;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.WebViewActivity;
import com.normeno.app.ykq.utils.AppPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash (cached ad, countdown, skip) and main shell (update prompt, back). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        LocalServer.reset();
        // Granted before every test, so the app's permission checks for these pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void splashShowsTheCachedAdStoresTheFreshOneAndCountsDownToMain() {
        long now = System.currentTimeMillis();
        // The ad's window runs from one second ago to one minute ahead, so it is current now. Its
        // image path is appended to the address start returns.
        AppPreferences.getInstance().saveAdBean(new Gson().fromJson("{id:'7',bannerImage:'" + LocalServer.start() + "static/ad-splash.png',"
                + "bannerUrl:'http://localhost/a.html',startTime:" + (now - 1000) + ",endTime:" + (now + 60000)
                + ",adDisplayFrequency:'0'}", AdBean.class));
        ActivityController<FlashActivity> shown = Robolectric.buildActivity(FlashActivity.class).setup();
        FlashActivity flash = shown.get();
        flash.findViewById(R.id.rl_ad_view).performClick();
        Intent web = shadowOf(flash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/a.html", web.getStringExtra("url"));
        // Back from the ad's page: the main screen, and only once (checked below, after a countdown's time).
        shown.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        // Id 101 is the ad the server returns, stored over the one saved above while the splash
        // ran.
        await(() -> "101".equals(AppPreferences.getInstance().getAdBean().getId()));
        assertEquals("101", AppPreferences.getInstance().getAdBean().getId());

        FlashActivity next = open(FlashActivity.class);
        TextView timer = next.findViewById(R.id.ad_timer);
        await(() -> timer.getText().length() > 0);
        // The first tick shows 3 followed by the skip label.
        assertEquals("3 跳过", timer.getText().toString());
        await(next::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        long end = System.currentTimeMillis() + 1000;
        // After one more second, the first splash must still have started nothing, so it did not
        // open the main screen a second time.
        await(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(flash).getNextStartedActivity());
    }

    @Test
    public void skipOpensMainAtOnce() {
        FlashActivity flash = open(FlashActivity.class);
        flash.findViewById(R.id.ad_timer).performClick();
        // Pressing the timer finishes the splash at once, without waiting for the countdown.
        assertTrue(flash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updatePromptOnlyForANewerServerVersion() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        long end = System.currentTimeMillis() + 1500;
        // Gives the version check 1.5 s to answer. With no version row on the server, the prompt
        // must not show.
        await(() -> System.currentTimeMillis() > end);
        assertNull(updateDialog());

        JsonObject version = new JsonObject();
        version.addProperty("appType", "ANDROID");
        version.addProperty("appVersionCode", 246);
        version.addProperty("appVersion", "2.4.6");
        version.addProperty("forceUpdate", false);
        version.addProperty("appPackageSizeStr", "19.5M");
        version.addProperty("appVersionDescription", "修复已知问题");
        LocalServer.insert("appVersions", version);
        // Resuming runs the version check again, which now sees the row with code 246.
        main.pause().resume();
        await(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("V2.4.6", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertTrue(dialog.isShowing());
    }

    private static Dialog updateDialog() {
        // Picks the shown dialog that contains the version-name view, ignoring other dialogs, and
        // returns null if none does.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.findViewById(R.id.tv_version_name) != null) return dialog;
        return null;
    }

    @Test
    public void firstBackOnlyWarns() {
        MainActivity main = open(MainActivity.class);
        // A last press time of 0 is long past, so this press counts as the first and only shows
        // the press-again toast.
        AppConstants.lastBackPressTime = 0;
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
    }
}
