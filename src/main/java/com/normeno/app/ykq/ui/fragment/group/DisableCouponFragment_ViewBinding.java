/*
 * Sets DisableCouponFragment's recyclerView field from the view with id rv when constructed, and
 * sets it back to null on unbind.
 */
package com.normeno.app.ykq.ui.fragment.group;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;

public class DisableCouponFragment_ViewBinding implements Unbinder {
  private DisableCouponFragment target;

  @UiThread
  public DisableCouponFragment_ViewBinding(DisableCouponFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv view or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisableCouponFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
