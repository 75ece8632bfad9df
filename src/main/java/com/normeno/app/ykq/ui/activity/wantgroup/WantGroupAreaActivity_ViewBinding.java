/*
 * Connects the area activity's tab strip, pager and tip view to the views in its layout, found by
 * id and checked against the expected type. unbind clears those fields and the stored target, so a
 * second unbind fails.
 */
package com.normeno.app.ykq.ui.activity.wantgroup;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;

public class WantGroupAreaActivity_ViewBinding implements Unbinder {
  private WantGroupAreaActivity target;

  @UiThread
  public WantGroupAreaActivity_ViewBinding(WantGroupAreaActivity target) {
    // Without an explicit root, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WantGroupAreaActivity_ViewBinding(WantGroupAreaActivity target, View source) {
    this.target = target;

    // Throws with the field's name if the id is missing or the view is not the expected type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_want_group_area, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_want_group_area_content, "field 'mViewPager'", ViewPager.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tv_want_group_area_tips, "field 'mTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantGroupAreaActivity target = this.target;
    // A second unbind fails because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTips = null;
  }
}
