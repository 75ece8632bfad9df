/*
 * Connects LogisticsInfoActivity's view fields to views found by id under a source view, and
 * routes taps on the copy-number text and the phone icon to the activity's onClick. All lookups
 * happen once in the constructor; unbind reverses them by nulling the five fields and detaching
 * both listeners. The two clickable views have no field in the activity, so this class keeps them
 * itself so that unbind can reach them.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding is already
   * released.
   */
  private LogisticsInfoActivity target;

  private View copyNoView;

  private View phoneView;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    // With no source given, the window's decor view is the root, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string only names the binding in that error message.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.sv_logisitic_info, "field 'mStatusView'", StatusViewLayout.class);
    target.mLogisticNo = Utils.findRequiredViewAsType(source, R.id.tv_logistic_no, "field 'mLogisticNo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_logistic_info, "field 'mRecyclerView'", RecyclerView.class);
    target.mLogisticStatus = Utils.findRequiredViewAsType(source, R.id.tv_logistic_status, "field 'mLogisticStatus'", TextView.class);
    target.mLogisticRemark = Utils.findRequiredViewAsType(source, R.id.tv_logistic_new_info, "field 'mLogisticRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logistic_no_copy, "method 'onClick'");
    copyNoView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, so the activity must tell the copy text from the
        // phone icon by the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logistic_phone, "method 'onClick'");
    phoneView = view;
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
    LogisticsInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mStatusView = null;
    target.mLogisticNo = null;
    target.mRecyclerView = null;
    target.mLogisticStatus = null;
    target.mLogisticRemark = null;
    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    copyNoView.setOnClickListener(null);
    copyNoView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
