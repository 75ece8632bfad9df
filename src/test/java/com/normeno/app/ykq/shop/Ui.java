package com.normeno.app.ykq.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.ui.FindDrugViewModel;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.LocationHelper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for replies, finding views by text, and the start state: user 10001 at store 276, an empty cart. */
final class Ui {
    private Ui() {
    }

    static void start() {
        LocalServer.reset();
        for (JsonElement user : LocalServer.table("users"))
            if ("10001".equals(user.getAsJsonObject().get("id").getAsString()))
                AppPreferences.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfoBean.class));
        LocationHelper.getInstance().setLatitude("30.27721");
        LocationHelper.getInstance().setLongitude("120.16283");
        // What MainActivity does on launch.
        FindDrugViewModel.Companion.setActivity(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        AppPreferences.getInstance().getCartKeys().clear();
        AppPreferences.getInstance().saveCartKeys();
        FindDrugViewModel.Companion.getInstance(null).clearCart("276");
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (!condition.getAsBoolean());
    }

    /** The shown view with this text under the view, or null. */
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

    static TextView find(android.app.Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of a list showing this text, scrolled into view. */
    static View row(RecyclerView list, String text) {
        int[] position = {0};
        await(() -> {
            if (find(list, text) != null) return true;
            list.scrollToPosition(position[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }
}
