/*
 * Butter Knife binding for the order success page. The constructor looks up each bound view by id
 * in the source view, checks its type and assigns it to the matching activity field. It also puts
 * a debouncing click listener on the integral row that forwards to the activity's onClick. unbind
 * reverses all of this by nulling every field and detaching the listener, and a second call to
 * unbind throws.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.PriceTextView;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class RecommendDrugOrderSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null marks the binding as already cleared.
     */
    private RecommendDrugOrderSuccessActivity target;

    /**
     * Kept here so that unbind can detach the click listener even after the activity field has
     * been nulled.
     */
    private View viewIntegralLayout;

    @UiThread
    public RecommendDrugOrderSuccessActivity_ViewBinding(RecommendDrugOrderSuccessActivity target) {
        // The decor view is used as the lookup root, so the activity's content must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendDrugOrderSuccessActivity_ViewBinding(final RecommendDrugOrderSuccessActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type makes Butter Knife throw, and the quoted text
        // names the field in that error message.
        target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.sv_recommend_order_success, "field 'mStatusViewLayout'", StatusViewLayout.class);
        target.mDeliveryWay = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_delivery_way, "field 'mDeliveryWay'", TextView.class);
        target.mPayWay = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_pay_way, "field 'mPayWay'", TextView.class);
        target.mDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_delivery_name, "field 'mDeliveryName'", TextView.class);
        target.mDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_address, "field 'mDeliveryAddress'", TextView.class);
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_recommend_order_success_time_layout, "field 'mTimeLayout'", LinearLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_time, "field 'mTime'", TextView.class);
        target.mBarCode = Utils.findRequiredViewAsType(source, R.id.iv_recommend_order_success_code, "field 'mBarCode'", ImageView.class);
        target.mBarCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_code_num, "field 'mBarCodeNum'", TextView.class);
        target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_order_success_goods_list, "field 'mGoodsList'", RecyclerView.class);
        target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_goods_price, "field 'mGoodsPrice'", PriceTextView.class);
        target.mDiscountPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_recommend_order_success_discount_price, "field 'mDiscountPriceLayout'", RelativeLayout.class);
        target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_discount_price, "field 'mDiscountPrice'", TextView.class);
        target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.rl_recommend_order_success_coupon_layout, "field 'mCouponLayout'", RelativeLayout.class);
        target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_coupon_price, "field 'mCouponPrice'", TextView.class);
        target.mDeliveryPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_recommend_order_success_delivery_price_layout, "field 'mDeliveryPriceLayout'", RelativeLayout.class);
        target.mDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_delivery_price, "field 'mDeliveryPrice'", PriceTextView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_delivery_total_price, "field 'mTotalPrice'", TextView.class);
        // Lookup and cast are split for this view because it serves both a field and the onClick
        // method; the description names both.
        view = Utils.findRequiredView(source, R.id.rl_recommend_order_success_shop_integral_layout, "field 'mIntegralLayout' and method 'onClick'");
        target.mIntegralLayout = Utils.castView(view, R.id.rl_recommend_order_success_shop_integral_layout, "field 'mIntegralLayout'", RelativeLayout.class);
        viewIntegralLayout = view;
        // The debouncing listener drops clicks that come in quick succession, so a burst of taps
        // opens the membership screen at most once in that window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view along unchanged; the activity's onClick then compares
                // its id.
                target.onClick(v);
            }
        });
        target.mIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_recommend_order_success_shop_integral_num, "field 'mIntegralNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendDrugOrderSuccessActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the binding counts as unbound even before the field resets below
        // it run.
        this.target = null;

        // After these resets, activity code that touches a bound field sees null; showUpdateResult
        // checks for this.
        target.mStatusViewLayout = null;
        target.mDeliveryWay = null;
        target.mPayWay = null;
        target.mDeliveryName = null;
        target.mDeliveryAddress = null;
        target.mTimeLayout = null;
        target.mTime = null;
        target.mBarCode = null;
        target.mBarCodeNum = null;
        target.mGoodsList = null;
        target.mGoodsPrice = null;
        target.mDiscountPriceLayout = null;
        target.mDiscountPrice = null;
        target.mCouponLayout = null;
        target.mCouponPrice = null;
        target.mDeliveryPriceLayout = null;
        target.mDeliveryPrice = null;
        target.mTotalPrice = null;
        target.mIntegralLayout = null;
        target.mIntegralNum = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        viewIntegralLayout.setOnClickListener(null);
        viewIntegralLayout = null;
    }
}
