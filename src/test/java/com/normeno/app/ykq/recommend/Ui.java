package com.normeno.app.ykq.recommend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.LocationHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** User 10001 logged in at store 276, waiting for replies, taps, and finding shown views by text. */
final class Ui {
    private Ui() {
    }

    static void reset() {
        LocalServer.reset();
        for (JsonElement user : LocalServer.table("users"))
            if ("10001".equals(user.getAsJsonObject().get("id").getAsString()))
                AppPreferences.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfoBean.class));
        LocationHelper.getInstance().setLatitude("30.27721");
        LocationHelper.getInstance().setLongitude("120.16283");
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A tap, then the main looper runs (the click debouncing re-enables clicks there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroys the screens opened, so none stays on the app-wide event bus. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** The next screen the activity started, after waiting for it. */
    static Intent started(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown text view with this text under the view, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The last row of a server table whose field has the value. */
    static JsonObject row(String table, String field, String value) {
        JsonObject found = null;
        for (JsonElement row : LocalServer.table(table))
            if (value.equals(row.getAsJsonObject().get(field).getAsString())) found = row.getAsJsonObject();
        return found;
    }
}
