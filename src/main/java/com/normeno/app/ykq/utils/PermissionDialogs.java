/*
 * Offers two ways to tell the user a permission is missing and send them to the app's system
 * settings page: a platform AlertDialog and the library DialogBuilder widget. showCancel decides
 * whether a cancel button is offered. It is unboxed, so a null Boolean throws.
 */
package com.normeno.app.ykq.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.normeno.app.ykq.R;
import com.normeno.lib.utils.AppSettingsUtils;
import com.normeno.lib.widgets.dialog.DialogBuilder;

/**
 * @describe 权限提示等对话框
 */
public class PermissionDialogs {

    /**
     * 显示权限提示对话框
     */
    public static void showPermissionDialog(final Context context, String permissionName, Boolean showCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("应用需要 “" + permissionName + "” 权限，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppSettingsUtils.openAppSettings(context);
            }
        });
        // Without a cancel button, back or an outside touch can still close the dialog, since
        // cancelable is left at its default.
        if (showCancel) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    /**
     * 自定义的权限申请对话框
     *
     * @param context        上下文环境
     * @param permissionName 权限名称
     */
    public static void showPermissionWidgetDialog(final Context context, String permissionName, Boolean showCancel) {
        final DialogBuilder dialogBuilder = new DialogBuilder(context, null, showCancel);

        // The message starts directly with permissionName, whereas showPermissionDialog wraps the
        // name in its own sentence.
        dialogBuilder.setContent(permissionName + "权限，请到 “应用信息 -> 权限” 中授予！").setTitleVisible(false).setRightButtonTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary)).boldRightButton();
        if (showCancel) {
            dialogBuilder.setLeftButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBuilder.dismiss();
                }
            });
        } else
            dialogBuilder.setLeftButtonVisible(false);
        // The settings button dismisses the dialog itself after opening the settings page, since
        // the widget's listener replaces any automatic dismissal.
        dialogBuilder.setRightButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去手动授权页面
                AppSettingsUtils.openAppSettings(context);
                dialogBuilder.dismiss();
            }
        }).show();
    }
}
