/*
 * Renders one privilege detail string per row in item_member_right_detail.
 */
package com.normeno.app.ykq.ui.adapter.personal;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;

import java.util.List;

/**
 * 权益详情列表适配器
 */
public class MemberRightDeatilAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MemberRightDeatilAdapter(@Nullable List<String> data) {
        super(R.layout.item_member_right_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindDetail(helper,item);
    }

    /**
     * 绑定详情
     */
    protected void bindDetail(BaseViewHolder helper, String item) {
        if(!TextUtils.isEmpty(item)){
            // In BaseQuickAdapter setGone(id, true) makes the view visible and false hides it, so
            // a null or empty string collapses the row instead of leaving blank space.
            helper.setGone(R.id.tv_right_detail,true);
            helper.setText(R.id.tv_right_detail,item);
        }else {
            helper.setGone(R.id.tv_right_detail,false);
        }
    }
}
