/*
 * Looks up the detail activity's status layout, recycler view and five header text views by id and
 * stores them in its fields. unbind sets them back to null and works only once. No listeners are
 * attached.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class RecommendDrugDetailActivity_ViewBinding implements Unbinder {
  private RecommendDrugDetailActivity target;

  @UiThread
  public RecommendDrugDetailActivity_ViewBinding(RecommendDrugDetailActivity target) {
    // The window's decor view is used as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendDrugDetailActivity_ViewBinding(RecommendDrugDetailActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws with the field's
    // name in the message.
    target.mStatusViewLayout = Utils
        .findRequiredViewAsType(source, R.id.status_recommend_drug_detail, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend_drug_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.mPatientName = Utils
        .findRequiredViewAsType(source, R.id.tv_item_recommend_detail_header_name, "field 'mPatientName'", TextView.class);
    target.mSymptom = Utils
        .findRequiredViewAsType(source, R.id.tv_item_recommend_detail_header_symptom, "field 'mSymptom'", TextView.class);
    target.mInstruction = Utils
        .findRequiredViewAsType(source, R.id.tv_item_recommend_detail_header_instructions, "field 'mInstruction'", TextView.class);
    target.mDoctorName = Utils
        .findRequiredViewAsType(source, R.id.tv_item_recommend_detail_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mDoctorRecommendTime = Utils
        .findRequiredViewAsType(source, R.id.tv_item_recommend_detail_footer_time, "field 'mDoctorRecommendTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDrugDetailActivity target = this.target;
    // The null check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mStatusViewLayout = null;
    target.mRecyclerView = null;
    target.mPatientName = null;
    target.mSymptom = null;
    target.mInstruction = null;
    target.mDoctorName = null;
    target.mDoctorRecommendTime = null;
  }
}
