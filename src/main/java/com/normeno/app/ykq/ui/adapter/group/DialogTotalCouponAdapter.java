/*
 * Lists the coupons that can be applied to an order, using the same item_confirm_order_coupon card
 * layout. A CouponBean with id -1 is a sentinel row: its card is hidden, and a no-coupon button
 * passes that item to the ValueCallback when tapped. Other rows show the amount, threshold, name,
 * use-date range and type. A usable coupon gets a red left side and no reason text; otherwise the
 * row shows the can't-use drawable and the reason from getUseMsg. The check mark is turned on for
 * a usable coupon whose isCheck is true.
 */
package com.normeno.app.ykq.ui.adapter.group;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.CouponBean;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.widgets.dialog.ValueCallback;

import java.util.List;

public class DialogTotalCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Receives the sentinel item when the no-coupon button is pressed; this adapter does not call
     * it for ordinary coupon rows.
     */
    ValueCallback listener;

    public DialogTotalCouponAdapter(@Nullable List<CouponBean> data, ValueCallback listener) {
        super(R.layout.item_confirm_order_coupon, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        convertCoupon(helper, item);
    }

    protected void convertCoupon(BaseViewHolder helper, CouponBean item) {
        // id 为 -1 的条目表示"不使用优惠券"
        if (item.getId() == -1) {
            helper.getView(R.id.rootView).setVisibility(View.GONE);
            helper.getView(R.id.bt_no_use_coupon).setVisibility(View.VISIBLE);
            // The listener is attached on every bind, so a click always reports the item currently
            // bound to this row.
            helper.getView(R.id.bt_no_use_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.accept(item);
                }
            });
        } else {
            helper.getView(R.id.rootView).setVisibility(View.VISIBLE);
            helper.getView(R.id.bt_no_use_coupon).setVisibility(View.GONE);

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
            //优惠券不可用原因
            TextView tv_disable = helper.getView(R.id.tv_diable_reason);
            //选中状态
            ImageView iv_select = helper.getView(R.id.iv_coupon_check);

            //金额
            String priceText = BigDecimalUtils.formatOptionalDecimals(item.getCouponCash().doubleValue());
            // Sizing matches the claim dialog: the number at 32dp, then 16dp for the single "元"
            // that follows, so for "5" the spans cover 0–1 and 1–2.
            Spannable priceSS = new SpannableString(priceText + "元");
            priceSS.setSpan(new AbsoluteSizeSpan(32, true), 0, priceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceSS.setSpan(new AbsoluteSizeSpan(16, true), priceText.length(), priceText.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_price.setText(priceSS);
            //优惠券使用规则
            tv_useRule.setText("满" + BigDecimalUtils.formatOptionalDecimals(item.getCouponUseLimit().doubleValue()) + "元可用");
            //优惠券名称
            tv_name.setText(item.getCouponName());

            //可用状态的切换
            if (item.isCanUse()) {
                // The use button stays hidden in both states; only the left background and the
                // reason line differ.
                tv_toUse.setVisibility(View.GONE);
                coupon_left.setBackgroundResource(R.color.color_E02E24);
                tv_disable.setText("");
                if (item.isCheck()) {
                    iv_select.setVisibility(View.VISIBLE);
                }
            } else {
                tv_toUse.setVisibility(View.GONE);
                tv_toUse.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.shape_medicine_detail_coupon));
                coupon_left.setBackground(AppContextHolder.getContext().getResources().getDrawable(R.drawable.icon_coupon_left_cantuse));
                tv_disable.setText("不可用原因：" + item.getUseMsg());
            }


            //优惠券使用期限
            tv_date.setText("有效日期:" + item.getCouponUseStartDate() + "-" + item.getCouponUseEndDate());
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
            } else {
                tv_type.setVisibility(View.GONE);
            }
        }
    }

}
