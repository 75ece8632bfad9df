/*
 * Alert dialog that fills in its message and its cancel and settings buttons in the constructor,
 * then shows itself at once. The settings button calls back only through a listener set later.
 */
package com.normeno.app.ykq.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Shown as soon as it is built: tells that some permissions are not granted and offers the
 * settings screen through OnSettingClickListener.
 */
public class PermissionDialog extends AlertDialog {

    public interface OnSettingClickListener {
        void onSettingClick();
    }

    private OnSettingClickListener onSettingClickListener;

    public PermissionDialog(Activity activity) {
        super(activity);
        setMessage("部分权限未开启，相关功能可能无法使用");
        // The cancel button has no listener, so a tap on it only closes the dialog, as alert
        // dialog buttons do after a click.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onSettingClickListener != null) {
                    onSettingClickListener.onSettingClick();
                }
            }
        });
        // The dialog is shown in the constructor, yet a listener set afterwards is still in time,
        // because it is read only when the button is tapped. If no listener is set, the settings
        // button just closes the dialog.
        show();
    }

    public void setOnSettingClickListener(OnSettingClickListener listener) {
        this.onSettingClickListener = listener;
    }
}
