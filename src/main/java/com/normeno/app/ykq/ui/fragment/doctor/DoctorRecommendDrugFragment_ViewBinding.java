/*
 * Binds the recommended-drug fragment's status layout and list fields to views under a root view,
 * throwing if an id is missing or has another type, and clears them again in unbind.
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

public class DoctorRecommendDrugFragment_ViewBinding implements Unbinder {
  private DoctorRecommendDrugFragment target;

  @UiThread
  public DoctorRecommendDrugFragment_ViewBinding(DoctorRecommendDrugFragment target, View source) {
    this.target = target;

    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_recommend_drug, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend_drug_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Nulls both fields once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoctorRecommendDrugFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusViewLayout = null;
    target.mRecyclerView = null;
  }
}
