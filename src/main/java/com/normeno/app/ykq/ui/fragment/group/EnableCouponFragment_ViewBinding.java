/*
 * Sets EnableCouponFragment's recyclerView from the rv view on construction and sets it to null on
 * unbind; calling unbind twice throws IllegalStateException.
 */
package com.normeno.app.ykq.ui.fragment.group;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;

public class EnableCouponFragment_ViewBinding implements Unbinder {
  private EnableCouponFragment target;

  @UiThread
  public EnableCouponFragment_ViewBinding(EnableCouponFragment target, View source) {
    this.target = target;

    // Throws if rv is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
