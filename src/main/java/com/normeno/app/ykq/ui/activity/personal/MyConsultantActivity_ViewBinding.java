/*
 * Binds MyConsultantActivity's status layout, image and save button by id, and forwards debounced
 * clicks on the save button to onViewClicked. unbind nulls those fields and removes the listener.
 * A second call throws.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class MyConsultantActivity_ViewBinding implements Unbinder {
  private MyConsultantActivity target;

  /**
   * Kept so that unbind can detach the listener from the save view.
   */
  private View viewSave;

  @UiThread
  public MyConsultantActivity_ViewBinding(MyConsultantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConsultantActivity_ViewBinding(final MyConsultantActivity target, View source) {
    this.target = target;

    View view;
    target.statusViewLayout = Utils.findRequiredViewAsType(source, R.id.statusViewLayout, "field 'statusViewLayout'", StatusViewLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // tv_save serves as both a field and a click target, so one lookup serves both. castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsultantActivity target = this.target;
    // Bindings can be cleared once; a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusViewLayout = null;
    target.ivCode = null;
    target.tvSave = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
