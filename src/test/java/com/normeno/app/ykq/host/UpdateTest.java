/*
 * Exercises the app update against LocalServer. setUp grants storage permission and seeds one
 * Android version row. tapUpdateNow opens MainActivity, waits for the update dialog and taps its
 * update-now button. On Wi-Fi the download runs at once, and when the archive's package name and
 * signatures match the installed app, an install intent for a FileProvider URI is started.
 * Otherwise the user must confirm first, and a package that does not match is deleted. The last
 * test feeds bytes straight into DownloadSubscriber to check its progress steps.
 */
package com.normeno.app.ykq.host;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.update.DownloadSubscriber;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** The app update: the package downloaded from the server, then offered to the installer only when it is this app's. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The download target in shadow external storage; setUp deletes it so every size and existence
     * check starts from no file.
     */
    private final File apk = new File(Environment.getExternalStorageDirectory(), "ykq.apk");

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        LocalServer.reset();
        // Granted so that writing the package to external storage is permitted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        apk.delete();
        JsonObject version = new JsonObject();
        version.addProperty("appType", "ANDROID");
        version.addProperty("appVersionCode", 246);
        version.addProperty("appVersion", "2.4.6");
        version.addProperty("appPackageSizeStr", "19.5M");
        version.addProperty("appVersionDescription", "修复已知问题");
        version.addProperty("appDownloadUrl", "${server}/static/app-release.apk");
        LocalServer.insert("appVersions", version);
    }

    private MainActivity tapUpdateNow() {
        MainActivity main = open(MainActivity.class);
        Dialog[] dialog = new Dialog[1];
        // The dialog is captured inside the condition itself, so the reference clicked below is
        // the one seen holding its update-now button, not one looked up later.
        await(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].findViewById(R.id.tv_update_now) != null);
        dialog[0].findViewById(R.id.tv_update_now).performClick();
        // Idling the main looper runs what the click posted before the dialog is checked as
        // dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog[0].isShowing());
        return main;
    }

    private static byte[] served() throws Exception {
        // Read relative to the working directory. These bytes are what the seeded download URL
        // serves, so comparing against them proves that the whole file arrived.
        return Files.readAllBytes(Paths.get("stubs/server/data/static/app-release.apk"));
    }

    @Test
    public void onWifiThePackageIsDownloadedAndOfferedToTheInstaller() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as connected Wi-Fi, the case in which no confirmation is asked.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Signature[] signers = {new Signature("0a1b2c")};
        // The installed package and the archive found at the apk path get the same package name
        // and the same signature array, which is the match that lets the install be offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signers;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = signers;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        Intent install = started(tapUpdateNow());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is handed out through the app's FileProvider under its external path, and the
        // installer is granted read permission.
        assertEquals("content://com.normeno.app.ykq.fileprovider/external/ykq.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(served(), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void onMobileDataTheUserConfirmsAndAPackageNotOfThisAppIsDeleted() throws Exception {
        byte[] served = served();
        MainActivity main = tapUpdateNow();
        // With no Wi-Fi set up, the tap alone downloads nothing; the file appears only after the
        // footer's left button confirms.
        assertFalse(apk.exists());
        main.getWindow().getDecorView().findViewById(R.id.footer_left_button).performClick();
        // Polls the real clock every 20 ms for up to ten seconds until the file reaches the served
        // size. Seeing the full size first proves that the download finished before its deletion
        // is awaited.
        long end = System.currentTimeMillis() + 10000;
        while (apk.length() != served.length && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(served.length, apk.length());
        // No archive info is registered for the path in this test, so the package counts as not
        // this app's: it is removed and no installer is started.
        await(() -> !apk.exists());
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void progressRisesByWholePercentsAndOnlyTheLastStepFinishes() throws Exception {
        List<String> steps = new ArrayList<>();
        DownloadSubscriber subscriber = new DownloadSubscriber("ykq.apk") {
            @Override
            public void onProgressUpdate(long done, long total, float percent, boolean isFinish, String file) {
                // Each step is recorded as done/total, then the percent truncated to a whole
                // number, then done when the step finishes.
                steps.add(done + "/" + total + " " + (int) percent + (isFinish ? " done" : ""));
            }
        };
        subscriber.onNext(ResponseBody.create(MediaType.parse("application/octet-stream"), new byte[5000]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, steps.size());
        // The body is reported in 2048-byte steps. 2048/5000 is 40.96 percent and 4096/5000 is
        // 81.92, truncated to 40 and 81. The last 904 bytes reach 5000, and that is the only
        // finishing step.
        assertEquals("2048/5000 40", steps.get(0));
        assertEquals("4096/5000 81", steps.get(1));
        assertEquals("5000/5000 100 done", steps.get(2));
        // The subscriber wrote the body to the same external ykq.apk file that the apk field
        // points at.
        assertEquals(5000, apk.length());

        steps.clear();
        // A second body passed through the same subscriber reports only its final step.
        subscriber.onNext(ResponseBody.create(MediaType.parse("application/octet-stream"), new byte[5000]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[5000/5000 100 done]", steps.toString());
    }
}
