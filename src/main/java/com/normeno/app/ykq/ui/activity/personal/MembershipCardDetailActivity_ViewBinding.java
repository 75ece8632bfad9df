/*
 * Binds MembershipCardDetailActivity's annotated fields and its click handler to views found by
 * id. The constructor looks up every view under the given root, fails if one is missing or has the
 * wrong type, and wires a debounced listener to onClick. unbind nulls those fields and removes the
 * listener. It may run only once.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class MembershipCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private MembershipCardDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewGetMoreIntegral;

  @UiThread
  public MembershipCardDetailActivity_ViewBinding(MembershipCardDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipCardDetailActivity_ViewBinding(final MembershipCardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type. The quoted text names
    // the field in that error.
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_membership_card_detail, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cart_detail_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_card_detail_portrait, "field 'mUserPortrait'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_user_name, "field 'mUserName'", TextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_num, "field 'mCardNum'", TextView.class);
    target.mDrugStoreName = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_drug_store_name, "field 'mDrugStoreName'", TextView.class);
    target.mIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_integral_num, "field 'mIntegralNum'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_user_level, "field 'mUserLevel'", TextView.class);
    target.mIntegralRule = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_integral_rule, "field 'mIntegralRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_detail_get_more_integral, "method 'onClick'");
    viewGetMoreIntegral = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before
    // forwarding to onClick.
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
    MembershipCardDetailActivity target = this.target;
    // A second unbind fails here instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusViewLayout = null;
    target.mRecyclerView = null;
    target.mUserPortrait = null;
    target.mUserName = null;
    target.mCardNum = null;
    target.mDrugStoreName = null;
    target.mIntegralNum = null;
    target.mUserLevel = null;
    target.mIntegralRule = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewGetMoreIntegral.setOnClickListener(null);
    viewGetMoreIntegral = null;
  }
}
