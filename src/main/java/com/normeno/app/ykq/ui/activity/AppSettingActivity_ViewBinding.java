/*
 * Connects AppSettingActivity to its layout. The constructor looks up each annotated view under a
 * root view, assigns it to the activity's field, and wires three environment rows to the
 * activity's onClick through debounced listeners. The row views are kept so unbind can remove
 * their listeners. unbind then clears every field and this binding's reference to the activity,
 * and can run only once.
 */
package com.normeno.app.ykq.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private AppSettingActivity target;

  /**
   * Kept only so that unbind can detach this row's listener.
   */
  private View viewChangeEnvirBeta;

  private View viewChangeEnvirStage;

  private View viewChangeEnvirProd;

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mCBBeta = Utils.findRequiredViewAsType(source, R.id.cb_change_envir_beta, "field 'mCBBeta'", CheckBox.class);
    target.mCBStage = Utils.findRequiredViewAsType(source, R.id.cb_change_envir_stage, "field 'mCBStage'", CheckBox.class);
    target.mCBProd = Utils.findRequiredViewAsType(source, R.id.cb_change_envir_prod, "field 'mCBProd'", CheckBox.class);
    target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mVersionCode'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
    target.mHttpAddress = Utils.findRequiredViewAsType(source, R.id.tv_http_address, "field 'mHttpAddress'", TextView.class);
    target.mGrayVersion = Utils.findRequiredViewAsType(source, R.id.tv_gray_version, "field 'mGrayVersion'", TextView.class);
    target.mBuildType = Utils.findRequiredViewAsType(source, R.id.tv_build_type, "field 'mBuildType'", TextView.class);
    target.mFlavor = Utils.findRequiredViewAsType(source, R.id.tv_flavor, "field 'mFlavor'", TextView.class);
    // Rows are looked up without a type, since only setOnClickListener is needed on them.
    view = Utils.findRequiredView(source, R.id.rl_change_envir_beta, "method 'onClick'");
    viewChangeEnvirBeta = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_envir_stage, "method 'onClick'");
    viewChangeEnvirStage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_envir_prod, "method 'onClick'");
    viewChangeEnvirProd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCBBeta = null;
    target.mCBStage = null;
    target.mCBProd = null;
    target.mVersionCode = null;
    target.mVersionName = null;
    target.mHttpAddress = null;
    target.mGrayVersion = null;
    target.mBuildType = null;
    target.mFlavor = null;

    // Removing the listeners stops the rows from holding this binding, and through it the
    // activity.
    viewChangeEnvirBeta.setOnClickListener(null);
    viewChangeEnvirBeta = null;
    viewChangeEnvirStage.setOnClickListener(null);
    viewChangeEnvirStage = null;
    viewChangeEnvirProd.setOnClickListener(null);
    viewChangeEnvirProd = null;
  }
}
