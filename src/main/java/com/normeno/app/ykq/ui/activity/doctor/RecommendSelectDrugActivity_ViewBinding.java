/*
 * Butter Knife binding for the drug selection page. The constructor assigns four views to activity
 * fields and attaches a debouncing click listener to the next button that forwards to onClick.
 * unbind nulls those fields, detaches the listener and throws if it is called a second time.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class RecommendSelectDrugActivity_ViewBinding implements Unbinder {
    private RecommendSelectDrugActivity target;

    /**
     * The next button has no field on the activity, so the binding keeps its own reference in
     * order to detach the listener later.
     */
    private View viewNext;

    @UiThread
    public RecommendSelectDrugActivity_ViewBinding(RecommendSelectDrugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendSelectDrugActivity_ViewBinding(final RecommendSelectDrugActivity target, View source) {
        this.target = target;

        View view;
        target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_recommend_drug, "field 'mStatusViewLayout'", StatusViewLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend_drug_list, "field 'mRecyclerView'", RecyclerView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_select, "field 'mBottomLayout'", LinearLayout.class);
        // Looked up only for its click method and never cast or stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        viewNext = view;
        // The debouncing listener drops rapid repeat taps, so next does not open the confirm-order
        // page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendSelectDrugActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusViewLayout = null;
        target.mRecyclerView = null;
        target.cbAll = null;
        target.mBottomLayout = null;

        // Detaching the listener removes the view's hold on the activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
