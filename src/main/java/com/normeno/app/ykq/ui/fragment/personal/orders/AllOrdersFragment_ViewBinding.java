/*
 * Binds the three @BindView fields of AllOrdersFragment to views found by id under the given root;
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. unbind nulls
 * those fields and may run only once.
 */
package com.normeno.app.ykq.ui.fragment.personal.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class AllOrdersFragment_ViewBinding implements Unbinder {
  private AllOrdersFragment target;

  @UiThread
  public AllOrdersFragment_ViewBinding(AllOrdersFragment target, View source) {
    this.target = target;

    target.rvAllOrderList = Utils.findRequiredViewAsType(source, R.id.rv_all_order_list, "field 'rvAllOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutStatusView = Utils.findRequiredViewAsType(source, R.id.layout_status_view, "field 'layoutStatusView'", StatusViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrdersFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllOrderList = null;
    target.refreshLayout = null;
    target.layoutStatusView = null;
  }
}
