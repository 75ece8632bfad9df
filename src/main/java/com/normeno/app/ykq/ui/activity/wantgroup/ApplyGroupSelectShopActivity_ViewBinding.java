/*
 * Connects the selecting activity's four annotated view fields to the views in its layout, found
 * by id and checked against the expected type. unbind clears those fields and the stored target,
 * so a second unbind fails.
 */
package com.normeno.app.ykq.ui.activity.wantgroup;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class ApplyGroupSelectShopActivity_ViewBinding implements Unbinder {
  private ApplyGroupSelectShopActivity target;

  @UiThread
  public ApplyGroupSelectShopActivity_ViewBinding(ApplyGroupSelectShopActivity target) {
    // Without an explicit root, the views are searched for in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyGroupSelectShopActivity_ViewBinding(ApplyGroupSelectShopActivity target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, if the id is missing or the
    // view has a different type.
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_apply_group_select_shop, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_apply_group_shop_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_apply_group_shop_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mShopCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_group_selet_shop_count, "field 'mShopCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyGroupSelectShopActivity target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusViewLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mShopCount = null;
  }
}
