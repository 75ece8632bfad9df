/*
 * Lists membership privileges, each row showing a running number, a title and a nested vertical
 * list of that privilege's detail strings rendered by MemberRightDeatilAdapter.
 */
package com.normeno.app.ykq.ui.adapter.personal;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.MemberPrivilegesBean;

import java.util.List;

/**
 * 会员权益适配器
 */
public class MemberCardRightAdapter extends BaseQuickAdapter<MemberPrivilegesBean, BaseViewHolder> {

    public MemberCardRightAdapter(@Nullable List<MemberPrivilegesBean> data) {
        super(R.layout.item_member_card_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberPrivilegesBean item) {
        // The row number is the adapter position plus one, formatted through
        // membership_right_num_x, so the first privilege is numbered 1.
        bindPrivilege(helper, item);
    }

    /**
     * 绑定数据
     */
    protected void bindPrivilege(BaseViewHolder helper, MemberPrivilegesBean item) {
        //权益编号
        helper.setText(R.id.tv_item_card_right_num, mContext.getString(R.string.membership_right_num_x, helper.getAdapterPosition() + 1));

        //权益标题
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_item_card_right_title, item.getTitle());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous privilege's title.
            helper.setText(R.id.tv_item_card_right_title, "");
        }

        //权益列表
        if (item.getList() != null && !item.getList().isEmpty()) {
            // A new LinearLayoutManager and detail adapter are built on every bind, and the nested
            // list is only touched when the item has at least one detail string.
            RecyclerView rightRecycler = helper.getView(R.id.rv_item_card_right_list);
            rightRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            rightRecycler.setAdapter(new MemberRightDeatilAdapter(item.getList()));
        }
    }
}
