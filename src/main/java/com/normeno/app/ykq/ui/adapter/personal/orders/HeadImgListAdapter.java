/*
 * Shows the avatars of the people in a group-buy order as a list. OrderListAdapter.bindJoinUsers
 * fills the list and may append empty entries for members who have not joined yet.
 */
package com.normeno.app.ykq.ui.adapter.personal.orders;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.utils.ViewUtils;
import com.normeno.lib.widgets.roundview.RoundedImageView;

import java.util.List;

public class HeadImgListAdapter extends
        BaseQuickAdapter<PersonalOrderListBean.DataBean.UserOrdersVoListBean.JoinOrderUserListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper,
            PersonalOrderListBean.DataBean.UserOrdersVoListBean.JoinOrderUserListBean item) {
        bindHeadImg(helper, item);
    }

    public HeadImgListAdapter(@Nullable List data) {
        super(R.layout.item_head_img_list, data);
        this.mData = data;
    }

    protected void bindHeadImg(BaseViewHolder holder,
            PersonalOrderListBean.DataBean.UserOrdersVoListBean.JoinOrderUserListBean item) {
        // An empty or null list binds nothing, which guards the size-based last-position check
        // below.
        if (mData == null || mData.size() <= 0) {
            return;
        }
        RoundedImageView iv_head_img = holder.getView(R.id.iv_head_img);
        // Only the last position gets a right margin of 30. Other positions are not touched here
        // and keep the margins from the layout.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            ViewUtils.setMargins(iv_head_img, 0, 0, 30, 0);
        }
        // Empty placeholder entries carry no portrait, so icon_default2 is passed as the default
        // image.
        ImageLoader.loadHeadImage(mContext, item.getHead_portrait(), iv_head_img, R.drawable.icon_default2);
    }

}
