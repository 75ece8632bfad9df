package com.normeno.app.ykq.ui.activity.search;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.a_2;
import butterknife.internal.d;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.flowLayout.TagFlowLayout;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

/**
 * Binds the activity's views and click handlers. unbind undoes both.
 */
public class DrugStoreSearchMedicinalActivity_ViewBinding implements Unbinder {
  private DrugStoreSearchMedicinalActivity target;

  private View ivClearView;

  private View ivDelHistoryView;

  private View ivLeftView;

  private View tvSearchView;

  @at
  public DrugStoreSearchMedicinalActivity_ViewBinding(DrugStoreSearchMedicinalActivity target) {
    // Views are looked up from the window's decor view, so any id in the activity's layout
    // resolves.
    this(target, target.getWindow().getDecorView());
  }

  @at
  public DrugStoreSearchMedicinalActivity_ViewBinding(final DrugStoreSearchMedicinalActivity target,
      View source) {
    this.target = target;

    View view;
    target.mFlowLayout = d.b(source, R.id.tfl_search_history, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mSearchHistory = d.b(source, R.id.cl_search_history, "field 'mSearchHistory'", ConstraintLayout.class);
    target.mMedicinalName = d.b(source, R.id.et_medicinal_name, "field 'mMedicinalName'", EditText.class);
    // iv_clear is both stored in a field and routed to onClick. The view is also kept here so
    // unbind can detach its listener.
    view = d.a(source, R.id.iv_clear, "field 'mClear' and method 'onClick'");
    target.mClear = d.c(view, R.id.iv_clear, "field 'mClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = d.b(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutStatusView = d.b(source, R.id.layout_status_view, "field 'layoutStatusView'", StatusViewLayout.class);
    view = d.a(source, R.id.iv_del_history, "field 'ivDelHistory' and method 'onClick'");
    target.ivDelHistory = d.c(view, R.id.iv_del_history, "field 'ivDelHistory'", ImageView.class);
    ivDelHistoryView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.tvSearchTip = d.b(source, R.id.tv_search_tip, "field 'tvSearchTip'", TextView.class);
    target.tvSearcHhistory = d.b(source, R.id.tv_history_search_text, "field 'tvSearcHhistory'", TextView.class);
    // Kept as a plain View because the activity only toggles its visibility.
    target.layout_shopping_cart = d.a(source, R.id.layout_shopping_cart, "field 'layout_shopping_cart'");
    target.tv_count = d.b(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_totalPrice = d.b(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
    target.tv_confirm = d.b(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.icon_shoppingCart = d.b(source, R.id.icon_shoppingCart, "field 'icon_shoppingCart'", ImageView.class);
    target.rootView = d.b(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    // iv_left and tv_search get click handlers only, with no field on the activity.
    view = d.a(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = d.a(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @i
  public void unbind() {
    DrugStoreSearchMedicinalActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call is caught by the check above.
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

    // Listeners are removed so the views no longer hold a reference back to the activity.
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
