package com.normeno.app.ykq.ui.activity.wantgroup;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.d;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.ykq.R;

/**
 * Fills the tab layout, pager and tip text view from the given root view. unbind nulls them again.
 */
public class WantGroupAreaActivity_ViewBinding implements Unbinder {
  private WantGroupAreaActivity target;

  @at
  public WantGroupAreaActivity_ViewBinding(WantGroupAreaActivity target) {
    // Uses the decor view as root, so binding must happen after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @at
  public WantGroupAreaActivity_ViewBinding(WantGroupAreaActivity target, View source) {
    this.target = target;

    target.mTabLayout = d.b(source, R.id.tab_want_group_area, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = d.b(source, R.id.vp_want_group_area_content, "field 'mViewPager'", ViewPager.class);
    target.mTips = d.b(source, R.id.tv_want_group_area_tips, "field 'mTips'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    WantGroupAreaActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTips = null;
  }
}
