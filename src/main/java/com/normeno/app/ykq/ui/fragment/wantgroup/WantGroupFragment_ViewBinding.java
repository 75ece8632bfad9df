/*
 * Copies the three views of WantGroupFragment's layout into its fields when constructed. In unbind
 * it clears them along with its own reference, so the fragment holds no views after teardown, and
 * it allows unbind to run only once.
 */
package com.normeno.app.ykq.ui.fragment.wantgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class WantGroupFragment_ViewBinding implements Unbinder {
    private WantGroupFragment target;

    @UiThread
    public WantGroupFragment_ViewBinding(WantGroupFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted field name is used in that error message.
        target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_want_group, "field 'mStatusViewLayout'", StatusViewLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_want_group_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_want_group_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WantGroupFragment target = this.target;
        // A second unbind call fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusViewLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
