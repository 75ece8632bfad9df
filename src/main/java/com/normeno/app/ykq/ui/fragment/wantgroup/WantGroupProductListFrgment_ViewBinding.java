/*
 * Fills the status view, refresh layout and list fields of WantGroupProductListFrgment from the
 * inflated view, then nulls them on unbind. The ids here must match those named in the fragment's
 * BindView annotations, or the lookup fails at construction.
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

public class WantGroupProductListFrgment_ViewBinding implements Unbinder {
    private WantGroupProductListFrgment target;

    @UiThread
    public WantGroupProductListFrgment_ViewBinding(WantGroupProductListFrgment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is absent or of another type and names the
        // field in its message, so a layout mismatch shows up at bind time instead of later as a
        // null field.
        target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_want_group_product, "field 'mStatusViewLayout'", StatusViewLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_want_group_product_list_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_want_group_product_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WantGroupProductListFrgment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw instead of clearing
        // twice.
        this.target = null;

        target.mStatusViewLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
