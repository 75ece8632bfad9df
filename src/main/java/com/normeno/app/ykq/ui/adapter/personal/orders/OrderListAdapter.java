/*
 * Lists a user's orders, one card per order, and picks the status text, status colour, price label
 * and visible buttons from the order type and a numeric status. bindOrder sends each order to
 * bindOnlineOrder or bindPurchaseOrder. Each of those first calls bindOrderHeader, which shows the
 * card, hides every button, the delivery time and the avatar row, then binds a nested
 * GoodsListAdapter. The status switch that follows shows only the views that status needs, so the
 * header must run first. Group-buy cards may also get a horizontal avatar list through
 * bindJoinUsers and HeadImgListAdapter. Button taps are registered as child clicks and handled
 * outside this adapter, while tapping a product opens the order detail screen.
 */
package com.normeno.app.ykq.ui.adapter.personal.orders;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.ui.activity.doctor.CashOndeliveryOrderDetailActivity;
import com.normeno.app.ykq.ui.activity.personal.OrderDetailActivity;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.ColorUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<PersonalOrderListBean.DataBean.UserOrdersVoListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, PersonalOrderListBean.DataBean.UserOrdersVoListBean item) {
        bindOrder(helper, item);
    }

    public OrderListAdapter(@Nullable List<PersonalOrderListBean.DataBean.UserOrdersVoListBean> data) {
        super(R.layout.item_order_list, data);
    }

    /**
     * 绑定订单
     */
    protected void bindOrder(BaseViewHolder holder,
            PersonalOrderListBean.DataBean.UserOrdersVoListBean item) {
        // An order with a null or empty product list is skipped entirely. Nothing is bound, so the
        // card keeps its layout defaults.
        if (item == null || item.getYkqOrderProductMedicinesEntities() == null
                || item.getYkqOrderProductMedicinesEntities().size() <= 0) {
            return;
        }

        // HEALTHYNOTE and ONLINE share one binding. Any other type string matches no case and
        // binds nothing.
        switch (item.getOrderType()) {
            case "HEALTHYNOTE":
            case "ONLINE":
                bindOnlineOrder(holder, item);
                break;
            case "PURCHASEORDER":
                bindPurchaseOrder(holder, item);
                break;
        }
    }

    /**
     * 健康笔记及线上订单
     */
    private void bindOnlineOrder(BaseViewHolder holder,
            PersonalOrderListBean.DataBean.UserOrdersVoListBean item) {
        bindOrderHeader(holder, item);
        switch (item.getOrderStatus()) {
            // Status 2: pickup code in green, the pickup time, the "到店付" label, and the
            // go-to-drugstore and contact buttons.
            case 2:
                holder.setText(R.id.tv_order_status, "提货码：" + item.getTicketNumber());
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.colorPrimaryGreen));
                holder.setGone(R.id.tv_delivery_time, true);
                holder.setText(R.id.tv_delivery_time, "提货时间：" + item.getDeliveryTime());
                holder.setText(R.id.tv_total_price_text, "到店付");
                holder.setGone(R.id.view_btn_list, true);
                holder.setGone(R.id.ll_btn_list, true);
                holder.setGone(R.id.tv_to_drugstore, true);
                holder.setGone(R.id.tv_contact_drugstore, true);
                // These two are already hidden by bindOrderHeader; hiding them again keeps this
                // status free of group-buy actions.
                holder.setGone(R.id.tv_invite_friends, false);
                holder.setGone(R.id.tv_again_open_group, false);
                break;
            case 3:
                holder.setText(R.id.tv_order_status, "已完成");
                // A completed order shows "合计" only when palyType is "3"; every other palyType
                // shows "到店付". All buttons stay hidden from the header defaults.
                if ("3".equals(item.getPalyType())) {
                    holder.setText(R.id.tv_total_price_text, "合计");
                } else {
                    holder.setText(R.id.tv_total_price_text, "到店付");
                }
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                break;
            // Statuses 4, 5 and 6 all read as cancelled and offer only the delete button.
            case 4:
            case 5:
            case 6:
                holder.setText(R.id.tv_order_status, "已取消");
                holder.setText(R.id.tv_total_price_text, "到店付");
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                holder.setGone(R.id.view_btn_list, true);
                holder.setGone(R.id.ll_btn_list, true);
                holder.setGone(R.id.tv_delete_order, true);
                break;
            case 9:
                holder.setText(R.id.tv_order_status, "已退货");
                holder.setText(R.id.tv_total_price_text, "到店付");
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                holder.setGone(R.id.view_btn_list, true);
                holder.setGone(R.id.ll_btn_list, true);
                holder.setGone(R.id.tv_delete_order, true);
                break;
            // Statuses 10 and 11 use the "合计" label and offer only the contact button. They differ
            // only in the status text.
            case 10:
                holder.setText(R.id.tv_total_price_text, "合计");
                holder.setText(R.id.tv_order_status, "待发货");
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                holder.setGone(R.id.tv_contact_drugstore, true);
                holder.setGone(R.id.ll_btn_list, true);
                break;
            case 11:
                holder.setText(R.id.tv_total_price_text, "合计");
                holder.setText(R.id.tv_order_status, "待收货");
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                holder.setGone(R.id.tv_contact_drugstore, true);
                holder.setGone(R.id.ll_btn_list, true);
                break;
            // Unlisted statuses hide the card. bindOrderHeader has already shown it, so this call
            // must come after the header.
            default:
                //兜底：其他状态隐藏整个条目
                holder.setGone(R.id.ll_item_layout, false);
                break;

        }
    }

    /**
     * 团购订单
     */
    private void bindPurchaseOrder(BaseViewHolder holder,
            PersonalOrderListBean.DataBean.UserOrdersVoListBean item) {
        bindOrderHeader(holder, item);
        switch (item.getOrderStatus()) {
            // Status 1 means the group is still forming. For example, peopleNumber 3 and
            // missingPeople 2 give "3人团·差2人" in red, with avatars and the go-to-drugstore, contact
            // and invite buttons.
            case 1:
                holder.setText(R.id.tv_order_status,
                        item.getPeopleNumber() + "人团·差" + item.getMissingPeople() + "人");
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.text_color_FF3B30));
                bindJoinUsers(holder, item);
                holder.setGone(R.id.view_btn_list, true);
                holder.setGone(R.id.ll_btn_list, true);
                holder.setGone(R.id.tv_to_drugstore, true);
                holder.setGone(R.id.tv_contact_drugstore, true);
                holder.setGone(R.id.tv_invite_friends, true);
                break;
            // Status 2 is like the online pickup state, but it also shows the group's avatars.
            case 2:
                holder.setText(R.id.tv_order_status, "提货码：" + item.getTicketNumber());
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.colorPrimaryGreen));
                holder.setGone(R.id.tv_delivery_time, true);
                holder.setText(R.id.tv_delivery_time, "提货时间：" + item.getDeliveryTime());
                bindJoinUsers(holder, item);
                holder.setGone(R.id.view_btn_list, true);
                holder.setGone(R.id.ll_btn_list, true);
                holder.setGone(R.id.tv_to_drugstore, true);
                holder.setGone(R.id.tv_contact_drugstore, true);
                break;
            // A completed group keeps its avatars and offers the reopen-group button.
            case 3:
                holder.setText(R.id.tv_order_status, "已完成");
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                bindJoinUsers(holder, item);
                holder.setGone(R.id.view_btn_list, true);
                holder.setGone(R.id.ll_btn_list, true);
                holder.setGone(R.id.tv_again_open_group, true);
                break;
            // Cancelled group orders offer reopen-group, not delete, and show no avatars.
            case 4:
            case 5:
            case 6:
                holder.setText(R.id.tv_order_status, "已取消");
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                holder.setGone(R.id.view_btn_list, true);
                holder.setGone(R.id.ll_btn_list, true);
                holder.setGone(R.id.tv_again_open_group, true);
                break;
            // Returned group orders offer only delete.
            case 9:
                holder.setText(R.id.tv_order_status, "已退货");
                holder.setTextColor(R.id.tv_order_status,
                        ColorUtils.getColor(mContext, R.color.text_color_CDC5C5));
                holder.setGone(R.id.view_btn_list, true);
                holder.setGone(R.id.ll_btn_list, true);
                holder.setGone(R.id.tv_delete_order, true);
                break;
            default:
                //兜底：其他状态隐藏整个条目
                holder.setGone(R.id.ll_item_layout, false);
                break;

        }
    }

    /**
     * 设置订单头部、按钮默认状态及商品列表
     */
    private void bindOrderHeader(BaseViewHolder holder,
            PersonalOrderListBean.DataBean.UserOrdersVoListBean item) {
        // The card is made visible on every bind, so a default branch that hid it earlier does not
        // carry over to another status.
        holder.setGone(R.id.ll_item_layout, true);
        holder.setText(R.id.tv_drugstore_name,
                item.getDrugstoreName());

        // Only the value 1 counts as medical insurance; any other number shows no badge.
        boolean isMedicare = (item.getIsMedicare() == 1);
        long countDown = 0;
        //等待其他人加入才开启倒计时
        if (item.getOrderType().equals("PURCHASEORDER") && item.getOrderStatus() == 1) {
            countDown = item.getCountDown();
        }
        // Hidden here and shown again only by the status-2 branches.
        holder.setGone(R.id.tv_delivery_time, false);
        holder.setText(R.id.tv_total_price,
                BigDecimalUtils.formatTwoDecimals(item.getTotalPrice()));


        //底部按钮默认隐藏，由各订单类型再设置
        holder.addOnClickListener(R.id.tv_to_drugstore, R.id.tv_contact_drugstore,
                R.id.tv_invite_friends,
                R.id.tv_again_open_group, R.id.tv_delete_order);
        holder.setGone(R.id.view_btn_list, false);
        holder.setGone(R.id.ll_btn_list, false);

        holder.setGone(R.id.tv_to_drugstore, false);
        holder.setGone(R.id.tv_contact_drugstore, false);
        holder.setGone(R.id.tv_invite_friends, false);
        holder.setGone(R.id.tv_again_open_group, false);
        holder.setGone(R.id.tv_delete_order, false);
        holder.setGone(R.id.rv_head_list, false);

        //商品列表适配器
        boolean showLinePrice = false;//线上订单不展示原价
        if (TextUtils.isEmpty(item.getOrderType())||!item.getOrderType().equals("ONLINE")){
            showLinePrice = true;
        }

        RecyclerView rv_goods = holder.getView(R.id.rv_goods);
        // A new products adapter is built on each bind, so the isMedicare, countDown and
        // showLinePrice values match this order.
        GoodsListAdapter goodsListAdapter = new GoodsListAdapter(item.getYkqOrderProductMedicinesEntities(),
                isMedicare, countDown,showLinePrice);
        // Tapping any product opens the whole order's detail; the tapped position does not affect
        // which screen opens.
        goodsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转订单详情
            openOrderDetail(item, adapter, view, position);
        });
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        rv_goods.setAdapter(goodsListAdapter);
    }

    /**
     * 跳转订单详情
     */
    private void openOrderDetail(PersonalOrderListBean.DataBean.UserOrdersVoListBean item,
            BaseQuickAdapter adapter, View view, int position) {
        // palyType "2" or "3" opens the cash-on-delivery detail screen; any other value, null
        // included, opens the regular detail screen. Both take the order id.
        if ("2".equals(item.getPalyType()) || "3".equals(item.getPalyType())) {
            CashOndeliveryOrderDetailActivity.start(mContext, item.getOrderId());
        } else {
            OrderDetailActivity.launch(mContext, item.getOrderId());
        }

    }

    /**
     * 绑定拼团的人
     */
    private void bindJoinUsers(BaseViewHolder holder,
            PersonalOrderListBean.DataBean.UserOrdersVoListBean item) {
        // The avatar row is shown before the list check, so with no joined users it stays visible
        // but gets no new adapter.
        holder.setGone(R.id.rv_head_list, true);
        RecyclerView rv_head_list = holder.getView(R.id.rv_head_list);
        List<PersonalOrderListBean.DataBean.UserOrdersVoListBean.JoinOrderUserListBean> joinOrderUserList = item
                .getJoinOrderUserList();
        if (joinOrderUserList == null || joinOrderUserList.size() <= 0) {
            return;
        }
        //补充空的拼团数据，用来实现增加list项
        if (joinOrderUserList.size() < item.getPeopleNumber()) {
            for (int i = 0; i < item.getMissingPeople(); i++) {
                joinOrderUserList.add(
                        new PersonalOrderListBean.DataBean.UserOrdersVoListBean.JoinOrderUserListBean());
            }
        }
        // Each empty entry becomes a placeholder avatar in HeadImgListAdapter.
        HeadImgListAdapter headImgListAdapter = new HeadImgListAdapter(joinOrderUserList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_head_list.setLayoutManager(manager);
        rv_head_list.setAdapter(headImgListAdapter);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position and never mixes cards of different orders.
        return position;
    }
}
