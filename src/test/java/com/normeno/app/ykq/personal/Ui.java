package com.normeno.app.ykq.personal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.utils.AppPreferences;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Server reset, a seeded user logged in, waiting for replies and finding shown views by text. */
final class Ui {
    private Ui() {
    }

    static void reset() {
        LocalServer.reset();
        AppPreferences.getInstance().saveUserInfo(null);
    }

    static void login(String id) {
        for (JsonElement user : LocalServer.table("users"))
            if (id.equals(user.getAsJsonObject().get("id").getAsString()))
                AppPreferences.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfoBean.class));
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

    /** The shown text view with this text in the activity's window, or null. */
    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The coupon row showing the text. */
    static View row(Activity activity, String text) {
        View view = text(activity, text);
        while (view.getId() != R.id.rootView) view = (View) view.getParent();
        return view;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
