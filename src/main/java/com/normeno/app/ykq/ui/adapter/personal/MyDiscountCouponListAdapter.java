/*
 * Renders one tab of the user's coupon list, where the status passed at construction decides the
 * style of every row. Each bind sets the row's margins, formats the face value with spans as
 * either a discount rate or a cash amount, and fills the use threshold, name, validity text and
 * type label. It then sets up the use button and the status badge. Cash values pass through
 * trimCashDecimal so a whole amount loses its zero fraction, and taps on the use button hand the
 * coupon item to the CouponUseListener.
 */
package com.normeno.app.ykq.ui.adapter.personal;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.MyDiscountCouponRequestBean;
import com.normeno.app.ykq.widget.coupon.CouponView;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.DensityUtils;

import java.util.List;

/**
 * 我的优惠券-列表适配器
 */
public class MyDiscountCouponListAdapter extends BaseQuickAdapter<MyDiscountCouponRequestBean.Data_, BaseViewHolder> {

    /**
     * Implemented by the host to act on a coupon whose use button was tapped.
     */
    public interface CouponUseListener {
        void onUse(MyDiscountCouponRequestBean.Data_ item);
    }

    private CouponUseListener listener;
    /**状态 NOTUSED未使用,EXPIRED已过期,ALREADYUSED已使用*/
    private String status;

    /**
     * The status is fixed for the adapter's lifetime, so one instance serves a single tab, and
     * showing another status needs a new adapter.
     */
    public MyDiscountCouponListAdapter(@Nullable List<MyDiscountCouponRequestBean.Data_> data, String status, CouponUseListener listener) {
        super(R.layout.item_my_discount_coupon, data);
        this.status = status;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDiscountCouponRequestBean.Data_ item) {
        bindCoupon(helper,item);
    }

    /**
     * 绑定数据
     */
    protected void bindCoupon(BaseViewHolder helper, MyDiscountCouponRequestBean.Data_ item) {
        LinearLayout rootView = helper.getView(R.id.rootView);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvUseRule = helper.getView(R.id.tv_useRule);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDateRange = helper.getView(R.id.tv_date);
        ImageView statusLogo = helper.getView(R.id.iv_status_logo);
        TextView btnUse = helper.getView(R.id.tv_toUse);
        CouponView cvLeft=helper.getView(R.id.coupon_left);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // Every row has 10dp top and side margins, and only the last row also gets a 10dp bottom
        // margin. Spacing between rows therefore comes from top margins alone, and the list still
        // ends with a gap.
        if (helper.getLayoutPosition() == getItemCount() - 1) {//最后一项
            lp.setMargins(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
        } else {
            lp.setMargins(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), 0);
        }
        //优惠价格
        if ("2".equals(item.getCouponDiscountWay())) {
            // Way "2" is a discount rate: e.g. "8.5" becomes "8.5折" with only the final 折
            // character sized to 14sp. Any other way is treated as cash.
            Spannable str = new SpannableString(item.getCouponDiscountFactorStr() + "折");
            str.setSpan(new AbsoluteSizeSpan(14, true), str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_price, str);
        } else {//现金
           setCashPrice(item.getCouponCash(),tvPrice);
        }

        //使用条件
        if("0.0".equals(item.getCouponUseLimit())){
            helper.setText(R.id.tv_useRule, "无门槛使用");
        }else {
            helper.setText(R.id.tv_useRule, String.format(AppContextHolder.getContext().getString(R.string.coupon_x_can_use), item.getCouponUseLimit() + ""));
        }

        //优惠券名称
        tvName.setText(item.getCouponName());
        //有效期
        String date = "有效日期:" + item.getCouponUseStartDate() + item.getCouponUseDateStr() + item.getCouponUseEndDate();
        tvDateRange.setText(date);
        //优惠券类型
        if (!TextUtils.isEmpty(item.getCouponType())) {
            tvType.setVisibility(View.VISIBLE);
            // The type is trimmed before matching, so a padded value like " GOODS " still maps to
            // its label.
            switch (item.getCouponType().trim()) {
                case "CURRENCY"://通用券
                    tvType.setText("通用券");
                    break;
                case "GOODS"://商品卷
                    tvType.setText("商品券");
                    break;
                case "NEWPEOPLE"://新人卷
                    tvType.setText("新人券");
                    break;
            }
        } else {
            tvType.setVisibility(View.GONE);
        }

        //立即使用
        if (item.isCouponTandF()) {
            btnUse.setBackgroundResource(R.drawable.shape_btn_bg_gradient_radius13);
            btnUse.setEnabled(true);
            btnUse.setClickable(true);
            btnUse.setText("去使用");
        } else {
            btnUse.setBackgroundResource(R.drawable.shape_btn_bg_gray_radius13);
            btnUse.setEnabled(false);
            btnUse.setClickable(false);
            btnUse.setText("即将生效");
        }
        //设置各个界面的状态
        switch (status) {
            case "NOTUSED"://未使用
                cvLeft.setBackgroundColors(new int[]{Color.parseColor("#09C1CB"),Color.parseColor("#05D9A0")});
                tvName.setTextColor(ColorUtils.getColor(mContext,R.color.text_color_292626));
                btnUse.setVisibility(View.VISIBLE);
                statusLogo.setVisibility(View.GONE);
                tvType.setBackgroundResource(R.drawable.shape_bg_red_radius4);
                break;
            case "EXPIRED"://已过期
                cvLeft.setBackgroundColors(new int[]{Color.parseColor("#CACACA")});
                tvName.setTextColor(ColorUtils.getColor(mContext,R.color.text_color_8A8080));
                btnUse.setVisibility(View.GONE);
                statusLogo.setVisibility(View.VISIBLE);
                statusLogo.setImageResource(R.drawable.icon_coupon_expired);
                tvType.setBackgroundResource(R.drawable.shape_bg_gray_radius4);
                break;
            case "ALREADYUSED"://已使用
                cvLeft.setBackgroundColors(new int[]{Color.parseColor("#CACACA")});
                tvName.setTextColor(ColorUtils.getColor(mContext,R.color.text_color_8A8080));
                btnUse.setVisibility(View.GONE);
                statusLogo.setVisibility(View.VISIBLE);
                statusLogo.setImageResource(R.drawable.icon_coupon_already_use);
                tvType.setBackgroundResource(R.drawable.shape_bg_gray_radius4);
                break;
        }

        //立即使用
        btnUse.setOnClickListener(v->onUseClick(item,v));
    }

    /**
     * 点击立即使用
     */
    private void onUseClick(MyDiscountCouponRequestBean.Data_ item,View v) {
        listener.onUse(item);
    }

    /**
     * 设置现金价格
     * 整数字体更大
     */
    private void setCashPrice(String couponCash,TextView tvPrice) {
        String cash = "0";
        if (!TextUtils.isEmpty(couponCash)) {
            cash = trimCashDecimal(couponCash);
        }
        Spannable str = new SpannableString(cash + "元");
        // Digits are sized at 32sp and the trailing 元 at 16sp, e.g. "20" gives "20元" with spans
        // over 0..2 and 2..3.
        str.setSpan(new AbsoluteSizeSpan(32, true), 0, cash.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(16, true), cash.length(), cash.length()+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPrice.setText(str);
    }

    /**
     * 去除现金后面.00这样的小数
     */
    private String trimCashDecimal(String couponCash) {
        // split takes a regex, so the dot is escaped. Traces: "20.00" gives fraction 0 and returns
        // "20", "20.50" stays "20.50", and "20" has no fraction and is returned as is. A fraction
        // that fails to parse leaves num at 0, so it is dropped as well.
        String[] decimal = couponCash.split("\\.");
        int num = 0;
        if(decimal.length>=2){
            try {
                num=Integer.parseInt(decimal[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (num<=0&&decimal.length>1){
            couponCash=decimal[0];
        }
        return couponCash;
    }
}
