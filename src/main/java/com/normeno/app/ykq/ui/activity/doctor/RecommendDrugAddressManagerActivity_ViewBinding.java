/*
 * Looks up the address manager activity's status layout and list by id and stores them in its
 * fields. It also routes clicks on the create button to the activity's onClick. unbind clears
 * those references and the listener, and it works only once.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class RecommendDrugAddressManagerActivity_ViewBinding implements Unbinder {
  private RecommendDrugAddressManagerActivity target;

  /**
   * This reference is kept only so unbind can remove the click listener.
   */
  private View createAddressView;

  @UiThread
  public RecommendDrugAddressManagerActivity_ViewBinding(
      RecommendDrugAddressManagerActivity target) {
    // The window's decor view is used as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendDrugAddressManagerActivity_ViewBinding(final RecommendDrugAddressManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type, and the message
    // names the field.
    target.mStatusViewLayout = Utils
        .findRequiredViewAsType(source, R.id.status_recommend_drug_address_manager, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.rv_recommend_drug_address_manager_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_mannger_create, "method 'onClick'");
    createAddressView = view;
    // Taps pass through a debouncing listener before they reach onClick, so rapid repeat taps are
    // dropped.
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
    RecommendDrugAddressManagerActivity target = this.target;
    // The null check makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusViewLayout = null;
    target.mRecyclerView = null;

    // The listener is removed so the view no longer calls back into the activity.
    createAddressView.setOnClickListener(null);
    createAddressView = null;
  }
}
