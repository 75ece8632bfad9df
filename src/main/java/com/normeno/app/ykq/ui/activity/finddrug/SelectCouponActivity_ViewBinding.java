/*
 * Connects the coupon-selection activity to its layout. The constructor finds the coupon
 * RecyclerView and status view under the given root, stores them in the activity, and sends
 * debounced clicks on the no-selection button to the activity's onClick. The one-argument form
 * uses the window's decor view as root. unbind clears those fields and the listener, and throws if
 * called a second time.
 */
package com.normeno.app.ykq.ui.activity.finddrug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class SelectCouponActivity_ViewBinding implements Unbinder {
    private SelectCouponActivity target;

    /**
     * Kept only so unbind can detach the listener; the activity has no field for this button.
     */
    private View viewTvNoSelect;

    @UiThread
    public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws here, during construction.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rv'", RecyclerView.class);
        target.statusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_coupon, "field 'statusViewLayout'", StatusViewLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_no_select, "method 'onClick'");
        viewTvNoSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the target before the fields makes any later unbind fail the null check.
        SelectCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.statusViewLayout = null;

        viewTvNoSelect.setOnClickListener(null);
        viewTvNoSelect = null;
    }
}
