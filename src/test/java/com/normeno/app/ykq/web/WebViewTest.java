/*
 * Opens WebViewActivity on pages the local server serves and checks what the activity does with
 * them: the URL it loads, the cookies it sets, the counters the server keeps for article 501, the
 * screens its script bridge starts, failed shares, and the error view. Robolectric runs no page
 * script, so runPageScript reads the served HTML itself and calls each bridge method written there
 * by reflection on the registered interface, collecting the intent each call started. Server data
 * and the logged-in user are reset before each test.
 */
package com.normeno.app.ykq.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.Ui;
import com.normeno.app.ykq.bean.home.UserOrderListBean;
import com.normeno.app.ykq.ui.activity.WebViewActivity;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.activity.finddrug.GoodsDetailActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.personal.MyDiscountCouponActivity;
import com.normeno.app.ykq.ui.activity.search.SearchMedicinalActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.widget.webview.YbmWebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pages in the web view, their script bridge, cookies, article counters and WeChat shares. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        LocalServer.reset();
        AppPreferences.getInstance().saveUserInfo(null);
    }

    @Test
    public void splashAdPageOpensTheScreensItsScriptAsksFor() throws Exception {
        // start() is called again here for the base address it returns; the server is already
        // running from the class setup.
        String url = LocalServer.start() + "static/activity.html?id=101";
        WebViewActivity activity = open(url, null);
        WebView web = activity.findViewById(R.id.wb_h5);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The client cookie must be set for the page's own URL by the time the page is loaded.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("native_client=android"));

        // Intents come back in script order: 0 the store screen for 276, 1 and 3 the login screen
        // because no user is logged in, and 2 the search screen.
        List<Intent> opened = runPageScript(activity, url);
        assertEquals("276", started(opened.get(0), FindDrugActivity.class).getStringExtra("drug_store_id"));
        started(opened.get(1), LoginActivity.class);
        Intent search = started(opened.get(2), SearchMedicinalActivity.class);
        assertEquals(3, search.getIntExtra("page_type", 0));
        // The search screen lists stores by distance, so a location is set before opening it from
        // the bridge's intent.
        Ui.locate("30.27721", "120.16283");
        Activity found = Ui.open(SearchMedicinalActivity.class, search);
        Ui.await(() -> Ui.find(found, "惠康大药房（武林店）") != null);
        started(opened.get(3), LoginActivity.class);
    }

    @Test
    public void articleCountsItsReadAndSharesAndReportsWeChatMissing() throws Exception {
        String token = login();
        String url = LocalServer.start() + "static/article.html?id=501";
        // Passing the article bean is what makes the activity treat the page as an article, count
        // reads and offer sharing.
        UserOrderListBean article = new UserOrderListBean();
        article.setId("501");
        article.setContentTitle("换季易感冒？做好这五点少生病");
        article.setContentImageUrlSize("1");
        article.setContentImageUrl(LocalServer.start() + "static/news.png");
        WebViewActivity activity = open(url, article);
        // Opening the article once must raise its read counter from 0 to 1.
        Ui.await(() -> counter("readCount") == 1);
        // The logged-in token must be in a cookie for the page, so the page can tell who is
        // reading it.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("native_token=" + token));

        List<Intent> opened = runPageScript(activity, url);
        assertEquals(0xFFF5F7FA, ((ColorDrawable) activity.findViewById(R.id.ll_root).getBackground()).getColor());
        // Intent 0 is not checked; intents 1 and 2 must open the product 110 and store 277
        // screens.
        assertEquals("110", started(opened.get(1), GoodsDetailActivity.class).getStringExtra("product_id"));
        assertEquals("277", started(opened.get(2), FindDrugActivity.class).getStringExtra("drug_store_id"));

        for (int row : new int[]{R.id.tv_1, R.id.tv_2}) {
            // The toast is cleared before each try, so the wait below sees this share's toast and
            // not the previous one.
            ShadowToast.reset();
            activity.findViewById(R.id.iv_rightBt).performClick();
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没有安装WEIXIN"));
        }
        // Both shares failed for lack of the app, yet each one still counted, giving 2.
        Ui.await(() -> counter("shareCount") == 2);
    }

    @Test
    public void couponsNeedALoginAndAShareFailureShowsTheSdkMessage() throws Exception {
        login();
        // With the app's package installed, the share gets past the installed check, and the
        // failure that follows is the share SDK's own message, which names the circle platform.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        UserOrderListBean article = new UserOrderListBean();
        article.setId("502");
        article.setContentTitle("春季过敏高发");
        WebViewActivity activity = open(LocalServer.start() + "static/article.html?id=502", article);
        // openCoupons takes no arguments; because the user is logged in, it opens the coupon list
        // instead of the login screen.
        started(call(activity, "openCoupons"), MyDiscountCouponActivity.class);

        activity.findViewById(R.id.iv_rightBt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_2).performClick();
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("WEIXIN_CIRCLE"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapReloads() {
        WebViewActivity activity = open(LocalServer.start() + "static/missing.html", null);
        WebView web = activity.findViewById(R.id.wb_h5);
        // Robolectric never fails a load on its own, so an error is fed straight into the page's
        // client.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR", web.getUrl());
        TextView error = activity.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // Tapping the error view reloads the page and swaps the two views back.
        error.performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    private static WebViewActivity open(String url, UserOrderListBean article) {
        // An empty title is passed, so the activity gets a title extra even when the page supplies
        // none.
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "");
        if (article != null) intent.putExtra("bean", article);
        return Ui.open(WebViewActivity.class, intent);
    }

    private static String login() {
        // Logs in on the server first, then hands the returned user to the app, and returns the
        // token the cookie test compares against.
        JsonObject user = LocalServer.login("13800138000");
        Ui.login(user);
        return user.get("userToken").getAsString();
    }

    /** Runs the bridge calls written in the page, in order, as its script makes them; returns what each opened. */
    private static List<Intent> runPageScript(WebViewActivity activity, String url) throws Exception {
        List<Intent> opened = new ArrayList<>();
        // The \A delimiter matches only at the start of input, so next() returns the whole page as
        // one token.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // Group 1 is the method name and group 2 the raw argument text; arguments containing a
        // closing parenthesis would cut the match short.
        Matcher call = Pattern.compile(YbmWebView.BRIDGE_NAME + "\\.(\\w+)\\(([^)]*)\\)").matcher(html);
        while (call.find()) {
            List<String> args = new ArrayList<>();
            // Only single-quoted arguments are kept: a call written with '276' and 'a' yields the
            // strings 276 and a. Any other argument is dropped, so the lookup would then want a
            // method with fewer parameters.
            for (Matcher arg = Pattern.compile("'([^']*)'").matcher(call.group(2)); arg.find(); ) args.add(arg.group(1));
            opened.add(call(activity, call.group(1), args.toArray(new String[0])));
        }
        return opened;
    }

    private static Intent call(WebViewActivity activity, String name, String... args) throws Exception {
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.wb_h5)).getJavascriptInterface(YbmWebView.BRIDGE_NAME);
        Method method = null;
        // A method qualifies only if it is public, has the same name and argument count, and
        // carries @JavascriptInterface, like the methods a WebView exposes to scripts; if several
        // qualify, the last one found is used.
        for (Method m : bridge.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) method = m;
        assertNotNull("bridge method " + name, method);
        method.invoke(bridge, (Object[]) args);
        // Runs work the bridge method queued on the main looper, so any screen it starts is
        // recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the call started nothing, which started() then reports with the screen's
        // name.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent started(Intent intent, Class<?> screen) {
        assertNotNull(screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads the counter of article 501 only. A row with no such field counts as 0, and a missing
     * row gives -1, which none of the waits above accept.
     */
    private static double counter(String name) {
        for (com.google.gson.JsonElement row : LocalServer.table("contents")) {
            JsonObject content = row.getAsJsonObject();
            if ("501".equals(content.get("contentId").getAsString()))
                return content.has(name) ? content.get(name).getAsDouble() : 0;
        }
        return -1;
    }
}
