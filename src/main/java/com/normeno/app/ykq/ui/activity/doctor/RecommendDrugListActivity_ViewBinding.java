/*
 * Looks up the list activity's tab layout and pager by id and stores them in its fields. unbind
 * clears both and can be called only once.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;

public class RecommendDrugListActivity_ViewBinding implements Unbinder {
  private RecommendDrugListActivity target;

  @UiThread
  public RecommendDrugListActivity_ViewBinding(RecommendDrugListActivity target) {
    // The window's decor view is used as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendDrugListActivity_ViewBinding(RecommendDrugListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the field's name in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_recommend, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDrugListActivity target = this.target;
    // The null check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
