/*
 * Binds membership card rows: level, member number, drugstore name, monthly and weekly member days
 * and points, each read from a MembershipCardBean and checked for null or empty before display.
 */
package com.normeno.app.ykq.ui.adapter.personal;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.MembershipCardBean;

import java.util.List;

/**
 * 会员卡
 */
public class MembershipCardAdapter extends BaseQuickAdapter<MembershipCardBean, BaseViewHolder> {

    public MembershipCardAdapter(@Nullable List<MembershipCardBean> data) {
        super(R.layout.item_membership_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembershipCardBean item) {
        bindCard(helper, item);
    }

    /**
     * 绑定卡号详情信息
     */
    protected void bindCard(BaseViewHolder helper, MembershipCardBean item) {
        //会员等级
        if (!TextUtils.isEmpty(item.getMemberLevel())) {
            helper.setText(R.id.tv_membership_card_level, item.getMemberLevel());
        } else {
            // Each empty field is reset to an empty string because row views are recycled and
            // would otherwise keep the prior card's values.
            helper.setText(R.id.tv_membership_card_level, "");
        }
        //会员编号
        if (!TextUtils.isEmpty(item.getMemberNumber())) {
            // The number gets a fixed prefix, e.g. 1024 shows as NO.1024.
            helper.setText(R.id.tv_membership_card_num, "NO." + item.getMemberNumber());
        } else {
            helper.setText(R.id.tv_membership_card_num, "");
        }
        //药店名称
        if (!TextUtils.isEmpty(item.getDrugstoreName())) {
            helper.setText(R.id.tv_membership_card_drug_store_name, item.getDrugstoreName());
        } else {
            helper.setText(R.id.tv_membership_card_drug_store_name, "");
        }
        //每月会员日
        if (!TextUtils.isEmpty(item.getMonthMembersDay())) {
            // The day value is substituted into the month_membership_time_x string resource, and
            // the weekly line below works the same way with week_membership_time_x.
            helper.setText(R.id.tv_membership_card_month, mContext.getString(R.string.month_membership_time_x, item.getMonthMembersDay()));
        } else {
            helper.setText(R.id.tv_membership_card_month, "");
        }
        //每周会员日
        if (!TextUtils.isEmpty(item.getWeekMembersDay())) {
            helper.setText(R.id.tv_membership_card_week, mContext.getString(R.string.week_membership_time_x, item.getWeekMembersDay()));
        } else {
            helper.setText(R.id.tv_membership_card_week, "");
        }
        //积分
        if (!TextUtils.isEmpty(item.getMemberShipPoint())) {
            helper.setText(R.id.tv_membership_card_integral, mContext.getString(R.string.integral_x, item.getMemberShipPoint()));
        } else {
            // Points are never blank: a null or empty value is formatted as 0 through integral_x,
            // unlike the other fields, which clear to empty.
            helper.setText(R.id.tv_membership_card_integral, mContext.getString(R.string.integral_x, "0"));
        }
    }
}
