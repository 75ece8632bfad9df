/*
 * Static helpers for screens: a one-second click debounce stored in the view's tag, pharmacy
 * navigation that offers the installed map apps or explains how to grant access, and dialing a
 * number after a CALL_PHONE permission request. The class keeps no state of its own. The click
 * timestamp lives on each View, and the permission subscription is handed to the activity's
 * disposables.
 */
package com.normeno.app.ykq.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.dialog.MapChooserDialog;
import com.normeno.app.ykq.widget.dialog.TwoButtonDialog;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.AppUtils;
import com.normeno.lib.utils.MessageUtils;
import com.normeno.lib.widgets.dialog.ValueCallback;

/**
 * 通用工具
 */

public class CommonUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private CommonUtils() {
    }

    /**
     * 防止快速点击
     *
     * @return 距上次点击不足一秒时返回 true
     */
    public static boolean isFastClick(View view) {
        long currentTime = System.currentTimeMillis();//当前系统时间
        boolean tooFast = false;
        try {
            // The tag holds the time of the last accepted click as a string. A null, non-string or
            // non-numeric tag throws and lands in the catch, which records the current time and
            // reports the click as not fast.
            String objTag = (String) view.getTag();
            if (currentTime - Long.valueOf(objTag) < 1000) {
                tooFast = true;
            } else {
                // Only accepted clicks update the tag, so rejected taps don't extend the window:
                // with tag 1000, clicks at 1500 and 1900 are both rejected, and a click at 2000
                // passes because 2000 minus 1000 is not below 1000.
                view.setTag(String.valueOf(currentTime));
            }
        } catch (Exception e) {
            view.setTag(String.valueOf(currentTime));
        }
        return tooFast;
    }

    /**
     * @param activity
     * @param lat
     * @param lon
     * @param drugStoreName 药店名
     */
    public static void navigateToMap(Activity activity, double lat, double lon, String drugStoreName) {
        if (activity == null) return;

        boolean isBaiduInstalled = MapUtils.isAppInstalled(activity, "com.baidu.BaiduMap");
        boolean isGaoDeInstalled = MapUtils.isAppInstalled(activity, "com.autonavi.minimap");
        boolean isQQInstalled = MapUtils.isAppInstalled(activity, "com.tencent.map");
        // Only the apps found installed are offered in the chooser; finding none leads to the
        // dialog below instead.
        if (isBaiduInstalled || isGaoDeInstalled || isQQInstalled) {
            MapChooserDialog.showMapChooser(activity, isBaiduInstalled, isGaoDeInstalled, isQQInstalled,
                    view -> onMapAppSelected(drugStoreName, activity, lon, lat, view));
        } else {
            TwoButtonDialog dialog = new TwoButtonDialog(activity);
            dialog.setContentText(
                "请检查是否已安装“百度地图、腾讯地图、高德地图”，若已安装请前往“设置 -> 权限管理”开启该应用的“读取已安装应用列表”权限，便可使用导航功能！");
            dialog.setLeftText("确定");
            dialog.setRightText("去授权");
            dialog.setRightTextColor(AppContextHolder.getContext().getColor(R.color.text_color_E02E24));
            dialog.setCallback(new ValueCallback() {
                @Override
                public void accept(Object value) {
                    // A value of 1 opens this app's settings screen, and every value closes the
                    // dialog.
                    int flag = (int) value;
                    if (flag == 1) {
                        AppUtils.openAppSettings(activity);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private static void onMapAppSelected(String drugStoreName, Activity activity, double lat, double lon, View view) {
        // A missing name is replaced so the map app always gets a label.
        String drugStoreNameInner = TextUtils.isEmpty(drugStoreName) ? "未知药店名" : drugStoreName;
        // The id of the tapped chooser view selects the map app; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_map_baidu:
                MapUtils.openBaiduMap(activity, lat, lon, drugStoreNameInner);
                break;
            case R.id.tv_map_gaod:
                MapUtils.openGaodeMap(activity, lat, lon, drugStoreNameInner);
                break;
            case R.id.tv_map_qq:
                MapUtils.openTencentMap(activity, lat, lon, drugStoreNameInner);
                break;
            default:
                break;
        }
    }

    /**
     * 拨打电话（跳转到拨号界面）
     *
     * @param phoneNum 电话号码
     */
    public static void callPhone(String phoneNum, BaseCompatActivity activity) {
        // An empty number shows a toast and never requests the permission.
        if (TextUtils.isEmpty(phoneNum)) {
            MessageUtils.showToast("电话号码为空");
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEach emits one result for the single permission asked. The subscription is handed
        // to the activity through addDisposable.
        activity.addDisposable(rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(permission -> {
            if (permission.granted) {
                // `permission.name` is granted !
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                activity.startActivity(intent);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                MessageUtils.showHint(activity.getString(R.string.please_open_call_permission));
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                PermissionDialogs
                    .showPermissionWidgetDialog(activity, activity.getString(R.string.phone_permission_name),
                        false);
            }
        }));
    }
}
