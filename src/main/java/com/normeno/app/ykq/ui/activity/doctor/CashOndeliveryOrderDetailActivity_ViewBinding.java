/*
 * Binds the cash-on-delivery order detail screen's views to fields of
 * CashOndeliveryOrderDetailActivity and sends clicks on five views to that activity's single
 * onClick(View). The one-argument constructor searches the activity's window decor view, while the
 * two-argument one takes any root, so the layout must already be in place when either runs. Each
 * lookup goes through ButterKnife's Utils, which throws with the quoted field description when an
 * id is missing or the view has the wrong type. unbind() undoes the binding once: it clears the
 * activity's fields, detaches the listeners and drops its own references, and a second call
 * throws.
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

/**
 * 货到付款订单详情
 */
public class CashOndeliveryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind(); null afterwards marks the binding as already cleared.
   */
  private CashOndeliveryOrderDetailActivity target;

  /**
   * Views that carry click listeners, kept so unbind() can remove those listeners; viewLogistics
   * and viewIntegral are the same objects as mLogisticsLayout and mIntegralLayout.
   */
  private View viewLogistics, viewIntegral, viewServiceHotline, viewCancelOrder, viewCopy;

  @UiThread
  public CashOndeliveryOrderDetailActivity_ViewBinding(CashOndeliveryOrderDetailActivity target){
    // The decor view is the search root, so every id below must be reachable from the activity's
    // window.
    this(target,  target.getWindow().getDecorView());
  }

  @UiThread
  public CashOndeliveryOrderDetailActivity_ViewBinding(final CashOndeliveryOrderDetailActivity target, View source) {
    // Stored so unbind() knows which activity's fields to clear and can detect a repeated call.
    this.target = target;

    target.layoutStatusView = Utils.findRequiredViewAsType(source, R.id.cash_on_delivery_detail_status_view, "field 'layoutStatusView'", StatusViewLayout.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_order_status, "field 'mOrderStatus'", TextView.class);
    target.llDetailHead = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_status_header, "field 'llDetailHead'", RelativeLayout.class);
    target.mDistribution = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_distribution, "field 'mDistribution'", TextView.class);
    target.mPayWay = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_order_pay_way, "field 'mPayWay'", TextView.class);
    target.mDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_name, "field 'mDeliveryName'", TextView.class);
    target.mDeliveryPhone  = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_phone, "field 'mDeliveryPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_distribution_address, "field 'mAddress'", TextView.class);
    // Looked up as a plain View first so that one instance serves both as the field value after
    // castView and as the click source; the description names both uses for the error message.
    viewLogistics = Utils.findRequiredView(source, R.id.ll_cash_on_delivery_logistics, "field 'mLogisticsLayout' and method 'onClick'");
    target.mLogisticsLayout = Utils.castView(viewLogistics, R.id.ll_cash_on_delivery_logistics, "field 'mLogisticsLayout'", LinearLayout.class);
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    viewLogistics.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards to the same onClick, which must tell the sources
        // apart by view id.
        target.onClick(v);
      }
    });
    target.mDeliveryTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_cash_on_delivery_time_layout, "field 'mDeliveryTimeLayout'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_get_goods_time, "field 'mTime'", TextView.class);
    target.mDoodsBarCode = Utils.findRequiredViewAsType(source, R.id.iv_get_goods_code, "field 'mDoodsBarCode'", ImageView.class);
    target.mDoodsCode = Utils.findRequiredViewAsType(source, R.id.tv_get_goods_code, "field 'mDoodsCode'", TextView.class);
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_cash_on_delivery_goods_list, "field 'mGoodsList'", RecyclerView.class);
    target.mGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_goods_total_price, "field 'mGoodsTotalPrice'", TextView.class);
    // Typed as PriceTextView, so a layout that puts a plain TextView under this id makes the
    // lookup throw.
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_goods_price, "field 'mGoodsPrice'", PriceTextView.class);
    target.mGoodsDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_discount_price, "field 'mGoodsDiscountPrice'", TextView.class);
    target.mDiscountPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_discount_price, "field 'mDiscountPriceLayout'", RelativeLayout.class);
    target.mCourierPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_cash_on_delivery_courier_price_layout, "field 'mCourierPriceLayout'", RelativeLayout.class);
    target.mCourierPrice  = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_courier_price, "field 'mCourierPrice'", PriceTextView.class);
    target.mCancelOrder = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'mCancelOrder'", LinearLayout.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_order_num, "field 'mOrderNum'", TextView.class);
    target.mOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_order_create_time, "field 'mOrderCreateTime'", TextView.class);
    target.mDeliverGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_deliver_goods_time, "field 'mDeliverGoodsTime'", TextView.class);
    target.mOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_order_finish_time, "field 'mOrderFinishTime'", TextView.class);
    target.mOrderCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_on_delivery_order_cancel_time, "field 'mOrderCancelTime'", TextView.class);
    viewIntegral = Utils.findRequiredView(source, R.id.rl_cash_on_delivery_shop_integral_layout, "field 'mIntegralLayout' and method 'onClick'");
    target.mIntegralLayout = Utils.castView(viewIntegral, R.id.rl_cash_on_delivery_shop_integral_layout, "field 'mIntegralLayout'", RelativeLayout.class);
    viewIntegral.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Bound only for its click, with no activity field, so this binding is the only holder of the
    // view.
    viewServiceHotline = Utils.findRequiredView(source, R.id.ll_order_detail_service_hotline, "method 'onClick'");
    viewServiceHotline.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewCancelOrder = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onClick'");
    viewCancelOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewCopy = Utils.findRequiredView(source, R.id.tv_cash_on_delivery_copy, "method 'onClick'");
    viewCopy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    CashOndeliveryOrderDetailActivity target = this.target;
    if (target == null){
      // A second unbind() lands here because the first one set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the activity no longer refers to these views, and any of its code that touches
    // them sees null.
    target.layoutStatusView = null;
    target.mOrderStatus = null;
    target.llDetailHead = null;
    target.mDistribution = null;
    target.mPayWay = null;
    target.mDeliveryName = null;
    target.mDeliveryPhone = null;
    target.mAddress = null;
    target.mLogisticsLayout = null;
    target.mDeliveryTimeLayout = null;
    target.mTime = null;
    target.mDoodsBarCode = null;
    target.mDoodsCode = null;
    target.mGoodsList = null;
    target.mGoodsTotalPrice = null;
    target.mGoodsPrice = null;
    target.mGoodsDiscountPrice = null;
    target.mDiscountPriceLayout = null;
    target.mCourierPriceLayout = null;
    target.mCourierPrice = null;
    target.mCancelOrder = null;
    target.mOrderNum = null;
    target.mOrderCreateTime = null;
    target.mDeliverGoodsTime = null;
    target.mOrderFinishTime = null;
    target.mOrderCancelTime = null;
    target.mIntegralLayout = null;

    // Listeners are removed so a late click can no longer call onClick on the unbound activity.
    viewLogistics.setOnClickListener(null);
    viewLogistics = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewServiceHotline.setOnClickListener(null);
    viewServiceHotline = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
