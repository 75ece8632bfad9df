/*
 * Shows the user's followed group-buying deals as rows and passes the two row actions, cancel
 * follow and view activity, to a GroupBookingListener supplied by the host. Each bind fills the
 * text, price and logo from one Data_ item and attaches fresh click lambdas that capture that item
 * and its holder. The private click handlers then hand the item and the row's layout position to
 * the listener.
 */
package com.normeno.app.ykq.ui.adapter.personal;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.FollowGroupBookingRequestBean;
import com.normeno.app.ykq.utils.ImageLoader;

import java.util.List;

/**
 * 我的关注-关注的拼团
 */
public class FollowGroupBookingAdapter extends BaseQuickAdapter<FollowGroupBookingRequestBean.Data_, BaseViewHolder> {

    /**
     * Called without a null check when either button is tapped, so the constructor must receive a
     * non-null listener.
     */
    private GroupBookingListener listener;

    public FollowGroupBookingAdapter(@Nullable List<FollowGroupBookingRequestBean.Data_> data,GroupBookingListener listener) {
        super(R.layout.item_follow_group_booking, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowGroupBookingRequestBean.Data_ item) {
        bindGroupBooking(helper,item);
    }

    /**
     * 绑定数据
     */
    protected void bindGroupBooking(BaseViewHolder helper, FollowGroupBookingRequestBean.Data_ item) {
        //描述
        helper.setText(R.id.tv_description, item.getProductName() + " " + item.getProductSpec());
        //几人团
        helper.setText(R.id.tv_count, item.getPeopleNumber() + "人团");
        //价格
        TextView tvMoney = helper.getView(R.id.tv_money);
        // The price gets a yuan sign and no other formatting, e.g. a value printing as 19.9 shows
        // as ¥19.9.
        tvMoney.setText(String.valueOf("¥" + item.getGroupPurchasePric()));
        //Logo
        ImageView imageView = helper.getView(R.id.iv_logo);
        ImageLoader.loadImage(mContext, item.getImageUrl(), imageView, R.drawable.icon_default1);
        //活动状态为2时显示结束标记
        helper.setVisible(R.id.tv_over, item.getActiveStatus() == 2);
        //取消关注
        helper.getView(R.id.tv_cancel_follow).setOnClickListener(v -> onCancelFollowClick(item,helper,v));
        //立即查看活动
        helper.getView(R.id.tv_look_act).setOnClickListener(v -> onLookActClick(item,helper,v));

    }

    /**
     * 取消关注的拼团
     */
    private void onCancelFollowClick(FollowGroupBookingRequestBean.Data_ item,
                                     BaseViewHolder helper,
                                     View v) {
        // The position is read when the tap happens, not at bind time, so it reflects the row's
        // current place in the layout even if rows above were removed after the bind.
        listener.onCancelFollow(item,helper.getLayoutPosition());
    }

    /**
     * 关注的拼团点击查看活动
     */
    private void onLookActClick(FollowGroupBookingRequestBean.Data_ item,
                                BaseViewHolder helper,
                                View v) {
        listener.onLookAct(item,helper.getLayoutPosition());
    }

    /**
     * 团购监听
     */
    public interface GroupBookingListener {
        void onCancelFollow(FollowGroupBookingRequestBean.Data_ item, int position);
        void onLookAct(FollowGroupBookingRequestBean.Data_ item, int position);
    }

}
