/*
 * Builds a two-button DialogBuilder with the given description. Each button goes through close(),
 * which dismisses the dialog and passes true or false to the callback only once its content view
 * has left the window.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.Activity;
import android.view.View;

import com.normeno.app.ykq.R;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.dialog.ValueCallback;

/**
 * Offers to join the store's membership before an order is placed; the callback gets true to join, false to order
 * without joining.
 */
public class AddMemberDialog {

    public void show(Activity activity, String desc, ValueCallback<Boolean> callback) {
        DialogBuilder builder = new DialogBuilder(activity, null, true);
        builder.setTitle("加入会员").setContent(desc)
                .setRightButtonTextColor(ColorUtils.getColor(activity, R.color.color_00B9AD))
                .setLeftButton("暂不加入", v -> close(builder, callback, false))
                .setRightButton("立即加入", v -> close(builder, callback, true)).show();
    }

    /**
     * The choice is told once the dialog has left the screen: a dialog that the answer opens is not shown while
     * another is still closing.
     */
    private static void close(DialogBuilder builder, ValueCallback<Boolean> callback, boolean join) {
        // The listener is registered before dismiss(), so it catches the detach that the dismiss
        // causes.
        builder.getContentView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // The callback runs after the dialog's view is gone.
                callback.accept(join);
            }
        });
        builder.dismiss();
    }
}
