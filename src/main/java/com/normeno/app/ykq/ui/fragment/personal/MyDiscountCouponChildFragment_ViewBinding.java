/*
 * Assigns the list, status view and refresh layout of MyDiscountCouponChildFragment by id from the
 * inflated view, and nulls them when unbound.
 */
package com.normeno.app.ykq.ui.fragment.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class MyDiscountCouponChildFragment_ViewBinding implements Unbinder {
  private MyDiscountCouponChildFragment target;

  @UiThread
  public MyDiscountCouponChildFragment_ViewBinding(MyDiscountCouponChildFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails during binding.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.statusViewLayout = Utils.findRequiredViewAsType(source, R.id.statusViewLayout, "field 'statusViewLayout'", StatusViewLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiscountCouponChildFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.statusViewLayout = null;
    target.refreshLayout = null;
  }
}
