/*
 * Connects the order-confirmation activity to its layout. The two-argument constructor looks up
 * each required view under a root view and stores typed references in the activity's fields. It
 * also attaches debounced click listeners that send clicks from five views to the activity's
 * single onClick. The one-argument constructor uses the activity window's decor view as that root.
 * Each view that gets a listener is also remembered here so unbind can detach it; unbind clears
 * the activity's fields and listeners, and a second call throws.
 */
package com.normeno.app.ykq.ui.activity.finddrug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class FindConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    private FindConfirmOrderActivity target;

    /**
     * These five view references are kept only so unbind can remove their listeners; three of them
     * (to-store, contact-store, revise-shop) have no field in the activity.
     */
    private View viewLlCoupon;
    private View viewTvPurchase;
    private View viewLlToStore;
    private View viewLlContactStore;
    private View viewClReviseShop;

    @UiThread
    public FindConfirmOrderActivity_ViewBinding(FindConfirmOrderActivity target) {
        // Binding against the decor view means lookups search the whole window content, so this
        // form only finds views once the activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindConfirmOrderActivity_ViewBinding(final FindConfirmOrderActivity target, View source) {
        this.target = target;

        // A reused holder for each view that needs a listener, whether or not it also gets a
        // field.
        View view;
        // The lookup throws if the id is absent from source; the description names both the field
        // and the method, so the failure message says what the binding needed.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
        // castView type-checks the view already found, so the lookup is not repeated for the field
        // assignment.
        target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
        viewLlCoupon = view;
        // The debouncing listener ignores further clicks until a re-enable message posted to the
        // main thread has run, so a quick double tap reaches onClick once; onClick must tell the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and type-checked in one call; a missing id or
        // wrong class throws during construction.
        target.tv_drug_store_name = Utils.findRequiredViewAsType(source, R.id.tv_drug_store_name, "field 'tv_drug_store_name'", TextView.class);
        target.tv_drug_store_address = Utils.findRequiredViewAsType(source, R.id.tv_drug_store_address, "field 'tv_drug_store_address'", TextView.class);
        target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
        target.llDrugList = Utils.findRequiredViewAsType(source, R.id.ll_drug_list, "field 'llDrugList'", LinearLayout.class);
        target.tv_group_pric = Utils.findRequiredViewAsType(source, R.id.tv_group_pric, "field 'tv_group_pric'", TextView.class);
        target.ll_coupon_amount = Utils.findRequiredViewAsType(source, R.id.ll_coupon_amount, "field 'll_coupon_amount'", LinearLayout.class);
        target.tv_coupon_amount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tv_coupon_amount'", TextView.class);
        target.tv_final_money = Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'tv_final_money'", TextView.class);
        // The purchase button gets the same field-plus-listener binding as ll_coupon.
        view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase' and method 'onClick'");
        target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
        viewTvPurchase = view;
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
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.svl_group_status, "field 'mStatusView'", StatusViewLayout.class);
        target.ll_discount_amount = Utils.findRequiredViewAsType(source, R.id.ll_discount_amount, "field 'll_discount_amount'", LinearLayout.class);
        target.tv_discount_amount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tv_discount_amount'", TextView.class);
        // These three views are bound for clicks only, so the activity holds no field for them and
        // only this binding keeps a reference.
        view = Utils.findRequiredView(source, R.id.ll_to_store, "method 'onClick'");
        viewLlToStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact_store, "method 'onClick'");
        viewLlContactStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_revise_shop, "method 'onClick'");
        viewClReviseShop = view;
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
        // Copying the target to a local and nulling the field first makes a repeated unbind fail
        // on the check below instead of running the clearing again.
        FindConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references into the view tree once unbound.
        target.ll_coupon = null;
        target.tv_drug_store_name = null;
        target.tv_drug_store_address = null;
        target.tv_business_time = null;
        target.llDrugList = null;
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
        target.ll_discount_amount = null;
        target.tv_discount_amount = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable; the stored view references are then dropped as well.
        viewLlCoupon.setOnClickListener(null);
        viewLlCoupon = null;
        viewTvPurchase.setOnClickListener(null);
        viewTvPurchase = null;
        viewLlToStore.setOnClickListener(null);
        viewLlToStore = null;
        viewLlContactStore.setOnClickListener(null);
        viewLlContactStore = null;
        viewClReviseShop.setOnClickListener(null);
        viewClReviseShop = null;
    }
}
