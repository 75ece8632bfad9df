/*
 * Connects FlashActivity's views to its fields: ad_timer becomes tvCountDown and passes its clicks
 * to onClick through a debouncing listener, and rl_ad_view becomes rlAdView. unbind reverses this
 * and works only once.
 */
package com.normeno.app.ykq.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;

public class FlashActivity_ViewBinding implements Unbinder {
  private FlashActivity target;

  private View countDownView;

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target) {
    // When no source view is given, the window's decor view is the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashActivity_ViewBinding(final FlashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ad_timer, "field 'tvCountDown' and method 'onClick'");
    target.tvCountDown = Utils.castView(view, R.id.ad_timer, "field 'tvCountDown'", Button.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAdView = Utils.findRequiredViewAsType(source, R.id.rl_ad_view, "field 'rlAdView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDown = null;
    target.rlAdView = null;

    // countDownView is kept so unbind can still detach the click listener after the field is
    // cleared.
    countDownView.setOnClickListener(null);
    countDownView = null;
  }
}
