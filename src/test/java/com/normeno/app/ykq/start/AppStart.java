/*
 * Walks the app the way a user starts it, for looking rather than checking. The launcher activity
 * is found through the package manager. Each activity it starts is then built in turn, made
 * visible, given any permissions it asks for, run for a few seconds, and saved as a picture with
 * its visible texts printed. The walk stops when a screen starts nothing or starts an intent
 * without a component. The last screen then has its personal tab clicked and saved as well.
 */
package com.normeno.app.ykq.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start run of the README (not a test; the normal run excludes it): the stand-in server, then the app from its
 * launcher activity as a user sees it. Each screen is saved to target/screens/NN-Name.png and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counts saves across the whole walk. It is pre-incremented before formatting, so the first
     * picture is 01 and the second 02.
     */
    private int shot;

    @BeforeClass
    public static void server() {
        System.out.println("stand-in server: " + LocalServer.start());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Ui.locateDevice(30.2772, 120.1628);
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity matching MAIN and LAUNCHER in this package; get(0) throws if
        // none is declared.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(next, 0).get(0);
        next.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = null;
        // A null intent means the screen started nothing. An intent without a component cannot be
        // built here, so the loop stops and the intent is printed below.
        while (next != null && next.getComponent() != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible();
            activity = controller.get();
            // Runs before idling so the permission request is consumed rather than taken as the
            // next screen below.
            grantAsked(controller);
            idle(2000, activity);
            save(activity, "");
            idle(4000, activity);
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next != null) System.out.println("== opened outside the app: " + next);
        View personal = Ui.find(activity, "我的");
        if (personal != null) {
            while (!personal.hasOnClickListeners()) personal = (View) personal.getParent();
            personal.performClick();
            idle(3000, activity);
            save(activity, "-personal");
        }
    }

    /** The system's permission screen: the user grants all the splash asks for, then returns to it. */
    private static void grantAsked(ActivityController<? extends Activity> controller) {
        ShadowActivity shadow = shadowOf(controller.get());
        // A permission request shows up as an activity started for result whose intent carries the
        // permission names. Anything else is left alone.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        if (asked == null || !asked.intent.hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) return;
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Takes the same intent off the plain started list as well, so the walk's loop does not
        // treat it as the next screen.
        shadow.getNextStartedActivity();
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // Every name comes back with code 0, which is PERMISSION_GRANTED. The names were also
        // granted just before, so the app's checks and its result callback agree.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        controller.resume();
    }

    /** Lets the screen run for a while as the user watches; stops early once it opens another. */
    private static void idle(long millis, Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Pumps the main looper every 50 ms of wall-clock time. A finishing screen ends the wait
        // early, and the last idle runs anything posted during the final sleep.
        while (System.currentTimeMillis() < end && !activity.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(Activity activity, String tab) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must already have a size, which visible() in the walk gives it. A zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s%s.png", ++shot, activity.getClass().getSimpleName(), tab));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("== " + file + "\n" + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so hidden branches are skipped
        // whole. Texts are gathered depth-first in child order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
