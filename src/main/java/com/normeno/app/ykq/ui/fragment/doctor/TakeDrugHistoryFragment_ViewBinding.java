/*
 * Connects the two view fields of TakeDrugHistoryFragment to the views in its layout and releases
 * them again. The constructor looks up each view by id in the root view and assigns it to the
 * fragment. unbind later sets both fields to null, so the fragment stops holding the views.
 */
package com.normeno.app.ykq.ui.fragment.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class TakeDrugHistoryFragment_ViewBinding implements Unbinder {
    private TakeDrugHistoryFragment target;

    @UiThread
    public TakeDrugHistoryFragment_ViewBinding(TakeDrugHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has another type, and the quoted
        // field name goes into that error message.
        target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_take_drug, "field 'mStatusViewLayout'", StatusViewLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_take_drug_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeDrugHistoryFragment target = this.target;
        // A second unbind throws, because the first call clears target before releasing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusViewLayout = null;
        target.mRecyclerView = null;
    }
}
