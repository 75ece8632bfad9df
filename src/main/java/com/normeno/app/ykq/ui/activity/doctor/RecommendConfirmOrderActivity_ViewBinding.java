/*
 * Binds the order-confirmation screen of RecommendConfirmOrderActivity: it looks up its store,
 * price, support, coupon, address and delivery views by id and routes taps on six of them to the
 * activity's single onClick. Views that are both a field and clickable are found once, cast with
 * castView, and also kept here so unbind can detach their listener. unbind nulls every field it
 * assigned and removes all six listeners, and a second call throws. Because every listener calls
 * the same method, the activity must tell the tapped view apart by its id.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class RecommendConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private RecommendConfirmOrderActivity target;

  /**
   * Each View field below holds one clickable view only so that unbind can remove its listener
   * later.
   */
  private View purchaseView;

  private View toStoreView;

  private View contactStoreView;

  private View deliverView;

  private View addressView;

  private View addAddressView;

  @UiThread
  public RecommendConfirmOrderActivity_ViewBinding(RecommendConfirmOrderActivity target) {
    // With no source given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendConfirmOrderActivity_ViewBinding(final RecommendConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Every required lookup throws if the id is missing or has another type, so a layout without
    // any one of these views fails here at construction.
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.cl_revise_shop = Utils.findRequiredViewAsType(source, R.id.cl_revise_shop, "field 'cl_revise_shop'", ConstraintLayout.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    target.tv_drug_store_name = Utils.findRequiredViewAsType(source, R.id.tv_drug_store_name, "field 'tv_drug_store_name'", TextView.class);
    target.tv_drug_store_address = Utils.findRequiredViewAsType(source, R.id.tv_drug_store_address, "field 'tv_drug_store_address'", TextView.class);
    target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
    target.llDrugList = Utils.findRequiredViewAsType(source, R.id.ll_drug_list, "field 'llDrugList'", LinearLayout.class);
    target.tv_group_pric = Utils.findRequiredViewAsType(source, R.id.tv_group_pric, "field 'tv_group_pric'", TextView.class);
    target.ll_rebate_amount = Utils.findRequiredViewAsType(source, R.id.ll_rebate_amount, "field 'll_rebate_amount'", LinearLayout.class);
    target.tv_rebate_amount = Utils.findRequiredViewAsType(source, R.id.tv_rebate_amount, "field 'tv_rebate_amount'", TextView.class);
    target.tv_final_money = Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'tv_final_money'", TextView.class);
    // One lookup serves both the field and the listener: findRequiredView finds the view, castView
    // checks its type, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase' and method 'onClick'");
    target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    purchaseView = view;
    // The debouncing listener drops further taps until its re-enable step has run, which keeps a
    // fast double tap on purchase from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    // The field is mStatusView but its id is svl_group_status; binding goes by id, not by field
    // name.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.svl_group_status, "field 'mStatusView'", StatusViewLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_deliver, "field 'll_deliver' and method 'onClick'");
    target.ll_deliver = Utils.castView(view, R.id.ll_deliver, "field 'll_deliver'", LinearLayout.class);
    deliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    // Both cl_address and cl_add_address route to the same onClick; the activity tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.cl_address, "field 'cl_address' and method 'onClick'");
    target.cl_address = Utils.castView(view, R.id.cl_address, "field 'cl_address'", ConstraintLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_add_address, "field 'cl_add_address' and method 'onClick'");
    target.cl_add_address = Utils.castView(view, R.id.cl_add_address, "field 'cl_add_address'", ConstraintLayout.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_label = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tv_address_label'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_deliver_type = Utils.findRequiredViewAsType(source, R.id.tv_deliver_type, "field 'tv_deliver_type'", TextView.class);
    target.tv_final_money_des = Utils.findRequiredViewAsType(source, R.id.tv_final_money_des, "field 'tv_final_money_des'", TextView.class);
    target.ll_deliver_money = Utils.findRequiredViewAsType(source, R.id.ll_deliver_money, "field 'll_deliver_money'", LinearLayout.class);
    target.tv_deliver_money = Utils.findRequiredViewAsType(source, R.id.tv_deliver_money, "field 'tv_deliver_money'", TextView.class);
    // ll_to_store and ll_contact_store have no field in the activity; this class holds the only
    // reference needed to detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_to_store, "method 'onClick'");
    toStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_store, "method 'onClick'");
    contactStoreView = view;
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
    RecommendConfirmOrderActivity target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the binding counts as released even if a
    // later step throws.
    this.target = null;
    // After this the activity's view fields are null, so activity code that runs later must check
    // them before use.
    target.ll_coupon = null;
    target.cl_revise_shop = null;
    target.ll_store = null;
    target.tv_drug_store_name = null;
    target.tv_drug_store_address = null;
    target.tv_business_time = null;
    target.llDrugList = null;
    target.tv_group_pric = null;
    target.ll_rebate_amount = null;
    target.tv_rebate_amount = null;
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
    target.ll_deliver = null;
    target.ll_address = null;
    target.cl_address = null;
    target.cl_add_address = null;
    target.tv_user_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_address_label = null;
    target.tv_des = null;
    target.tv_deliver_type = null;
    target.tv_final_money_des = null;
    target.ll_deliver_money = null;
    target.tv_deliver_money = null;
    // Listeners are removed because each anonymous listener holds the activity through the
    // captured target; the held views are nulled so this object keeps no views either.
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    deliverView.setOnClickListener(null);
    deliverView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    toStoreView.setOnClickListener(null);
    toStoreView = null;
    contactStoreView.setOnClickListener(null);
    contactStoreView = null;
  }
}
