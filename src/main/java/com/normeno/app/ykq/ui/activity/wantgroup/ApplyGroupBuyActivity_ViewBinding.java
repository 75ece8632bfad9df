/*
 * Binds twelve views of the group-buy apply layout to the activity's fields and clears them again
 * in unbind. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the
 * view is of another type. No listeners are attached here; the activity sets its own click and
 * text listeners in initViews. unbind works once only: it clears the target first, so a second
 * call throws.
 */
package com.normeno.app.ykq.ui.activity.wantgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.ykq.banner.Banner;

public class ApplyGroupBuyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards.
   */
  private ApplyGroupBuyActivity target;

  @UiThread
  public ApplyGroupBuyActivity_ViewBinding(ApplyGroupBuyActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyGroupBuyActivity_ViewBinding(ApplyGroupBuyActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails here rather than later.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_apply_group_buy, "field 'mBanner'", Banner.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_apply_group_buy_name, "field 'mName'", TextView.class);
    target.mGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_group_buy_group_price, "field 'mGroupPrice'", TextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_group_buy_original_price, "field 'mOriginalPrice'", TextView.class);
    target.mShowChannelName = Utils.findRequiredViewAsType(source, R.id.tv_apply_group_buy_channel, "field 'mShowChannelName'", TextView.class);
    target.mBuyNum = Utils.findRequiredViewAsType(source, R.id.et_apply_group_buy_num, "field 'mBuyNum'", EditText.class);
    target.mShowShopName = Utils.findRequiredViewAsType(source, R.id.tv_apply_group_buy_shop, "field 'mShowShopName'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.tv_apply_group_buy_submit, "field 'mSubmit'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_apply_group_buy_bottom, "field 'mBottomLayout'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.sv_group_medicine_detail_content, "field 'mContentLayout'", ScrollView.class);
    target.mSelectChannel = Utils.findRequiredViewAsType(source, R.id.rl_select_channel, "field 'mSelectChannel'", RelativeLayout.class);
    target.mSelectShop = Utils.findRequiredViewAsType(source, R.id.rl_apply_group_select_shop, "field 'mSelectShop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the target reference is reset.
    ApplyGroupBuyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, activity code touching any of these fields sees null.
    target.mBanner = null;
    target.mName = null;
    target.mGroupPrice = null;
    target.mOriginalPrice = null;
    target.mShowChannelName = null;
    target.mBuyNum = null;
    target.mShowShopName = null;
    target.mSubmit = null;
    target.mBottomLayout = null;
    target.mContentLayout = null;
    target.mSelectChannel = null;
    target.mSelectShop = null;
  }
}
