package com.normeno.app.ykq.widget.dialog;

import android.app.Activity;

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
                .setLeftButton("暂不加入", v -> {
                    builder.dismiss();
                    callback.accept2(false);
                })
                .setRightButton("立即加入", v -> {
                    builder.dismiss();
                    callback.accept2(true);
                }).show();
    }
}
