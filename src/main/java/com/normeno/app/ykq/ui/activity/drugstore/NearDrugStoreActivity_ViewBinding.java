/*
 * Binds NearDrugStoreActivity's refresh layout, status view and RecyclerView to their layout ids,
 * and sets them back to null on unbind. The one-argument constructor searches the activity's decor
 * view. findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.normeno.app.ykq.ui.activity.drugstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class NearDrugStoreActivity_ViewBinding implements Unbinder {
  private NearDrugStoreActivity target;

  @UiThread
  public NearDrugStoreActivity_ViewBinding(NearDrugStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearDrugStoreActivity_ViewBinding(NearDrugStoreActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source,
        R.id.srl_near_store, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source,
        R.id.status_near_store, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.rv_near_store, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Unbinding works only once: a second call finds target null and throws. Afterwards the
    // activity's three view fields are null, which its null-checked callbacks are written to
    // handle.
    NearDrugStoreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.mStatusViewLayout = null;
    target.mRecyclerView = null;
  }
}
