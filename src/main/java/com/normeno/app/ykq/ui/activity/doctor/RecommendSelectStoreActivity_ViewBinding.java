/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructors look up each required view by id, cast it to the field's type, and attach
 * debouncing click listeners to the distance and price views that forward to the activity's
 * onClick. unbind reverses this by clearing the fields and listeners, and it may be called only
 * once.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class RecommendSelectStoreActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private RecommendSelectStoreActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View distanceView;
  private View priceView;

  @UiThread
  public RecommendSelectStoreActivity_ViewBinding(RecommendSelectStoreActivity target) {
    // The window's decor view is the root searched for every bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendSelectStoreActivity_ViewBinding(final RecommendSelectStoreActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_recommend_drug, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend_drug_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recommend_drug_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'tvStoreNum'", TextView.class);
    // One lookup serves both the tvDistance field and the onClick binding.
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    distanceView = view;
    // The debouncing listener drops clicks that follow too quickly after one already being
    // handled, so a double tap does not run two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    priceView = view;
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
    RecommendSelectStoreActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusViewLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvStoreNum = null;
    target.tvDistance = null;
    target.tvPrice = null;

    // Listeners are removed so the views no longer hold a reference that calls into the activity.
    distanceView.setOnClickListener(null);
    distanceView = null;
    priceView.setOnClickListener(null);
    priceView = null;
  }
}
