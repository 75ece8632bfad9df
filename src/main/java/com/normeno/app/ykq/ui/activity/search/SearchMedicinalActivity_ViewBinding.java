/*
 * Binds views of the medicine-search layout to fields of the search activity and sends clicks on
 * six of them to the activity's single onClick handler. The constructor finds each required view
 * by id under the source view, casts it to the field's type and stores it on the activity. The six
 * clickable views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind may succeed only once: it clears the target first, so a second call throws, then nulls
 * every bound field and removes the listeners.
 */
package com.normeno.app.ykq.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.flowLayout.TagFlowLayout;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class SearchMedicinalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private SearchMedicinalActivity target;

  /**
   * These click targets are kept only so unbind can remove their listeners; four of them (back,
   * search and the two sort rows) have no field on the activity at all.
   */
  private View clearButton;
  private View delHistoryButton;
  private View leftButton;
  private View searchButton;
  private View sortDefaultButton;
  private View sortPriceButton;

  @UiThread
  public SearchMedicinalActivity_ViewBinding(SearchMedicinalActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMedicinalActivity_ViewBinding(final SearchMedicinalActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so that its listener and the saved button field refer to the
    // same instance.
    View view;
    target.mSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mSearchHeader'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mSearchHistory = Utils.findRequiredViewAsType(source, R.id.cl_search_history, "field 'mSearchHistory'", ConstraintLayout.class);
    target.mMedicinalName = Utils.findRequiredViewAsType(source, R.id.et_medicinal_name, "field 'mMedicinalName'", EditText.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onClick'");
    target.mClear = Utils.castView(view, R.id.iv_clear, "field 'mClear'", ImageView.class);
    clearButton = view;
    // The debouncing listener suppresses repeat clicks arriving in quick succession before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, which has to tell the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutStatusView = Utils.findRequiredViewAsType(source, R.id.layout_status_view, "field 'layoutStatusView'", StatusViewLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del_history, "field 'ivDelHistory' and method 'onClick'");
    target.ivDelHistory = Utils.castView(view, R.id.iv_del_history, "field 'ivDelHistory'", ImageView.class);
    delHistoryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSortDefault = Utils.findRequiredViewAsType(source, R.id.tv_search_drug_sort_defaut, "field 'mSortDefault'", TextView.class);
    // The sort underline views are bound as plain View with no cast, so any view type with this id
    // is accepted.
    target.mSortDefaultLine = Utils.findRequiredView(source, R.id.tv_search_drug_sort_defaut_line, "field 'mSortDefaultLine'");
    target.mSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_search_drug_sort_price, "field 'mSortPrice'", TextView.class);
    target.mSortPriceLine = Utils.findRequiredView(source, R.id.tv_search_drug_sort_price_line, "field 'mSortPriceLine'");
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.mSortLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_drug_sort_layout, "field 'mSortLayout'", LinearLayout.class);
    // Bound only for its click; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_drug_sort_defaut, "method 'onClick'");
    sortDefaultButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_drug_sort_price, "method 'onClick'");
    sortPriceButton = view;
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
    // Copied to a local before the field is reset so the activity's fields can still be nulled
    // below.
    SearchMedicinalActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Reset before the fields are cleared so a repeated unbind fails at the check above.
    this.target = null;

    target.mSearchHeader = null;
    target.mFlowLayout = null;
    target.mSearchHistory = null;
    target.mMedicinalName = null;
    target.mClear = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutStatusView = null;
    target.ivDelHistory = null;
    target.mSortDefault = null;
    target.mSortDefaultLine = null;
    target.mSortPrice = null;
    target.mSortPriceLine = null;
    target.iv_ad = null;
    target.mSortLayout = null;

    // Listeners are detached before the references are dropped so these views can no longer call
    // into the activity after unbind.
    clearButton.setOnClickListener(null);
    clearButton = null;
    delHistoryButton.setOnClickListener(null);
    delHistoryButton = null;
    leftButton.setOnClickListener(null);
    leftButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    sortDefaultButton.setOnClickListener(null);
    sortDefaultButton = null;
    sortPriceButton.setOnClickListener(null);
    sortPriceButton = null;
  }
}
