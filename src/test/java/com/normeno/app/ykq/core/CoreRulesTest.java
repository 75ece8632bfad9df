/*
 * Checks, under Robolectric, how request parameters, request bodies and request headers depend on
 * the stored user, and how the SMS countdown button behaves. Each test sets the user through
 * login, which stores a Gson-parsed UserInfoBean, or null when logged out. The send helper passes
 * a request through HeaderInterceptor and then a stub interceptor. The stub records the request it
 * receives and answers 200 with an empty JSON body, so no network is used.
 */
package com.normeno.app.ykq.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network2.HeaderInterceptor;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CountDownHelper2;
import com.normeno.lib.widgets.dialog.ValueCallback;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * A null json clears the stored user. Otherwise Gson maps the JSON onto UserInfoBean, so only
     * the fields given (such as id and userToken) are filled.
     */
    private static void login(String json) {
        AppPreferences.getInstance().saveUserInfo(json == null ? null : new Gson().fromJson(json, UserInfoBean.class));
    }

    private static Request send(Request request) throws Exception {
        // A one-element array lets the lambda hand the captured request back out, because a lambda
        // can only capture effectively final locals.
        Request[] sent = new Request[1];
        // The stub is added after HeaderInterceptor, so it sees the request with that
        // interceptor's headers already applied, and it ends the chain without a real call.
        new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "{}")).build();
        }).build().newCall(request).execute();
        return sent[0];
    }

    @Test
    public void paramsCarryChannelAndTokenOnlyWhenLoggedIn() throws Exception {
        login(null);
        Map<String, Object> map = RequestParams.newBuilder().put("page", 1).add("skip", null).build();
        // Logged out, channel=APP is added, the null-valued "skip" entry does not appear, and no
        // token key is present.
        assertEquals("{channel=APP, page=1}", map.toString());

        login("{\"id\":\"10001\",\"userToken\":\"tk\"}");
        RequestParams.Params params = RequestParams.builder().put("page", 2).build();
        Buffer body = new Buffer();
        params.writeTo(body);
        // With both id and userToken stored, the JSON body gains "token":"tk" after channel and
        // page.
        assertEquals("{\"channel\":\"APP\",\"page\":2,\"token\":\"tk\"}", body.readUtf8());

        // A stored user that has a token but no id gets no token key added.
        login("{\"userToken\":\"stale\"}");
        assertFalse(RequestParams.newBuilder().buildMap().containsKey("token"));
    }

    @Test
    public void bodiesAreSentWithTheirContentType() throws Exception {
        login(null);
        assertEquals("application/json;charset=UTF-8", String.valueOf(RequestParams.newBuilder().put("page", 1).toJsonBody().contentType()));
        RequestBody form = RequestParams.newBuilder().put("page", 1).toFormBody();
        Buffer body = new Buffer();
        form.writeTo(body);
        assertEquals("application/x-www-form-urlencoded", String.valueOf(form.contentType()));
        assertEquals("channel=APP&page=1", body.readUtf8());

        // The ".unknownext" extension is expected to fall back to application/octet-stream as the
        // part's content type.
        File file = File.createTempFile("scan", ".unknownext");
        Map<String, Object> map = RequestParams.newBuilder().addFileByPath("file", file.getPath()).build();
        // The map key for the file is the field name followed by a filename segment built from the
        // file's name, so the key is rebuilt here the same way to look the part up.
        assertEquals("application/octet-stream", String.valueOf(((RequestBody) map.get("file\";filename=\"" + file.getName())).contentType()));
    }

    @Test
    public void headersSentLoggedOutAndIn() throws Exception {
        Request request = new Request.Builder().url("http://localhost/x").build();
        login(null);
        Request out = send(request);
        // Logged out, the token header is present but empty, while userId is absent altogether.
        assertEquals("", out.header("token"));
        assertEquals(null, out.header("userId"));

        login("{\"id\":\"10001\",\"userToken\":\"tk\"}");
        Request in = send(request);
        assertEquals("tk", in.header("token"));
        assertEquals("10001", in.header("userId"));
        // Logged in, the headers carry the token, the user id and the fixed userType GROUPUSER.
        assertEquals("GROUPUSER", in.header("userType"));
    }

    @Test
    public void smsCountdownReenablesAfterAMinute() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        AtomicBoolean finished = new AtomicBoolean();
        CountDownHelper2.startCountDown(button.getContext(), button, new ValueCallback() {
            @Override
            public void accept(Object value) {
                finished.set(true);
            }
        });
        // After 30 s of simulated main-looper time the button is still disabled. After 61 s in
        // total it is enabled again, the callback has run and the original label is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled() && finished.get());
        assertEquals("获取验证码", button.getText().toString());
    }
}
