/*
 * Wires the confirm-order screen's views into fields of ConfirmOrderActivity with ButterKnife, and
 * routes taps on five of them to the activity's single onClick method. The constructor looks up
 * each view by id under a root view, checks its type, and stores it on the activity. For clickable
 * views it also keeps its own reference. unbind later nulls the activity's fields and detaches
 * every listener it attached, using those kept references.
 */
package com.normeno.app.ykq.ui.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks the binding as already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * This and the four view fields below exist only so unbind can remove the click listeners it
   * set; the activity has no field for some of these views.
   */
  private View couponView;

  private View purchaseView;

  private View toStoreView;

  private View contactStoreView;

  private View reviseShopView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error message. castView then checks the view against LinearLayout before assigning
    // it.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
    target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    couponView = view;
    // Every debounced listener here forwards to the same target.onClick, so the activity has to
    // tell the views apart by the passed view, for example by its id. The debouncing drops a tap
    // that comes while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and type-checked in one call; a missing id or wrong
    // class throws at bind time.
    target.tv_drug_store_name = Utils.findRequiredViewAsType(source, R.id.tv_drug_store_name, "field 'tv_drug_store_name'", TextView.class);
    target.tv_drug_store_address = Utils.findRequiredViewAsType(source, R.id.tv_drug_store_address, "field 'tv_drug_store_address'", TextView.class);
    target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
    target.iv_drug_img = Utils.findRequiredViewAsType(source, R.id.iv_drug_img, "field 'iv_drug_img'", ImageView.class);
    target.tv_insurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tv_insurance'", TextView.class);
    target.tv_drug_name = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tv_drug_name'", TextView.class);
    target.tv_label_1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tv_label_1'", TextView.class);
    target.tv_pric = Utils.findRequiredViewAsType(source, R.id.tv_pric, "field 'tv_pric'", TextView.class);
    target.tv_group_pric = Utils.findRequiredViewAsType(source, R.id.tv_group_pric, "field 'tv_group_pric'", TextView.class);
    target.ll_coupon_amount = Utils.findRequiredViewAsType(source, R.id.ll_coupon_amount, "field 'll_coupon_amount'", LinearLayout.class);
    target.tv_coupon_amount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tv_coupon_amount'", TextView.class);
    target.tv_final_money = Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'tv_final_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase' and method 'onClick'");
    target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_supports = Utils.findRequiredViewAsType(source, R.id.ll_supports, "field 'll_supports'", LinearLayout.class);
    target.ll_supports_2 = Utils.findRequiredViewAsType(source, R.id.ll_supports_2, "field 'll_supports_2'", LinearLayout.class);
    target.ll_support_1 = Utils.findRequiredViewAsType(source, R.id.ll_support_1, "field 'll_support_1'", LinearLayout.class);
    target.ll_support_2 = Utils.findRequiredViewAsType(source, R.id.ll_support_2, "field 'll_support_2'", LinearLayout.class);
    target.ll_support_3 = Utils.findRequiredViewAsType(source, R.id.ll_support_3, "field 'll_support_3'", LinearLayout.class);
    target.ll_support_4 = Utils.findRequiredViewAsType(source, R.id.ll_support_4, "field 'll_support_4'", LinearLayout.class);
    target.tv_support_1 = Utils.findRequiredViewAsType(source, R.id.tv_support_1, "field 'tv_support_1'", TextView.class);
    target.tv_support_2 = Utils.findRequiredViewAsType(source, R.id.tv_support_2, "field 'tv_support_2'", TextView.class);
    target.tv_support_3 = Utils.findRequiredViewAsType(source, R.id.tv_support_3, "field 'tv_support_3'", TextView.class);
    target.tv_support_4 = Utils.findRequiredViewAsType(source, R.id.tv_support_4, "field 'tv_support_4'", TextView.class);
    target.tv_support_5 = Utils.findRequiredViewAsType(source, R.id.tv_support_5, "field 'tv_support_5'", TextView.class);
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tv_coupon_money'", TextView.class);
    // The field name and the layout id differ, so a rename must change both the id argument and
    // the quoted name.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.svl_group_status, "field 'mStatusView'", StatusViewLayout.class);
    // Binds a click handler only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_to_store, "method 'onClick'");
    toStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_store, "method 'onClick'");
    contactStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_revise_shop, "method 'onClick'");
    reviseShopView = view;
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
    ConfirmOrderActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means that code touching these views after unbind sees null rather
    // than detached views.
    target.ll_coupon = null;
    target.tv_drug_store_name = null;
    target.tv_drug_store_address = null;
    target.tv_business_time = null;
    target.iv_drug_img = null;
    target.tv_insurance = null;
    target.tv_drug_name = null;
    target.tv_label_1 = null;
    target.tv_pric = null;
    target.tv_group_pric = null;
    target.ll_coupon_amount = null;
    target.tv_coupon_amount = null;
    target.tv_final_money = null;
    target.tv_purchase = null;
    target.ll_supports = null;
    target.ll_supports_2 = null;
    target.ll_support_1 = null;
    target.ll_support_2 = null;
    target.ll_support_3 = null;
    target.ll_support_4 = null;
    target.tv_support_1 = null;
    target.tv_support_2 = null;
    target.tv_support_3 = null;
    target.tv_support_4 = null;
    target.tv_support_5 = null;
    target.tv_coupon_money = null;
    target.mStatusView = null;

    // Clearing the listeners stops the kept views from holding listeners that capture the
    // activity. Nulling the kept references releases the views themselves.
    couponView.setOnClickListener(null);
    couponView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    toStoreView.setOnClickListener(null);
    toStoreView = null;
    contactStoreView.setOnClickListener(null);
    contactStoreView = null;
    reviseShopView.setOnClickListener(null);
    reviseShopView = null;
  }
}
