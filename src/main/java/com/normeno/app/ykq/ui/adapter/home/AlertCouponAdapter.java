/*
 * Binds each coupon in the list to the home popup's coupon row layout. The adapter's convert
 * passes every row to renderCoupon, which fills in the type, name, spending threshold, value and
 * validity range. It also registers the "to use" button as a child click, so the host receives
 * taps on it through the adapter's item-child-click listener.
 */
package com.normeno.app.ykq.ui.adapter.home;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.home.CouponListBean;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;

import java.util.List;

/**
 * <p>
 * 首页弹窗优惠券adapter
 * </p>
 */
public class AlertCouponAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {
    public AlertCouponAdapter(@Nullable List<CouponListBean> data) {
        super(R.layout.item_home_alert_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean item) {
        renderCoupon(helper, item);
    }

    protected void renderCoupon(BaseViewHolder helper, CouponListBean coupon) {
        // Null or empty text is written as "" rather than skipped, so a recycled row never keeps
        // the previous coupon's text.
        if (!TextUtils.isEmpty(coupon.getCouponTypeDesc())) {
            helper.setText(R.id.tv_home_alert_coupon_type, coupon.getCouponTypeDesc());
        } else {
            helper.setText(R.id.tv_home_alert_coupon_type, "");
        }
        if (!TextUtils.isEmpty(coupon.getCouponName())) {
            helper.setText(R.id.tv_home_alert_coupon_name, coupon.getCouponName());
        } else {
            helper.setText(R.id.tv_home_alert_coupon_name, "");
        }
        // 设置满减金额
        if ("0.00".equals(coupon.getCouponUseLimit())) {
            helper.setText(R.id.tv_home_alert_coupon_use_limit, "无门槛使用");
        } else {
            helper.setText(R.id.tv_home_alert_coupon_use_limit, String.format(AppContextHolder.getContext().getString(R.string.coupon_x_can_use), coupon.getCouponUseLimit() + ""));
        }
        // Discount way "2" shows a discount factor, and any other value, null included, shows a
        // cash amount.
        if ("2".equals(coupon.getCouponDiscountWay())) {
            Spannable discountFactor = new SpannableString(coupon.getCouponDiscountFactorStr() + "折");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            int len = discountFactor.length();
            // The span covers only the last character, the 折 suffix, and sets it to 14dp (true
            // means dip units); for "8.5折", len is 4, so the span runs from 3 to 4.
            discountFactor.setSpan(sizeSpan, len - 1, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_home_alert_coupon_price, discountFactor);
        } else {
            Spannable couponCash = new SpannableString("¥" + BigDecimalUtils.formatTwoDecimals(coupon.getCouponCash()));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            // Indices 0 to 1 resize only the ¥ sign to 14dp, so the amount after it keeps the
            // layout's text size.
            couponCash.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_home_alert_coupon_price, couponCash);
        }
        helper.setText(R.id.tv_home_alert_coupon_time, coupon.getCouponExpiryStartDate() + "—" + coupon.getCouponExpiryEndDate());
        helper.addOnClickListener(R.id.tv_to_use);
    }
}
