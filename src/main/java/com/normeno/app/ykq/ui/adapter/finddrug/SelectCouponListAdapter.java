/*
 * Renders the coupons a user can pick from, one item_my_discount_coupon card per CouponBean. For
 * each bound row, convertCoupon sets the outer margins, then the amount: a discount factor for
 * discount coupons and a cash value otherwise. It then fills in the threshold, name, dates and
 * type label, colours the card by whether the coupon can be used, and shows the check mark only on
 * the coupon whose id equals selectedId. The cash amount goes through setPriceText, which calls
 * formatPrice to drop an all-zero fraction before sizing the digits and the currency sign
 * differently.
 */
package com.normeno.app.ykq.ui.adapter.finddrug;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.normeno.app.ykq.bean.personal.MyDiscountCouponRequestBean;
import com.normeno.app.ykq.widget.coupon.CouponView;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.DensityUtils;
import com.normeno.lib.widgets.dialog.ValueCallback;

import java.util.List;

public class SelectCouponListAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Assigned only in the constructor, so the check mark follows the id given when the adapter
     * was created.
     */
    private int selectedId;//当前选中 优惠券Id
    private ValueCallback listener;

    public SelectCouponListAdapter(@Nullable List<CouponBean> data, int selectedId, ValueCallback listener) {
        super(R.layout.item_my_discount_coupon, data);
        this.selectedId = selectedId;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        convertCoupon(helper, item);
    }

    protected void convertCoupon(BaseViewHolder helper, CouponBean item) {
        //背景
        LinearLayout rootView = helper.getView(R.id.rootView);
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
        //优惠券状态
        ImageView iv_status_logo = helper.getView(R.id.iv_status_logo);
        //立即使用
        TextView tv_toUse = helper.getView(R.id.tv_toUse);
        //优惠券左边
        CouponView coupon_left = helper.getView(R.id.coupon_left);
        //优惠券不可用原因
        TextView tv_disable = helper.getView(R.id.tv_diable_reason);
        //选中状态
        ImageView iv_select = helper.getView(R.id.iv_coupon_check);


        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // Every row gets 10dp on the left, top and right, and only the last row also gets 10dp
        // below, so the gaps between cards come from the top margins alone. Both branches set all
        // four values because rows are recycled, and a row that was once last must lose its bottom
        // margin.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            params.setMargins(DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), DensityUtils.dp2px(10f));
        } else {
            params.setMargins(DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), 0);
        }
        //金额，折扣券显示折扣
        if ("2".equals(item.getCouponDiscountWay())) {
            Spannable discountSS = new SpannableString(item.getCouponDiscountFactorStr() + "折");
            discountSS.setSpan(new AbsoluteSizeSpan(14, true), discountSS.length() - 1, discountSS.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_price, discountSS);
        } else {
            setPriceText("" + item.getCouponCash(), tv_price);
        }
        //优惠券使用规则
        if (item.getCouponUseLimit().doubleValue() == 0.0) {
            helper.setText(R.id.tv_useRule, "无门槛使用");
        } else {
            helper.setText(R.id.tv_useRule, String.format(AppContextHolder.getAppContext().getString(R.string.coupon_x_can_use), item.getCouponUseLimit() + ""));
        }
        //优惠券名称
        tv_name.setText(item.getCouponName());

        //优惠券使用期限
        tv_date.setText("有效日期:" + item.getCouponUseStartDate() + "-" + item.getCouponUseEndDate());

        //优惠券类型
        if (!TextUtils.isEmpty(item.getCouponType())) {
            tv_type.setVisibility(View.VISIBLE);
            switch (item.getCouponType().trim()) {
                case "CURRENCY":
                    tv_type.setText("通用券");
                    break;
                case "GOODS":
                    tv_type.setText("商品券");
                    break;
                case "NEWPEOPLE":
                    tv_type.setText("新人券");
                    break;
            }
        } else {
            tv_type.setVisibility(View.GONE);
        }

        // Both views are hidden at the start of every bind so a recycled row never keeps them
        // visible.
        tv_toUse.setVisibility(View.GONE);
        iv_status_logo.setVisibility(View.GONE);
        if (item.isCanUse()) {
            // Usable coupons get a two-colour left side, dark name text and the red type tag;
            // unusable ones get a single grey, grey text, the grey tag and the reason from
            // getUseMsg.
            coupon_left.setBackgroundColors(new int[]{Color.parseColor("#09C1CB"), Color.parseColor("#05D9A0")});
            tv_name.setTextColor(ColorUtils.getColor(mContext, R.color.text_color_292626));

            tv_type.setBackgroundResource(R.drawable.shape_bg_red_radius4);
            tv_disable.setText("");
        } else {
            coupon_left.setBackgroundColors(new int[]{Color.parseColor("#CACACA")});
            tv_name.setTextColor(ColorUtils.getColor(mContext, R.color.text_color_8A8080));
            tv_type.setBackgroundResource(R.drawable.shape_bg_gray_radius4);
            tv_disable.setText("不可用原因：" + item.getUseMsg());
        }

        if (selectedId == item.getId()) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
    }

    public interface CouponSelectListener {
        void onCouponSelected(MyDiscountCouponRequestBean.Data_ data);
    }

    /**
     * Sizes are in dp: the number spans 32dp and the single "元" after it 16dp, so for "20" the
     * spans are 0–2 and 2–3.
     */
    private void setPriceText(String priceText, TextView tv_price) {
        priceText = formatPrice(priceText);
        Spannable priceSS = new SpannableString(priceText + "元");
        priceSS.setSpan(new AbsoluteSizeSpan(32, true), 0, priceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        priceSS.setSpan(new AbsoluteSizeSpan(16, true), priceText.length(), priceText.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price.setText(priceSS);
    }

    // 小数部分为 0 时去掉小数
    private String formatPrice(String priceText) {
        // The string is split on a literal dot. "20.00" gives a fraction of 0 and returns "20";
        // "20.50" gives 50 and is returned as is; "20" has no fraction and is returned unchanged.
        String[] split = priceText.split("\\.");
        int decimal = 0;
        if (split.length >= 2) {
            try {
                // If the fraction does not parse as an integer, the exception is printed and
                // decimal stays 0, so only the integer part is returned.
                decimal = Integer.parseInt(split[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (decimal <= 0 && split.length > 1) {
                return split[0];
            }
        }
        return priceText;
    }

}
