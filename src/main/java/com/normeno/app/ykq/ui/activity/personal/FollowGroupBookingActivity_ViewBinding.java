/*
 * Looks up the activity's refresh layout, status view and list in a view tree and stores them in
 * the activity's fields; unbind() later clears those fields again. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. Each lookup
 * is a required lookup, so a missing id or a view of another class fails at bind time.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

/**
 * Binds the three views FollowGroupBookingActivity uses; unbind() nulls them.
 */
public class FollowGroupBookingActivity_ViewBinding implements Unbinder {
    private FollowGroupBookingActivity target;

    /**
     * The whole window is the search root, so the activity must already have set its content view
     * when this runs.
     */
    @UiThread
    public FollowGroupBookingActivity_ViewBinding(FollowGroupBookingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowGroupBookingActivity_ViewBinding(FollowGroupBookingActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_follow_group_booking, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_follow_group_booking, "field 'mStatusViewLayout'", StatusViewLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_follow_group_booking_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is read into a local and then cleared, so a second unbind() finds null and
        // throws.
        FollowGroupBookingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.mStatusViewLayout = null;
        target.mRecyclerView = null;
    }
}
