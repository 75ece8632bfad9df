/*
 * Assigns MyDoctorListActivity's refresh layout, status view and recycler view from ids under a
 * source view, and nulls them again in unbind. No listeners are attached here; the activity wires
 * its own in initView, which must therefore run after binding.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class MyDoctorListActivity_ViewBinding implements Unbinder {
  private MyDoctorListActivity target;

  @UiThread
  public MyDoctorListActivity_ViewBinding(MyDoctorListActivity target) {
    // With no source given, the decor view is used as the root, so ids are searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDoctorListActivity_ViewBinding(MyDoctorListActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has the wrong type, so an unmatched layout fails at
    // construction.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_doctor, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_my_doctor, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_doctor_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoctorListActivity target = this.target;
    // A second unbind throws; the activity's null checks on these fields cover callbacks that
    // arrive after this runs.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRefreshLayout = null;
    target.mStatusViewLayout = null;
    target.mRecyclerView = null;
  }
}
