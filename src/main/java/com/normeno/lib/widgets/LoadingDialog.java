/*
 * Builds the dialog's view in code, a centred vertical layout with a ProgressBar above a TextView,
 * and lets callers change only the message text.
 */
package com.normeno.lib.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normeno.lib.utils.DensityUtils;

/**
 * A small wait dialog: a spinner over a message.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, or the window throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(0, DensityUtils.dp2px(10), 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        // Touching outside does not close the dialog; back still cancels it, because setCancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
