/*
 * Loads each joining user's head portrait into a rounded image, showing a default drawable until
 * it loads. The row at the last position gets an extra right margin.
 */
package com.normeno.app.ykq.ui.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.group.JoinOrderUserListBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.utils.ViewUtils;
import com.normeno.lib.widgets.roundview.RoundedImageView;

import java.util.List;

public class HomeHeadImgListAdapter extends BaseQuickAdapter<JoinOrderUserListBean, BaseViewHolder> {

    public HomeHeadImgListAdapter(@Nullable List<JoinOrderUserListBean> data) {
        super(R.layout.item_head_img_list, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinOrderUserListBean item) {
        renderHeadImages(helper, item);
    }

    protected void renderHeadImages(BaseViewHolder helper, JoinOrderUserListBean imagesBean) {
        // mData is the same list passed to the constructor, and its size decides which row is the
        // last.
        if (mData != null && mData.size() > 0) {
            RoundedImageView headImage = helper.getView(R.id.iv_head_img);
            // With five users, only adapter position 4 matches size() - 1 and receives the right
            // margin of 30.
            if (helper.getAdapterPosition() == mData.size() - 1) {
                ViewUtils.setMargins(headImage, 0, 0, 30, 0);
            }
            ImageLoader.loadImage(mContext, imagesBean.getHead_portrait(), headImage, R.drawable.icon_default2);
        }
    }
}
