/*
 * Static helper that builds a plain Dialog from a layout. It fills in the call label, wires the
 * call and cancel rows, shows the dialog and then widens its window and pins it to the bottom.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.utils.CommonUtils;
import com.normeno.lib.base.activity.BaseCompatActivity;

/**
 * Bottom sheet offering to call a number; the call goes through CommonUtils.callPhone.
 */
public class BottomCallPhoneDialog {

    public static void show(final BaseCompatActivity activity, final String phone) {
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog2);
        dialog.setContentView(R.layout.dialog_call_phone);
        TextView callView = dialog.findViewById(R.id.tv_call_phone);
        callView.setText(activity.getString(R.string.core_call_phone, phone));
        callView.setOnClickListener(v -> {
            // The sheet is dismissed before the call starts, so it is not left open behind the
            // phone screen.
            dialog.dismiss();
            CommonUtils.callPhone(phone, activity);
        });
        dialog.findViewById(R.id.tv_call_cancel).setOnClickListener(v -> dialog.dismiss());
        // Besides the cancel row, a tap outside the sheet also closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The width and gravity are applied after show(), to the window now on screen, so the
        // sheet spans edge to edge at the bottom.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Same as show().
     */
    public static void showDialog(BaseCompatActivity activity, String phone) {
        show(activity, phone);
    }
}
