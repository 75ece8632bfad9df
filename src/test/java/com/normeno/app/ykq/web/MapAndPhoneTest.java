/*
 * Checks how the app gets a user to a store. With one map app installed, the chooser hides the
 * other map options and routes to the tapped home store's coordinates. With no map app, the dialog
 * leads to this app's settings page. With the call permission granted, the call dialog opens the
 * dialer with the number. Each test gets its own PersonalServiceActivity as the host for dialogs
 * and starts.
 */
package com.normeno.app.ykq.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.Ui;
import com.normeno.app.ykq.home.HomeTest;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.personal.PersonalServiceActivity;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.app.ykq.widget.dialog.BottomCallPhoneDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Navigating to a store in a map app, or calling it. */
@RunWith(RobolectricTestRunner.class)
public class MapAndPhoneTest {
    /**
     * JUnit builds a new instance for each test, so every test opens its own host screen.
     */
    private final PersonalServiceActivity host = Ui.open(PersonalServiceActivity.class);

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void theChooserOffersTheInstalledMapAndRoutesToTheHomeTabsStore() {
        // Runs HomeTest's setup by hand before using HomeTest.main(), since this class has no
        // setup of its own for the home screen.
        new HomeTest().setUp();
        // Installing a package under this name is what makes the app treat that map app as
        // present; no other map package is installed here.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        MainActivity main = HomeTest.main();
        RecyclerView stores = main.findViewById(R.id.rv_home_drugstore);
        Ui.await(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 0);
        HomeTest.item(stores, R.id.rv_home_drugstore, 0).findViewById(R.id.tv_item_drug_store_distance).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The options for map apps that are not installed are hidden, not merely disabled.
        assertEquals(View.GONE, chooser.findViewById(R.id.tv_map_baidu).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.tv_map_qq).getVisibility());
        chooser.findViewById(R.id.tv_map_gaod).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route's destination query parameters must hold the first home store's latitude and
        // longitude.
        assertEquals("30.27721", route.getData().getQueryParameter("dlat"));
        assertEquals("120.16283", route.getData().getQueryParameter("dlon"));
    }

    @Test
    public void withoutAMapAppTheDialogLeadsToTheAppSettings() {
        // No map package is installed in this test, so the dialog shown is the one without map
        // choices; the coordinates are passed longitude first, then latitude.
        CommonUtils.navigateToMap(host, 120.16283, 30.27721, "惠康大药房");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // A package: URI with this app's package name opens this app's own details page, not a
        // general settings screen.
        assertEquals("package:" + host.getPackageName(), settings.getDataString());
    }

    @Test
    public void aGrantedCallOpensTheDialerWithTheNumber() {
        // With the permission already granted, the call goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        BottomCallPhoneDialog.show(host, "0571-85021234");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call_phone).performClick();
        // Runs whatever the click queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(host).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-85021234", dial.getDataString());
    }
}
