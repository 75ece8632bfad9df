/*
 * Looks up the order-list activity's tab strip and pager by id and stores them in its fields, then
 * nulls both on unbind. Lookup fails with an error naming the field if an id is missing or has the
 * wrong view type. unbind works once and throws on a second call.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;

public class OrdersListActivity_ViewBinding implements Unbinder {
    private OrdersListActivity target;

    @UiThread
    public OrdersListActivity_ViewBinding(OrdersListActivity target) {
        // Uses the window's decor view as the search root, so the content layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrdersListActivity_ViewBinding(OrdersListActivity target, View source) {
        this.target = target;

        target.tlSwitch = Utils.findRequiredViewAsType(source, R.id.tl_switch, "field 'tlSwitch'", SlidingTabLayout.class);
        target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrdersListActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws rather than being
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlSwitch = null;
        target.vpFragment = null;

    }
}
