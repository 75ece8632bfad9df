/*
 * Binds order-history rows of PersonalOrderListBean orders. bindOrder returns without setting any
 * view for a null order or one with no products. Otherwise bindOrderStatus first calls
 * bindOrderHeader, which shows the row, fills the store name and total, hides every button and
 * builds a nested GoodsListAdapter. It then switches on the numeric order status to set the status
 * text and colour and turn specific buttons back on. This call order matters because the header's
 * blanket reset would otherwise undo the status-specific visibility.
 */
package com.normeno.app.ykq.ui.adapter.doctor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.ui.adapter.personal.orders.GoodsListAdapter;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.ColorUtils;

import java.util.List;

public class TakeDrugHistoryAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper, (PersonalOrderListBean.DataBean.UserOrdersVoListBean) item);
    }

    public TakeDrugHistoryAdapter(List data) {
        super(R.layout.item_order_list, data);
    }

    protected void bindOrder(BaseViewHolder helper, final PersonalOrderListBean.DataBean.UserOrdersVoListBean order) {
        if (order == null || order.getYkqOrderProductMedicinesEntities() == null || order.getYkqOrderProductMedicinesEntities().size() <= 0)
            return;

        bindOrderStatus(helper, order);
    }

    private void bindOrderStatus(BaseViewHolder helper, PersonalOrderListBean.DataBean.UserOrdersVoListBean order) {
        bindOrderHeader(helper, order);

        // Status 2 shows the pickup code and time with the visit and contact buttons. Statuses 3,
        // 4, 5, 6 and 9 only change the text and set it grey. Statuses 10 and 11 relabel the total
        // and show the contact button. Any other code, for example 1, hides the whole row.
        switch (order.getOrderStatus()) {
            case 2: //2 待取货
                helper.setText(R.id.tv_order_status, "提货码：" + order.getTicketNumber());
                helper.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_4B92E3));
                helper.setGone(R.id.tv_delivery_time, true);
                helper.setText(R.id.tv_delivery_time, "提货时间：" + order.getDeliveryTime());

                helper.setGone(R.id.view_btn_list, true);
                helper.setGone(R.id.ll_btn_list, true);
                helper.setGone(R.id.tv_to_drugstore, true);// 到店消费
                helper.setGone(R.id.tv_contact_drugstore, true);// 联系药店
                helper.setGone(R.id.tv_invite_friends, false);// 邀请好友
                helper.setGone(R.id.tv_again_open_group, false);// 再次开团.
                break;
            case 3: //3 已完成
                helper.setText(R.id.tv_order_status, "已完成");
                helper.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                break;
            case 4:
            case 5:
            case 6:
                helper.setText(R.id.tv_order_status, "已取消");
                helper.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                break;
            case 9: //9 已退货
                helper.setText(R.id.tv_order_status, "已退货");
                helper.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                break;
            case 10://10 待发货
                helper.setText(R.id.tv_total_price_text, "合计");
                helper.setText(R.id.tv_order_status, "待发货");
                helper.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                helper.setGone(R.id.tv_contact_drugstore, true);
                helper.setGone(R.id.ll_btn_list, true);
                break;
            case 11://11 待收货
                helper.setText(R.id.tv_total_price_text, "合计");
                helper.setText(R.id.tv_order_status, "待收货");
                helper.setTextColor(R.id.tv_order_status, ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                helper.setGone(R.id.tv_contact_drugstore, true);
                helper.setGone(R.id.ll_btn_list, true);
                break;

            default:
                // 隐藏item
                helper.setGone(R.id.ll_item_layout, false);
                break;
        }
    }

    private void bindOrderHeader(BaseViewHolder helper, PersonalOrderListBean.DataBean.UserOrdersVoListBean order) {
        // The row is made visible first because a reused view may have been hidden by the default
        // case on an earlier bind.
        helper.setGone(R.id.ll_item_layout, true);
        helper.setText(R.id.tv_drugstore_name, order.getDrugstoreName());

        // Only the value 1 marks a medicare order; it is passed down to the goods list.
        final boolean isMedicare = order.getIsMedicare() == 1;
        // The countdown is non-zero only for a PURCHASEORDER in status 1; for example, an ONLINE
        // order or a status-2 purchase order gets 0.
        final long countDown = (!order.getOrderType().equals("PURCHASEORDER") || order.getOrderStatus() != 1) ? 0 : order.getCountDown();

        // Delivery time starts hidden and is shown again only by the status-2 case.
        helper.setGone(R.id.tv_delivery_time, false);

        helper.setText(R.id.tv_total_price, BigDecimalUtils.formatTwoDecimals(order.getTotalPrice()));

        // item的点击事件
        helper.addOnClickListener(R.id.tv_to_drugstore,// 到店消费
                R.id.tv_contact_drugstore,// 联系药店
                R.id.tv_invite_friends,// 邀请好友
                R.id.tv_again_open_group);// 再次开团.
        // All button views start hidden so that only the status switch decides which ones appear
        // on this row.
        helper.setGone(R.id.view_btn_list, false);
        helper.setGone(R.id.ll_btn_list, false);
        helper.setGone(R.id.tv_to_drugstore, false);// 到店消费
        helper.setGone(R.id.tv_contact_drugstore, false);// 联系药店
        helper.setGone(R.id.tv_invite_friends, false);// 邀请好友
        helper.setGone(R.id.tv_again_open_group, false);// 再次开团.
        helper.setGone(R.id.rv_head_list, false);

        //商品列表
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        //订单类型为空或不是ONLINE
        final boolean notOnline = TextUtils.isEmpty(order.getOrderType()) || !order.getOrderType().equals("ONLINE");
        // A new goods adapter is created on every bind. notOnline is true for an empty order type
        // or any type other than "ONLINE".
        GoodsListAdapter goodsListAdapter = new GoodsListAdapter(order.getYkqOrderProductMedicinesEntities(), isMedicare, countDown, notOnline);
        // The nested list also gets a new vertical layout manager each bind, replacing any it had
        // from a previous order.
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setAdapter(goodsListAdapter);
    }

}
