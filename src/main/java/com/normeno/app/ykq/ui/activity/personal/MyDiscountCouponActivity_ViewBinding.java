/*
 * Binds MyDiscountCouponActivity's tab layout, pager and status layout by id from the given root
 * view. It wires no click handlers, so unbind only nulls these three fields, and it throws on a
 * second call.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class MyDiscountCouponActivity_ViewBinding implements Unbinder {
  private MyDiscountCouponActivity target;

  @UiThread
  public MyDiscountCouponActivity_ViewBinding(MyDiscountCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiscountCouponActivity_ViewBinding(MyDiscountCouponActivity target, View source) {
    // Set before the lookups; unbind later uses its null value to detect cleared bindings.
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.statusViewLayout = Utils.findRequiredViewAsType(source, R.id.statusViewLayout, "field 'statusViewLayout'", StatusViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiscountCouponActivity target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.vp = null;
    target.statusViewLayout = null;
  }
}
