/*
 * Fills GroupHomeFragment's seven view fields from the inflated layout and routes clicks on the
 * drugstore header to onViewClicked. The header view is also kept in its own field, so unbind can
 * remove its click listener after clearing the fragment's fields. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.normeno.app.ykq.ui.fragment.group;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.marquee.MarqueeView;

public class GroupHomeFragment_ViewBinding implements Unbinder {
  private GroupHomeFragment target;

  private View drugShopLayoutView;

  @UiThread
  public GroupHomeFragment_ViewBinding(final GroupHomeFragment target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.mDrugShopName = Utils.findRequiredViewAsType(source, R.id.mDrugShopName, "field 'mDrugShopName'", TextView.class);
    View view;
    // mDrugShopLayout is used as a plain View and as the click source, so only its presence is
    // checked, not its type.
    view = Utils.findRequiredView(source, R.id.mDrugShopLayout, "field 'mDrugShopLayout' and method 'onViewClicked'");
    target.mDrugShopLayout = view;
    drugShopLayoutView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.mDrugShopName = null;
    target.mDrugShopLayout = null;
    target.mMarqueeView = null;
    target.vp = null;
    target.appBarLayout = null;
    target.coordinator = null;

    // Removing the listener drops the anonymous listener's reference to the target fragment once
    // the bindings are cleared.
    drugShopLayoutView.setOnClickListener(null);
    drugShopLayoutView = null;
  }
}
