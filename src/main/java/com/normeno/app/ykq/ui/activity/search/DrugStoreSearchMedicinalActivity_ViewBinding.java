/*
 * Connects the search activity's annotated fields and click handler to views found under a given
 * root. The constructor looks up each required view by id, casts it to the field's type and stores
 * it on the target. Four views also get a debouncing listener that forwards to target.onClick.
 * unbind reverses this once: it nulls the fields, detaches the listeners, and throws if it is
 * called again.
 */
package com.normeno.app.ykq.ui.activity.search;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.flowLayout.TagFlowLayout;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class DrugStoreSearchMedicinalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DrugStoreSearchMedicinalActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View ivClearView;

  private View ivDelHistoryView;

  private View ivLeftView;

  private View tvSearchView;

  @UiThread
  public DrugStoreSearchMedicinalActivity_ViewBinding(DrugStoreSearchMedicinalActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set or
    // the lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugStoreSearchMedicinalActivity_ViewBinding(final DrugStoreSearchMedicinalActivity target,
      View source) {
    this.target = target;

    // Reused for the four clickable lookups before each one is saved in its own field.
    View view;
    // Throws if the id is missing or has the wrong type; the description string names the field in
    // that error.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mSearchHistory = Utils.findRequiredViewAsType(source, R.id.cl_search_history, "field 'mSearchHistory'", ConstraintLayout.class);
    target.mMedicinalName = Utils.findRequiredViewAsType(source, R.id.et_medicinal_name, "field 'mMedicinalName'", EditText.class);
    // iv_clear is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onClick'");
    target.mClear = Utils.castView(view, R.id.iv_clear, "field 'mClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener drops a rapid repeat click and forwards the rest to the activity's
    // shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutStatusView = Utils.findRequiredViewAsType(source, R.id.layout_status_view, "field 'layoutStatusView'", StatusViewLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del_history, "field 'ivDelHistory' and method 'onClick'");
    target.ivDelHistory = Utils.castView(view, R.id.iv_del_history, "field 'ivDelHistory'", ImageView.class);
    ivDelHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tvSearchTip'", TextView.class);
    target.tvSearcHhistory = Utils.findRequiredViewAsType(source, R.id.tv_history_search_text, "field 'tvSearcHhistory'", TextView.class);
    target.layout_shopping_cart = Utils.findRequiredView(source, R.id.layout_shopping_cart, "field 'layout_shopping_cart'");
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.icon_shoppingCart = Utils.findRequiredViewAsType(source, R.id.icon_shoppingCart, "field 'icon_shoppingCart'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    // iv_left and tv_search have no field; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugStoreSearchMedicinalActivity target = this.target;
    // A second unbind fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mSearchHistory = null;
    target.mMedicinalName = null;
    target.mClear = null;
    target.mRecyclerView = null;
    target.layoutStatusView = null;
    target.ivDelHistory = null;
    target.tvSearchTip = null;
    target.tvSearcHhistory = null;
    target.layout_shopping_cart = null;
    target.tv_count = null;
    target.tv_totalPrice = null;
    target.tv_confirm = null;
    target.icon_shoppingCart = null;
    target.rootView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivDelHistoryView.setOnClickListener(null);
    ivDelHistoryView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
