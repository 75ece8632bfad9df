/*
 * Displays claimable coupons, one item_confirm_order_coupon card per CouponBean. Each bind hides
 * the status logo, writes the amount as a large number with a smaller currency sign, and fills in
 * the spending threshold and the name. It then switches the action text and the left-side
 * background by isCanPull. Validity is shown either as a day count after claiming or as a date
 * range, and the type tag maps the CURRENCY, GOODS and NEWPEOPLE codes to labels.
 */
package com.normeno.app.ykq.ui.adapter.group;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;

import java.util.List;

public class DialogCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public DialogCouponAdapter(@Nullable List<CouponBean> data) {
        super(R.layout.item_confirm_order_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        convertCoupon(helper, item);
    }

    protected void convertCoupon(BaseViewHolder helper, CouponBean item) {
        //优惠券状态  已领取 --- 不可用
        helper.getView(R.id.iv_status_logo).setVisibility(View.GONE);
        //金额
        TextView tv_price = helper.getView(R.id.tv_price);
        //优惠券使用规则
        TextView tv_useRule = helper.getView(R.id.tv_useRule);
        //优惠券标签
        TextView tv_type = helper.getView(R.id.tv_type);
        //优惠券名称
        TextView tv_name = helper.getView(R.id.tv_name);
        //优惠券使用日期
        TextView tv_date = helper.getView(R.id.tv_date);
        //立即使用
        TextView tv_toUse = helper.getView(R.id.tv_toUse);
        //优惠券左边
        LinearLayout coupon_left = helper.getView(R.id.ll_coupon_left);

        //金额
        String priceText = BigDecimalUtils.formatOptionalDecimals(item.getCouponCash().doubleValue());
        // The number takes 32dp and the trailing "元" 16dp. Both amounts go through
        // BigDecimalUtils.formatOptionalDecimals, and getCouponCash and getCouponUseLimit must be
        // non-null for the doubleValue calls.
        Spannable priceSS = new SpannableString(priceText + "元");
        priceSS.setSpan(new AbsoluteSizeSpan(32, true), 0, priceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        priceSS.setSpan(new AbsoluteSizeSpan(16, true), priceText.length(), priceText.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price.setText(priceSS);
        //优惠券使用规则
        tv_useRule.setText("满" + BigDecimalUtils.formatOptionalDecimals(item.getCouponUseLimit().doubleValue()) + "元可用");
        //优惠券名称
        tv_name.setText(item.getCouponName());

        //领取状态的切换
        if (item.isCanPull()) {
            tv_toUse.setText("立即领取");
            tv_toUse.setBackgroundResource(R.drawable.shape_bg_red_radius25);
            coupon_left.setBackgroundResource(R.color.color_E02E24);
        } else {
            tv_toUse.setText("已领取");
            tv_toUse.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.shape_medicine_detail_coupon));
            coupon_left.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.icon_coupon_left_cantuse));
        }

        //领取后多少天有效
        if (item.getCouponExpiryDay() != 0) {
            tv_date.setText("领取后" + item.getCouponExpiryDay() + "天内有效");
        } else {
            tv_date.setText("有效日期:" + item.getCouponExpiryStartDate() + "-" + item.getCouponExpiryEndDate());
        }
        //优惠券类型
        tv_type.setText("通用券");
        if (!TextUtils.isEmpty(item.getCouponType())) {
            tv_type.setVisibility(View.VISIBLE);
            if (item.getCouponType().trim().equals("CURRENCY")) {
                tv_type.setText("通用券");
            } else if (item.getCouponType().trim().equals("GOODS")) {
                tv_type.setText("商品券");
            } else if (item.getCouponType().trim().equals("NEWPEOPLE")) {
                tv_type.setText("新人券");
            }
        }

    }

}
