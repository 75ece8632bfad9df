/*
 * Static helper that fills a bottom dialog's list with the given coupons through
 * DialogCouponAdapter. An item tap is handled only when it lands on a coupon that can still be
 * claimed. The close icon dismisses the dialog without calling back.
 */
package com.normeno.app.ykq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.ui.adapter.group.DialogCouponAdapter;
import com.normeno.lib.widgets.dialog.ValueCallback;

import java.util.List;

/**
 * Bottom sheet of a group purchase's coupons. Tapping one that can still be claimed closes the sheet and hands that
 * coupon to the callback.
 */
public class CouponDialog {

    /**
     * The callback is raw-typed and receives the tapped CouponBean.
     */
    public static void show(Context context, List<CouponBean> coupons, ValueCallback callback) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog2);
        dialog.setContentView(R.layout.dialog_coupon);
        RecyclerView list = dialog.findViewById(R.id.rv_coupon);
        list.setLayoutManager(new LinearLayoutManager(context));
        DialogCouponAdapter adapter = new DialogCouponAdapter(coupons);
        adapter.setOnItemClickListener((a, view, position) -> {
            CouponBean coupon = adapter.getItem(position);
            // A null item, or a coupon that can't be claimed, is ignored, and the sheet stays
            // open.
            if (coupon != null && coupon.isCanPull()) {
                // The sheet is dismissed before the callback, so anything the callback opens is
                // not stacked under it.
                dialog.dismiss();
                callback.accept(coupon);
            }
        });
        list.setAdapter(adapter);
        dialog.findViewById(R.id.iv_coupon_close).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        // getWindow() can be null, so the placement is skipped then. Otherwise the window is
        // placed at the bottom at full width before it is shown.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
