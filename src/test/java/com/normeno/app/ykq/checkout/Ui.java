package com.normeno.app.ykq.checkout;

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
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.utils.AppPreferences;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for replies, finding views by text, and the seeded user 10001 logged in. */
final class Ui {
    private Ui() {
    }

    /** Lets the app's clock run (dialog animations end) until the condition holds. */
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

    /** The shown view whose text is the given one, in the activity's window, or null. */
    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with this text in the latest dialog window. */
    static TextView inDialog(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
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

    /** The list row holding the shown text, depth levels above it. */
    static View row(Activity activity, String text, int depth) {
        View view = text(activity, text);
        for (int i = 0; i < depth; i++) view = (View) view.getParent();
        return view;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void login() {
        for (JsonElement user : LocalServer.table("users"))
            if ("10001".equals(user.getAsJsonObject().get("id").getAsString()))
                AppPreferences.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfoBean.class));
    }
}
