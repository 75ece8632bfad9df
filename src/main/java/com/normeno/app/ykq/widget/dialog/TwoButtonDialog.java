/*
 * Dialog subclass from a two-button layout. Both buttons route through onButton with 0 for left
 * and 1 for right. The setters only change text and colour, and the callback is read at tap time.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.dialog.ValueCallback;

/**
 * A message with a left and a right button; the callback gets 0 for the left one and 1 for the
 * right one and decides whether to dismiss. Without a callback either button dismisses.
 */
public class TwoButtonDialog extends Dialog {

    private final TextView contentView;
    private final TextView leftView;
    private final TextView rightView;
    /**
     * Raw-typed. It receives the Integer 0 or 1.
     */
    private ValueCallback callback;

    public TwoButtonDialog(Activity activity) {
        super(activity, R.style.custom_dialog2);
        setContentView(R.layout.dialog_two_button);
        contentView = findViewById(R.id.tv_dialog_content);
        leftView = findViewById(R.id.tv_dialog_left);
        rightView = findViewById(R.id.tv_dialog_right);
        leftView.setOnClickListener(v -> onButton(0));
        rightView.setOnClickListener(v -> onButton(1));
    }

    /**
     * With a callback set, neither button closes the dialog, so the callback must call dismiss()
     * itself.
     */
    private void onButton(int value) {
        if (callback != null) {
            callback.accept(value);
        } else {
            dismiss();
        }
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    /**
     * Takes a resolved colour int, not a resource id.
     */
    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }
}
