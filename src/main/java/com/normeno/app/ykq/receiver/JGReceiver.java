/*
 * Handles JPush broadcasts: each one is logged with a dump of its extras, and only a tapped
 * notification leads to navigation. On a tap, a logged-out user goes to the login screen with the
 * push extras attached. A logged-in user is routed by the pageUrl field of the JSON extra to the
 * drug confirmation list, the order list, a chat, an order detail or the main screen. The values
 * in pageUrl are cut out by splitting its text on '=' and '&'. Any exception thrown along the way,
 * including JSON, cast and number parsing errors, is caught at the end of onReceive, so that
 * broadcast opens no screen.
 */
package com.normeno.app.ykq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.doctor.CashOndeliveryOrderDetailActivity;
import com.normeno.app.ykq.ui.activity.doctor.ChatActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendSelectDrugActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.personal.OrdersListActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JGReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "JIGUANG";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            // Broadcasts with no extras or no action are dropped, since every branch below reads
            // from the bundle.
            if (bundle == null || action == null)
                return;
            // Logs the action with every extra before dispatching; dumpExtras expands the JSON
            // extra key by key.
            Log.d(LOG_TAG, "[JGReceiver] onReceive - " + action + ", extras: " + dumpExtras(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtils.log(LOG_TAG, "[JGReceiver] 接收Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
                Log.e(LOG_TAG, "[JGReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {// 极光推送收到消息的回调
                Log.e(LOG_TAG, "[JGReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the notification id is absent.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.e(LOG_TAG, "[JGReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) { //点击极光推送消息的回调，判断在登录和未登录的情况下，点击推送打开相应的界面
                Log.e(LOG_TAG, "[JGReceiver] 用户点击打开了通知");
                // Login state decides the target: logged-in users are routed by the payload, and
                // everyone else goes to login in the else branch.
                if (AppPreferences.getInstance().isLoggedIn()) {
                    // Only the exact text "{}" counts as an empty payload; anything else, even "{
                    // }", is parsed below, and a payload that parses but has no pageUrl opens
                    // nothing.
                    if ("{}".equals(bundle.getString(JPushInterface.EXTRA_EXTRA))) {  //如果没有推送带额外扩展的消息，跳转到主页
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        // The whole push bundle is forwarded so the main screen receives the same
                        // extras.
                        mainIntent.putExtras(bundle);
                        // NEW_TASK is needed because a receiver's context is not an activity;
                        // CLEAR_TOP drops any screens above an existing instance of the target.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mainIntent);
                    } else {
                        // Malformed JSON throws JSONException, which the outer catch absorbs.
                        JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        if (jsonObject.has("pageUrl")) {
                            // A pageUrl that is not a string raises ClassCastException, also
                            // absorbed by the outer catch.
                            String content = (String) jsonObject.get("pageUrl");
                            // Markers are tested with contains in this order, so a URL holding
                            // several markers takes the first matching branch.
                            if (content.contains("ykqpage://ToBeConfirmedDrug")) { //推送确认用药，跳转到确认用药列表页
                                String[] splitToBeConfirmed = content.split("=");
                                if (splitToBeConfirmed.length >= 2) {
                                    Intent recommendIntent = new Intent(context, RecommendSelectDrugActivity.class);
                                    Bundle data = new Bundle();
                                    data.putString("diagnosisId", splitToBeConfirmed[1]);
                                    recommendIntent.putExtras(data);
                                    recommendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(recommendIntent);
                                }
                            } else if (content.contains("ykqpage://OrderList")) { //处方订单推送跳转处方订单列表
                                String[] splitPrescriptionOrder = content.split("=");
                                if (splitPrescriptionOrder.length >= 2) {
                                    Intent personalIntent = new Intent(context, OrdersListActivity.class);
                                    Bundle data = new Bundle();
                                    // The value must be a decimal integer: "...OrderList?type=2"
                                    // passes 2, while a non-numeric value throws
                                    // NumberFormatException, so the outer catch ends the tap with
                                    // nothing opened.
                                    data.putInt("key_personal_to_order_list", Integer.parseInt(splitPrescriptionOrder[1]));
                                    personalIntent.putExtras(data);
                                    personalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(personalIntent);
                                }
                            } else if (content.contains("ykqpage://Chat")) {  //推送跳转消息界面
                                String[] splitChatContent = content.split("=");
                                if (splitChatContent.length >= 4) {
                                    // userId and avatar stay empty strings unless their part
                                    // contains '&' followed by more text, because split drops
                                    // trailing empty pieces.
                                    String userId = "";
                                    if (splitChatContent[1].contains("&")) {
                                        String[] splitUserId = splitChatContent[1].split("&");
                                        if (splitUserId.length >= 2)
                                            userId = splitUserId[0];
                                    }
                                    String avatar = "";
                                    if (splitChatContent[2].contains("&")) {
                                        String[] splitAvatar = splitChatContent[2].split("&");
                                        if (splitAvatar.length >= 2)
                                            avatar = splitAvatar[0];
                                    }
                                    // Part 3 is taken whole as the nickname; any further
                                    // '='-separated parts are ignored.
                                    String nickName = splitChatContent[3];
                                    Intent recommendIntent = new Intent(context, ChatActivity.class);
                                    Bundle data = new Bundle();
                                    data.putString("userId", userId);
                                    data.putString("avatar", avatar);
                                    data.putString("nick_name", nickName);
                                    recommendIntent.putExtras(data);
                                    recommendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(recommendIntent);
                                } else {  //推送跳转消息界面参数不够，就跳转到主页
                                    // With fewer than three values, the tap falls back to the main
                                    // screen carrying the original push bundle.
                                    Intent mainIntent = new Intent(context, MainActivity.class);
                                    mainIntent.putExtras(bundle);
                                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(mainIntent);
                                }
                            } else if (content.contains("ykqpage://mine_orderDetail")) { //推送跳转订单详情
                                // Same single-value rule as the drug list: the text after the
                                // first '=' becomes the order id.
                                String[] detailOrder = content.split("=");
                                if (detailOrder.length >= 2) {
                                    Intent personalIntent = new Intent(context, CashOndeliveryOrderDetailActivity.class);
                                    Bundle data = new Bundle();
                                    data.putString("key_order_list_to_detail_orderid", detailOrder[1]);
                                    personalIntent.putExtras(data);
                                    personalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(personalIntent);
                                }
                            } else {    //未知情况就跳转到主页
                                Intent mainIntent = new Intent(context, MainActivity.class);
                                mainIntent.putExtras(bundle);
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(mainIntent);
                            }
                        }
                    }
                    //未登录状态就跳转到登录界面
                } else {
                    // The payload is not inspected here; the extras are forwarded unchanged to the
                    // login screen.
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.putExtras(bundle);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(loginIntent);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(action)) {
                LogUtils.log(LOG_TAG, "[JGReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
                // Read from the intent itself, with false as the default when the extra is
                // missing.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(LOG_TAG, "[JGReceiver]" + action + " connected state change to " + connected);
            } else {
                Log.d(LOG_TAG, "[JGReceiver] Unhandled intent - " + action);
            }
        } catch (Exception e) {
            // Only the stack trace is printed; the broadcast is not retried.
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String dumpExtras(Bundle bundle) {
        // Each extra is appended on its own line. Known JPush keys are read with their typed
        // getters so their values print correctly, and other keys use the untyped get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case JPushInterface.EXTRA_NOTIFICATION_ID:
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                    break;
                case JPushInterface.EXTRA_CONNECTION_CHANGE:
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                    break;
                case JPushInterface.EXTRA_EXTRA:
                    // An empty or missing JSON extra adds nothing; continue moves straight to the
                    // next bundle key.
                    if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                        LogUtils.log(LOG_TAG, "This message has no Extra data");
                        continue;
                    }

                    try {
                        // Each top-level JSON key gets its own line under the extra's key, e.g.
                        // {"pageUrl":"x"} yields one line ending in "[pageUrl - x]"; nested values
                        // print as their JSON text through optString.
                        JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:" + key + ", value: [" +
                                    myKey + " - " + json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        // A malformed JSON extra is logged and skipped, so the dump still returns
                        // every other key.
                        LogUtils.log(LOG_TAG, "Get message extra JSON error!");
                    }

                    break;
                default:
                    sb.append("\nkey:" + key + ", value:" + bundle.get(key));
                    break;
            }
        }
        return sb.toString();
    }
}
