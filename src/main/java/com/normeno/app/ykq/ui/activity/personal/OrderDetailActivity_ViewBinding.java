/*
 * Fills the order-detail activity's view fields by finding each id under one root view and casting
 * it to the field's type, and sends clicks on eight of those views to the activity's single
 * onClick. The constructor does all lookups and listener setup at once. Views that take a click
 * listener are also kept in private fields so that unbind can detach their listeners later. unbind
 * clears every field it filled, clears the target, and may run only once per binding.
 */
package com.normeno.app.ykq.ui.activity.personal;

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

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; it is nulled in unbind, and a null value
     * means the bindings were already cleared.
     */
    private OrderDetailActivity target;
    /**
     * Each of these fields holds a view that was given a click listener, so unbind can remove that
     * listener without looking the view up again.
     */
    private View viewOrderDetailCopy;
    private View viewContactDrugstore;
    private View viewAgainOpenGroup;
    private View viewToDrugstore;
    private View viewIntegralLayout;
    private View viewInviteFriends;
    private View viewDeleteOrder;
    private View viewCancelOrder;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Looks ids up in the whole window's decor view, so the activity's content layout must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Temporary slot reused for each view that needs both a field and a click listener.
        View view;
        // The quoted text is only a description that ButterKnife puts in its error when the id is
        // missing or the view is not of the given class.
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderDescribe = Utils.findRequiredViewAsType(source, R.id.tv_order_describe, "field 'tvOrderDescribe'", TextView.class);
        target.llDetailHead = Utils.findRequiredViewAsType(source, R.id.ll_detail_head, "field 'llDetailHead'", LinearLayout.class);
        target.tvDrugstoreName = Utils.findRequiredViewAsType(source, R.id.tv_drugstore_name, "field 'tvDrugstoreName'", TextView.class);
        target.tvDrugstoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_drugstore_address, "field 'tvDrugstoreAddress'", TextView.class);
        target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tvBusinessTime'", TextView.class);
        target.tvToDrugstoreBtn = Utils.findRequiredViewAsType(source, R.id.tv_to_drugstore_btn, "field 'tvToDrugstoreBtn'", TextView.class);
        // Views that get both a field and a listener are found first and cast afterwards, because
        // the untyped view is needed for setOnClickListener and for the private reference.
        view = Utils.findRequiredView(source, R.id.ll_to_drugstore, "field 'llToDrugstore' and method 'onClick'");
        target.llToDrugstore = Utils.castView(view, R.id.ll_to_drugstore, "field 'llToDrugstore'", LinearLayout.class);
        viewToDrugstore = view;
        // ButterKnife's debouncing listener drops a further click on any debounced view until the
        // re-enable it posts to the main thread has run, so two quick taps trigger onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onClick, so the activity has to tell the views
                // apart by the id of v.
                target.onClick(v);
            }
        });
        target.tvContactDrugstoreBtn = Utils.findRequiredViewAsType(source, R.id.tv_contact_drugstore_btn, "field 'tvContactDrugstoreBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_contact_drugstore, "field 'llContactDrugstore' and method 'onClick'");
        target.llContactDrugstore = Utils.castView(view, R.id.ll_contact_drugstore, "field 'llContactDrugstore'", LinearLayout.class);
        viewContactDrugstore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPickUpTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_time, "field 'tvPickUpTime'", TextView.class);
        target.ivGoodsCode = Utils.findRequiredViewAsType(source, R.id.iv_goods_code, "field 'ivGoodsCode'", ImageView.class);
        target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tvGoodsCode'", TextView.class);
        target.llPickUp = Utils.findRequiredViewAsType(source, R.id.ll_pick_up, "field 'llPickUp'", LinearLayout.class);
        // Three of the amount fields must be PriceTextView, not plain TextView, or the cast check
        // fails.
        target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", PriceTextView.class);
        target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", PriceTextView.class);
        target.llDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_discounts, "field 'llDiscounts'", LinearLayout.class);
        target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", PriceTextView.class);
        target.llDiscountLayout = Utils.findRequiredViewAsType(source, R.id.ll_discount_layout, "field 'llDiscountLayout'", LinearLayout.class);
        target.tvToShopPay = Utils.findRequiredViewAsType(source, R.id.tv_to_shop_pay, "field 'tvToShopPay'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClick'");
        target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        viewCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'onClick'");
        target.tvDeleteOrder = Utils.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'", TextView.class);
        viewDeleteOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_friends, "field 'tvInviteFriends' and method 'onClick'");
        target.tvInviteFriends = Utils.castView(view, R.id.tv_invite_friends, "field 'tvInviteFriends'", TextView.class);
        viewInviteFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_again_open_group, "field 'tvAgainOpenGroup' and method 'onClick'");
        target.tvAgainOpenGroup = Utils.castView(view, R.id.tv_again_open_group, "field 'tvAgainOpenGroup'", TextView.class);
        viewAgainOpenGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvExpiryTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_expiry_time_tip, "field 'tvExpiryTimeTip'", TextView.class);
        target.tvCountDownHour = Utils.findRequiredViewAsType(source, R.id.tv_count_down_hour, "field 'tvCountDownHour'", TextView.class);
        target.tvCountDownMinute = Utils.findRequiredViewAsType(source, R.id.tv_count_down_minute, "field 'tvCountDownMinute'", TextView.class);
        target.tvCountDownSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_down_second, "field 'tvCountDownSecond'", TextView.class);
        target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
        target.layoutStatusView = Utils.findRequiredViewAsType(source, R.id.layout_status_view, "field 'layoutStatusView'", StatusViewLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        // Uses the untyped lookup, so any View subclass at this id is accepted.
        target.lineBottomBtn = Utils.findRequiredView(source, R.id.line_bottom_btn, "field 'lineBottomBtn'");
        target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
        // These two fields use snake_case names, and the description strings copy them exactly.
        target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        // The field name and the id differ here (mIntegralLayout against
        // rl_order_success_shop_integral_layout), so renaming one does not rename the other.
        view = Utils.findRequiredView(source, R.id.rl_order_success_shop_integral_layout, "field 'mIntegralLayout' and method 'onClick'");
        target.mIntegralLayout = Utils.castView(view, R.id.rl_order_success_shop_integral_layout, "field 'mIntegralLayout'", RelativeLayout.class);
        viewIntegralLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view gets only a click binding and no activity field, so the private reference is
        // the only handle to it.
        view = Utils.findRequiredView(source, R.id.tv_order_detail_copy, "method 'onClick'");
        viewOrderDetailCopy = view;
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
        OrderDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing, because target was nulled by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the binding itself no longer holds the
        // activity.
        this.target = null;

        // After this block, any use of these activity fields throws NullPointerException, so the
        // activity must not touch views after unbinding.
        target.tvOrderStatus = null;
        target.tvOrderDescribe = null;
        target.llDetailHead = null;
        target.tvDrugstoreName = null;
        target.tvDrugstoreAddress = null;
        target.tvBusinessTime = null;
        target.tvToDrugstoreBtn = null;
        target.llToDrugstore = null;
        target.tvContactDrugstoreBtn = null;
        target.llContactDrugstore = null;
        target.tvPickUpTime = null;
        target.ivGoodsCode = null;
        target.tvGoodsCode = null;
        target.llPickUp = null;
        target.tvGoodsAmount = null;
        target.tvDiscountAmount = null;
        target.llDiscounts = null;
        target.tvDiscountMoney = null;
        target.llDiscountLayout = null;
        target.tvToShopPay = null;
        target.tvOrderNumber = null;
        target.tvTime1 = null;
        target.tvTime2 = null;
        target.tvTime3 = null;
        target.tvCancelOrder = null;
        target.tvDeleteOrder = null;
        target.tvInviteFriends = null;
        target.tvAgainOpenGroup = null;
        target.tvExpiryTimeTip = null;
        target.tvCountDownHour = null;
        target.tvCountDownMinute = null;
        target.tvCountDownSecond = null;
        target.llCountDown = null;
        target.layoutStatusView = null;
        target.rvGoods = null;
        target.lineBottomBtn = null;
        target.llBottomBtn = null;
        target.ll_remark = null;
        target.tv_remark = null;
        target.mIntegralLayout = null;

        // Removing each listener drops the anonymous listener's hold on target, so a view that
        // outlives the activity does not keep it reachable.
        viewToDrugstore.setOnClickListener(null);
        viewToDrugstore = null;
        viewContactDrugstore.setOnClickListener(null);
        viewContactDrugstore = null;
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
        viewDeleteOrder.setOnClickListener(null);
        viewDeleteOrder = null;
        viewInviteFriends.setOnClickListener(null);
        viewInviteFriends = null;
        viewAgainOpenGroup.setOnClickListener(null);
        viewAgainOpenGroup = null;
        viewIntegralLayout.setOnClickListener(null);
        viewIntegralLayout = null;
        viewOrderDetailCopy.setOnClickListener(null);
        viewOrderDetailCopy = null;
    }
}
