/*
 * ButterKnife-style binder for OwnerApplyGroupFrgment. The constructor looks up each annotated
 * view by id in the inflated layout and assigns it to the fragment's field. unbind() clears all of
 * those fields and the binder's own target reference, which makes the binder single-use.
 */
package com.normeno.app.ykq.ui.fragment.wantgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.ykq.banner.Banner;

/**
 * Holds the fragment only between construction and unbind(); a null target marks the bindings as
 * already cleared.
 */
public class OwnerApplyGroupFrgment_ViewBinding implements Unbinder {
  private OwnerApplyGroupFrgment target;

  @UiThread
  public OwnerApplyGroupFrgment_ViewBinding(OwnerApplyGroupFrgment target, View source) {
    this.target = target;

    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_owner_apply, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_owner_apply_group_bottom, "field 'mBottomLayout'", LinearLayout.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.tv_gowner_apply_group_apply, "field 'mShare'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.sv_owner_apply_group_content, "field 'mContentLayout'", ScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_owner_apply_group, "field 'mBanner'", Banner.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_owner_apply_group_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_owner_apply_group_progress_num, "field 'mProgressNum'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_owner_apply_groupl_name, "field 'mName'", TextView.class);
    target.mGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_owner_apply_group_price, "field 'mGroupPrice'", TextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_owner_apply_group_original_price, "field 'mOriginalPrice'", TextView.class);
    target.mBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_owner_apply_buy_count, "field 'mBuyCount'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.tv_owner_apply_group_shop_name, "field 'mShopName'", TextView.class);
    target.mGroupShopLayout = Utils.findRequiredViewAsType(source, R.id.ll_owner_apply_group_shop, "field 'mGroupShopLayout'", LinearLayout.class);
    target.mApplyRankNum = Utils.findRequiredViewAsType(source, R.id.tv_owner_apply_rank_num, "field 'mApplyRankNum'", TextView.class);
    target.mShareNum = Utils.findRequiredViewAsType(source, R.id.tv_owner_apply_share_num, "field 'mShareNum'", TextView.class);
    target.mEmpty_Apply = Utils.findRequiredViewAsType(source, R.id.ll_owner_apply_group_bottom_empty, "field 'mEmpty_Apply'", LinearLayout.class);
    // mLine is declared as a plain View, so no type check or cast is needed here.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.mTips2 = Utils.findRequiredViewAsType(source, R.id.ll_owner_apply_group_tips_2, "field 'mTips2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerApplyGroupFrgment target = this.target;
    // A second call to unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binder stops referencing the fragment even if
    // a later step fails.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no destroyed views
    // after its view is torn down.
    target.mStatusViewLayout = null;
    target.mBottomLayout = null;
    target.mShare = null;
    target.mContentLayout = null;
    target.mBanner = null;
    target.mProgressBar = null;
    target.mProgressNum = null;
    target.mName = null;
    target.mGroupPrice = null;
    target.mOriginalPrice = null;
    target.mBuyCount = null;
    target.mShopName = null;
    target.mGroupShopLayout = null;
    target.mApplyRankNum = null;
    target.mShareNum = null;
    target.mEmpty_Apply = null;
    target.mLine = null;
    target.mTips2 = null;
  }
}
