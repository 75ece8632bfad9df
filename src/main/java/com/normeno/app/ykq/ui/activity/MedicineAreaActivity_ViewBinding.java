/*
 * Binds MedicineAreaActivity's views: the constructor looks up each required view in the given
 * root, assigns it to the matching activity field, and attaches listeners that forward taps to the
 * activity's onClick. A missing view, or a view of the wrong type, makes construction fail with a
 * message naming the field or the method. The two tapped views are kept so that unbind can detach
 * them, and target serves as the bound or unbound flag.
 */
package com.normeno.app.ykq.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

/**
 * Fills the activity's view fields from the layout and wires both sort tabs to onClick. The unbind
 * method unbind() reverses this.
 */
public class MedicineAreaActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private MedicineAreaActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View view2131296970;

  private View view2131296971;

  @UiThread
  public MedicineAreaActivity_ViewBinding(MedicineAreaActivity target) {
    // Uses the decor view of the activity's window as the root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineAreaActivity_ViewBinding(final MedicineAreaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the given class.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutStatusView = Utils.findRequiredViewAsType(source, R.id.layout_status_view, "field 'layoutStatusView'", StatusViewLayout.class);
    target.mSortDefault = Utils.findRequiredViewAsType(source, R.id.tv_search_drug_sort_defaut, "field 'mSortDefault'", TextView.class);
    // Plain View fields need no cast, so the untyped lookup is used.
    target.mSortDefaultLine = Utils.findRequiredView(source, R.id.tv_search_drug_sort_defaut_line, "field 'mSortDefaultLine'");
    target.mSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_search_drug_sort_price, "field 'mSortPrice'", TextView.class);
    target.mSortPriceLine = Utils.findRequiredView(source, R.id.tv_search_drug_sort_price_line, "field 'mSortPriceLine'");
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.mSortLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_drug_sort_layout, "field 'mSortLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search_drug_sort_defaut, "method 'onClick'");
    view2131296970 = view;
    // The listener holds the activity until it is removed in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_drug_sort_price, "method 'onClick'");
    view2131296971 = view;
    // The price tab is forwarded through the same kind of debouncing listener as the default tab,
    // so rapid repeat taps are collapsed before they reach onClick.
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
    MedicineAreaActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as unbound from this point on.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutStatusView = null;
    target.mSortDefault = null;
    target.mSortDefaultLine = null;
    target.mSortPrice = null;
    target.mSortPriceLine = null;
    target.iv_ad = null;
    target.mSortLayout = null;

    // The listeners are detached from the kept views first, and only then are the references
    // dropped.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
  }
}
