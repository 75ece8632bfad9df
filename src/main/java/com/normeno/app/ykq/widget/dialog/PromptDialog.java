/*
 * Keeps one static alert dialog that explains the group feature. show() replaces any open one, and
 * dismiss() closes it and clears the field.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.normeno.app.ykq.utils.AppPreferences;

/**
 * How "I want to group" works; "不再提醒" stops the want-group tab from showing it again.
 */
public class PromptDialog {
    private static AlertDialog dialog;

    public static void show(Context context) {
        dismiss();
        // Both buttons close the dialog. Only the negative one also stores the reminder flag as
        // true.
        dialog = new AlertDialog.Builder(context)
                .setTitle("我想拼")
                .setMessage("1. 选择想要的药品，申请开团\n2. 邀请好友一起申请\n3. 申请人数达标后即开团，第一时间通知您")
                .setPositiveButton("我知道了", null)
                .setNegativeButton("不再提醒", (d, which) -> AppPreferences.getInstance().setStepsRemind(true))
                .show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // The field is cleared even after a button has already closed the dialog.
        dialog = null;
    }
}
