/*
 * Feeds ApiObserver a failed response through onNext, with no network, and checks which message
 * reaches onFailure and whether a login screen starts. Code 1 passes the server's message through
 * unchanged. Code 2 replaces it with the expired-login message and starts LoginActivity.
 */
package com.normeno.app.ykq.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.normeno.app.ykq.network.observer.ApiObserver;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.lib.data.protocol.BaseResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {

    /**
     * Returns the message onFailure received, or null if it was never called; the array lets the
     * anonymous class write it.
     */
    private static String fail(int code) {
        String[] message = new String[1];
        new ApiObserver<Object>(false) {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            protected void onFailure(Throwable throwable, String msg) {
                message[0] = msg;
            }
        }.onNext(new BaseResponseBean<>(code, "没有申请任何商品", null));
        return message[0];
    }

    @Test
    public void expiredLoginOpensLoginScreenOtherFailuresDoNot() {
        assertEquals("没有申请任何商品", fail(1));
        // Checked before the code 2 call, so a login screen started by that call cannot be counted
        // against code 1.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals("您的账号已过期，请重新登录", fail(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
