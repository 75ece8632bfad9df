/*
 * Turns an incoming EMMessage into a system notification that opens ChatActivity for the sender.
 * The preview text is cut from the message's em_apns_ext attribute, and the sender id and nickname
 * ride in the Intent extras. The avatar is written to AppPreferences under "avatar", overwriting
 * any earlier value. On Android O and later a channel is created and the platform builder is used,
 * while older releases use NotificationCompat.
 */
package com.normeno.app.ykq.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.doctor.ChatActivity;

/**
 * @describe:通知栏帮助类
 */

public class NotificationHelper {

    /**
     * Shared by all calls and never reset. It is used as the PendingIntent request code and then
     * incremented, and the incremented value becomes the notification id.
     */
    public static int notificationId = 0;

    private static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_NAME = "chanel_name";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        // Reports whether notifications for this app are enabled in system settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void showChatNotification(Context context, EMMessage message) {
        // channel stays null below Android O, where no code path reads it.
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(false);
        }
        Notification notification;
        String lastMsg = message.getStringAttribute("em_apns_ext", "");
        String nick_name = message.getStringAttribute("nickname", "");
        String chat_avatar = message.getStringAttribute("avatar", "");
        String fromUsername = message.getFrom();

        // An empty attribute, or one without a colon, leaves the notification text empty.
        String content = "";
        if (!TextUtils.isEmpty(lastMsg)) {
            // Keeps all the text after the first colon, then strips quotes and
            // closing braces. For example, {"text":"hello"} becomes hello.
            if (lastMsg.contains(":"))
                content = lastMsg.split(":", 2)[1].replace("\"", "").replace("}", "");
        }

        Intent intent = new Intent(context, ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("userId", fromUsername);
        bundle.putString("nick_name", nick_name);

        AppPreferences.getInstance().putString("avatar", chat_avatar);
        intent.putExtras(bundle);
        // A distinct request code on each call, together with FLAG_UPDATE_CURRENT, keeps each
        // notification's extras from being replaced by those of a later message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId++, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle("医生回复提醒")
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setTicker("示例应用")
                    .setAutoCancel(true)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle("医生回复提醒")//设置通知栏标题
                    .setContentText(content) //设置通知栏显示内容
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)//设置通知小Icon
                    .setColor(Color.parseColor("#FEDA26"))
                    .setTicker("示例应用")
                    .setAutoCancel(true)
                    .build();
        }
        notification.contentIntent = pendingIntent;
        NotificationManager manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel again with the same id does not reset the user's channel
            // settings, so it is done on every call before notify.
            manager.createNotificationChannel(channel);
        }
        // Each call posts under a new id, so messages stack rather than replace one another.
        manager.notify(notificationId, notification);
    }

}
