/*
 * Butterknife view binding for BindWeChatActivity: the constructor finds the three clickable views
 * in the activity's decor view and gives each a debouncing listener that forwards to
 * target.onClick. unbind detaches those listeners and clears every reference, and it may run only
 * once.
 */
package com.normeno.app.ykq.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;

public class BindWeChatActivity_ViewBinding implements Unbinder {
  private BindWeChatActivity target;

  private View view2131296580;

  private View view2131297212;

  private View view2131297488;

  @UiThread
  public BindWeChatActivity_ViewBinding(BindWeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWeChatActivity_ViewBinding(final BindWeChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.iv_close_bind, "method 'onClick'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding_weChat, "method 'onClick'");
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_binding_weChat, "method 'onClick'");
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWeChatActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
  }
}
