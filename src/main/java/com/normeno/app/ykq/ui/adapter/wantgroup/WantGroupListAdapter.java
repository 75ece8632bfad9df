/*
 * Binds want-to-group entries into item_want_group rows, showing an image, an area name and a
 * formatted count of people who have joined. Images load through the application context, and any
 * binding error is caught and printed, so one bad bean does not stop the list from drawing.
 */
package com.normeno.app.ykq.ui.adapter.wantgroup;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.wantgroup.WantGroupBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.widgets.roundview.RoundedImageView;

import java.util.List;

public class WantGroupListAdapter extends BaseQuickAdapter<WantGroupBean, BaseViewHolder> {

    public WantGroupListAdapter(@Nullable List<WantGroupBean> data) {
        super(R.layout.item_want_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WantGroupBean bean) {
        bindWantGroup(helper, bean);
    }

    protected void bindWantGroup(BaseViewHolder viewHolder, WantGroupBean bean) {
        try {
            RoundedImageView riv = viewHolder.getView(R.id.iv_item_want_img);
            // An empty image URL shows the bg_error drawable instead. That also replaces a
            // recycled row's earlier image.
            if (!TextUtils.isEmpty(bean.getImage())) {
                ImageLoader.loadImage(AppContextHolder.getContext(), riv, bean.getImage());
            } else {
                viewHolder.setImageResource(R.id.iv_item_want_img, R.drawable.bg_error);
            }

            if (!TextUtils.isEmpty(bean.getAreaName())) {
                viewHolder.setText(R.id.tv_item_want_group_area_name, bean.getAreaName());
            } else {
                viewHolder.setText(R.id.tv_item_want_group_area_name, "");
            }

            // The joined count is inserted into the want_to_group_people format string, read from
            // application-level resources rather than the adapter's context.
            viewHolder.setText(R.id.tv_item_want_group_joined_num, String.format(AppContextHolder.getResources().getString(R.string.want_to_group_people), bean.getAlreadyPeopleCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
