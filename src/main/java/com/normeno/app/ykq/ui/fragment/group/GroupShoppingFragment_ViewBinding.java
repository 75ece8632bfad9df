/*
 * Assigns the four views that GroupShoppingFragment marks with @BindView by looking each one up by
 * id in the inflated view and casting it to the field's type, then nulls them again on unbind.
 */
package com.normeno.app.ykq.ui.fragment.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class GroupShoppingFragment_ViewBinding implements Unbinder {
  private GroupShoppingFragment target;

  @UiThread
  public GroupShoppingFragment_ViewBinding(GroupShoppingFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails at bind time
    // instead of leaving a null field.
    target.rv_group_shop = Utils.findRequiredViewAsType(source, R.id.rv_group_shop, "field 'rv_group_shop'", RecyclerView.class);
    target.rv_horizontal = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'rv_horizontal'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupShoppingFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_group_shop = null;
    target.rv_horizontal = null;
    target.refreshLayout = null;
    target.status_view = null;
  }
}
