/*
 * Shows a bottom sheet with two share choices and a cancel entry over a dimmed backdrop. The first
 * choice reports 1 and the second reports 2 through the callback, and both close the sheet. Cancel
 * closes it without calling the callback. A new dialog is built on each call.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.dialog.ValueCallback;

public class ShareSelectDialog {
    public static void showShareSelect(Context context, ValueCallback<Integer> callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AppTheme).create();
        View view = View.inflate(context, R.layout.dialog_share_select, null);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before the content view and window attributes are applied, so they
        // land on the created window.
        dialog.show();
        // The content view is set on the window directly, replacing the AlertDialog's own layout.
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        TextView view1 = view.findViewById(R.id.tv_1);
        TextView view2 = view.findViewById(R.id.tv_2);
        TextView view3 = view.findViewById(R.id.tv_cancel);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.accept(1);
                dialog.dismiss();
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.accept(2);
                dialog.dismiss();
            }
        });
        // Cancel, like an outside touch, closes the sheet without a callback, so the caller
        // receives no value when the user backs out.
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
