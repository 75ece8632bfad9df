/*
 * Binds the medicine detail screen's layout views onto the activity's fields and routes four
 * clickable areas to the activity's single onClick handler. The constructor looks up each view by
 * resource id under a root view, stores it on the target, and keeps its own reference to every
 * view that gets a click listener. unbind reverses this: it clears the target's fields and
 * detaches those listeners, and it can run only once per binding. Every lookup is required, so the
 * layout must contain all of these ids.
 */
package com.normeno.app.ykq.ui.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.widget.marquee.MarqueeView;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.ykq.banner.Banner;

public class MedicineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private MedicineDetailActivity target;

  /**
   * Listener-bearing views are kept here so unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View purchaseView;

  private View couponView;

  private View attentionView;

  private View shareView;

  @UiThread
  public MedicineDetailActivity_ViewBinding(MedicineDetailActivity target) {
    // With no explicit root, the whole window's decor view is searched, so ids anywhere in the
    // activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineDetailActivity_ViewBinding(final MedicineDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field if the id is missing or
    // the view is not of the requested class, so a layout change surfaces at bind time rather than
    // as a later null.
    target.tv_medicine_name = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tv_medicine_name'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_insurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tv_insurance'", TextView.class);
    target.tv_group_pric = Utils.findRequiredViewAsType(source, R.id.tv_group_pric, "field 'tv_group_pric'", TextView.class);
    target.tv_pric = Utils.findRequiredViewAsType(source, R.id.tv_pric, "field 'tv_pric'", TextView.class);
    target.tv_already_achieve = Utils.findRequiredViewAsType(source, R.id.tv_already_achieve, "field 'tv_already_achieve'", TextView.class);
    target.tv_label_1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tv_label_1'", TextView.class);
    target.tv_label_2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tv_label_2'", TextView.class);
    target.tv_label_3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tv_label_3'", TextView.class);
    target.tv_coupon_1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tv_coupon_1'", TextView.class);
    target.tv_coupon_2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tv_coupon_2'", TextView.class);
    target.tv_coupon_3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_3, "field 'tv_coupon_3'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.iv_drug_photo = Utils.findRequiredViewAsType(source, R.id.iv_drug_photo, "field 'iv_drug_photo'", ImageView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    // The view is fetched untyped first because it serves two purposes: it is cast into the field
    // and it also gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase' and method 'onClick'");
    target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    purchaseView = view;
    // The listener is a debouncing one, so rapid repeat taps are suppressed before they reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four click areas call the same onClick, so the activity must tell them apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
    target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_pric = Utils.findRequiredViewAsType(source, R.id.ll_pric, "field 'll_pric'", LinearLayout.class);
    target.ll_count_down = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'll_count_down'", LinearLayout.class);
    target.tv_count_down_label = Utils.findRequiredViewAsType(source, R.id.tv_count_down_label, "field 'tv_count_down_label'", TextView.class);
    target.tv_money_mark = Utils.findRequiredViewAsType(source, R.id.tv_money_mark, "field 'tv_money_mark'", TextView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", TextView.class);
    target.tv_mins = Utils.findRequiredViewAsType(source, R.id.tv_mins, "field 'tv_mins'", TextView.class);
    target.tv_seconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
    target.ll_supports = Utils.findRequiredViewAsType(source, R.id.ll_supports, "field 'll_supports'", LinearLayout.class);
    target.ll_supports_2 = Utils.findRequiredViewAsType(source, R.id.ll_supports_2, "field 'll_supports_2'", LinearLayout.class);
    target.ll_support_4 = Utils.findRequiredViewAsType(source, R.id.ll_support_4, "field 'll_support_4'", LinearLayout.class);
    target.tv_support_1 = Utils.findRequiredViewAsType(source, R.id.tv_support_1, "field 'tv_support_1'", TextView.class);
    target.tv_support_2 = Utils.findRequiredViewAsType(source, R.id.tv_support_2, "field 'tv_support_2'", TextView.class);
    target.tv_support_3 = Utils.findRequiredViewAsType(source, R.id.tv_support_3, "field 'tv_support_3'", TextView.class);
    target.tv_support_4 = Utils.findRequiredViewAsType(source, R.id.tv_support_4, "field 'tv_support_4'", TextView.class);
    target.tv_support_5 = Utils.findRequiredViewAsType(source, R.id.tv_support_5, "field 'tv_support_5'", TextView.class);
    target.tv_coupon_login = Utils.findRequiredViewAsType(source, R.id.tv_coupon_login, "field 'tv_coupon_login'", TextView.class);
    target.ll_drug_photo = Utils.findRequiredViewAsType(source, R.id.ll_drug_photo, "field 'll_drug_photo'", LinearLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'mMarqueeView'", MarqueeView.class);
    // Field names and ids differ here (mStatusView from svl_group_status, and below mWebView from
    // webview); the error text uses the field name.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.svl_group_status, "field 'mStatusView'", StatusViewLayout.class);
    target.round_textview = Utils.findRequiredViewAsType(source, R.id.round_textview, "field 'round_textview'", TextView.class);
    target.ll_countdown_time = Utils.findRequiredViewAsType(source, R.id.ll_countdown_time, "field 'll_countdown_time'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // ll_attention and ll_share have no field on the activity; they are only click targets, so
    // this binding's private reference is the only one held.
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onClick'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field set by the constructor and removes the click listeners. It must be called
   * at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    MedicineDetailActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even if a later step throws, the binding is already
    // marked as unbound.
    this.target = null;

    target.tv_medicine_name = null;
    target.banner = null;
    target.tv_insurance = null;
    target.tv_group_pric = null;
    target.tv_pric = null;
    target.tv_already_achieve = null;
    target.tv_label_1 = null;
    target.tv_label_2 = null;
    target.tv_label_3 = null;
    target.tv_coupon_1 = null;
    target.tv_coupon_2 = null;
    target.tv_coupon_3 = null;
    target.tv_rule = null;
    target.iv_drug_photo = null;
    target.iv_attention = null;
    target.tv_attention = null;
    target.tv_purchase = null;
    target.ll_coupon = null;
    target.ll_pric = null;
    target.ll_count_down = null;
    target.tv_count_down_label = null;
    target.tv_money_mark = null;
    target.tv_days = null;
    target.tv_hours = null;
    target.tv_mins = null;
    target.tv_seconds = null;
    target.ll_supports = null;
    target.ll_supports_2 = null;
    target.ll_support_4 = null;
    target.tv_support_1 = null;
    target.tv_support_2 = null;
    target.tv_support_3 = null;
    target.tv_support_4 = null;
    target.tv_support_5 = null;
    target.tv_coupon_login = null;
    target.ll_drug_photo = null;
    target.mMarqueeView = null;
    target.mStatusView = null;
    target.round_textview = null;
    target.ll_countdown_time = null;
    target.mWebView = null;

    // Detaching the listeners drops the anonymous listener objects, which hold the final target
    // reference, so the views no longer keep the activity reachable.
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
