/*
 * Checks where the app's push entry points send the user. open() builds the notification-opened
 * broadcast the push SDK would deliver, finds the single receiver the manifest declares for it,
 * runs its onReceive on the application and returns the activity it started, so each test reads
 * the target class and extras off that intent. Whether Ui.login was called decides between the
 * login screen and the pages. The last test calls NotificationHelper directly and inspects the
 * posted notifications and their tap intent through Robolectric's shadows.
 */
package com.normeno.app.ykq.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.Ui;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.doctor.CashOndeliveryOrderDetailActivity;
import com.normeno.app.ykq.ui.activity.doctor.ChatActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendSelectDrugActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.personal.OrdersListActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.NotificationHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** An opened push notification (handed to the receiver the manifest declares) and the chat notification lead to their screens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        // Started once for the whole class; setUp only resets its data between tests.
        LocalServer.start();
    }

    @Before
    public void setUp() {
        LocalServer.reset();
        // Clearing the stored user makes every test begin logged out, which the first assertion of
        // anOpenedNotificationLeadsToItsPage relies on.
        AppPreferences.getInstance().saveUserInfo(null);
    }

    /**
     * The pageUrl goes into the JSON extra only when it is non-null, so null models a push that
     * names no page. The package name is added as category, and queryBroadcastReceivers below has
     * to match the intent with that category.
     */
    private Intent open(String pageUrl) {
        JsonObject extra = new JsonObject();
        if (pageUrl != null) extra.addProperty("pageUrl", pageUrl);
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra.toString());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
        // Exactly one receiver must match; with none or several, the reflective call below would
        // have no single class to run.
        assertEquals(1, receivers.size());
        // The receiver is built by reflection from the resolved class name and called directly, so
        // the test runs the class the manifest names rather than one it imports. A missing class
        // or constructor fails the test as an AssertionError.
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, push);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // getNextStartedActivity consumes the start, so each call sees only what this push opened,
        // or null when it opened nothing. Any start must carry exactly NEW_TASK and CLEAR_TOP.
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (opened != null) assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        return opened;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void anOpenedNotificationLeadsToItsPage() {
        // While logged out, even a page link leads to the login screen.
        assertEquals(LoginActivity.class.getName(), screen(open("ykqpage://ToBeConfirmedDrug?diagnosisId=5")));
        Ui.login("10001");
        assertEquals(MainActivity.class.getName(), screen(open(null)));
        Intent drugs = open("ykqpage://ToBeConfirmedDrug?diagnosisId=5");
        assertEquals(RecommendSelectDrugActivity.class.getName(), screen(drugs));
        assertEquals("5", drugs.getStringExtra("diagnosisId"));
        // Query parameters become string extras of the chat intent; nickName arrives under the key
        // nick_name.
        Intent chat = open("ykqpage://Chat?userId=doctor8&avatar=http://x/a.png&nickName=王医生");
        assertEquals(ChatActivity.class.getName(), screen(chat));
        assertEquals("doctor8 http://x/a.png 王医生",
                chat.getStringExtra("userId") + " " + chat.getStringExtra("avatar") + " " + chat.getStringExtra("nick_name"));
        // A chat link that lacks its avatar and nickName falls back to the main screen.
        assertEquals(MainActivity.class.getName(), screen(open("ykqpage://Chat?userId=doctor8")));
        Intent detail = open("ykqpage://mine_orderDetail?orderId=70004");
        assertEquals(CashOndeliveryOrderDetailActivity.class.getName(), screen(detail));
        assertEquals("70004", detail.getStringExtra("key_order_list_to_detail_orderid"));
        assertEquals(MainActivity.class.getName(), screen(open("ykqpage://Unknown")));
        // An OrderList link without index starts nothing, so open returns null and skips its flag
        // check.
        assertNull(open("ykqpage://OrderList"));
    }

    @Test
    public void theOrderListOpensOnTheTabThePushNames() {
        Ui.login("10001");
        Intent orders = open("ykqpage://OrderList?index=2");
        assertEquals(OrdersListActivity.class.getName(), screen(orders));
        // The order list is built from the very intent the push produced, so index=2 must reach
        // the pager as its current page.
        ActivityController<OrdersListActivity> list = Robolectric.buildActivity(OrdersListActivity.class, orders).setup();
        assertEquals(2, ((ViewPager) list.get().findViewById(R.id.vp_fragment)).getCurrentItem());
        // The activity is taken through its whole lifecycle so that it does not outlive this test.
        list.pause().stop().destroy();
    }

    @Test
    public void aDoctorsMessageNotifiesAndItsTapOpensTheChat() {
        EMMessage message = EMMessage.createTxtSendMessage("多喝水", "10001");
        message.setFrom("doctor8");
        message.setAttribute("nickname", "王医生");
        message.setAttribute("avatar", "http://x/a.png");
        message.setAttribute("em_apns_ext", "{\"text\":\"多喝水\"}");
        // Posting the same message twice yields two notifications, so each post gets its own entry
        // instead of replacing the first.
        NotificationHelper.showChatNotification(app, message);
        NotificationHelper.showChatNotification(app, message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("channel_id", notification.getChannelId());
        assertEquals("多喝水", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Showing the notification also stores the message's avatar attribute in AppPreferences
        // under avatar.
        assertEquals("http://x/a.png", AppPreferences.getInstance().getString("avatar"));
        // The saved intent of the content PendingIntent is what a tap would start: the chat, keyed
        // by the sender given to setFrom and the nickname attribute.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), screen(tap));
        assertEquals("doctor8 王医生", tap.getStringExtra("userId") + " " + tap.getStringExtra("nick_name"));
    }
}
