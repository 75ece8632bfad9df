/*
 * Dialog subclass built from a one-button layout. The constructor sets the content and button text
 * and wires the button. Title, content and callback can be changed afterwards, and the callback is
 * read at tap time.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.dialog.ValueCallback;

/**
 * A message with one button. The button hands 1 to the callback, which decides whether to dismiss;
 * without a callback it just dismisses. An empty title hides the title.
 */
public class OneButtonDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    /**
     * Raw-typed. The button passes the Integer 1 to it.
     */
    private ValueCallback callback;

    public OneButtonDialog(Context context, String content, String button) {
        super(context, R.style.custom_dialog2);
        setContentView(R.layout.dialog_one_button);
        titleView = findViewById(R.id.tv_dialog_title);
        contentView = findViewById(R.id.tv_dialog_content);
        TextView buttonView = findViewById(R.id.tv_dialog_button);
        contentView.setText(content);
        buttonView.setText(button);
        buttonView.setOnClickListener(v -> {
            // Once a callback is set, the dialog stays open unless the callback dismisses it.
            if (callback != null) {
                callback.accept(1);
            } else {
                dismiss();
            }
        });
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // The title view keeps the visibility from the layout until this is called. A null or
        // empty title then hides it, and any other title shows it.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    /**
     * Same as setCallback.
     */
    public void callback(ValueCallback callback) {
        setCallback(callback);
    }
}
