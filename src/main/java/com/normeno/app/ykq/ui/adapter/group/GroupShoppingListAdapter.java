/*
 * Lists group-buy products, each with an image, a combined name, the group size and sold count,
 * the group price, the struck-through original price, an optional insurance tag and an open-group
 * button. The showInsurance flag applies to every row. The button passes the row's ItemDrugBean to
 * the ValueCallback when tapped. Out-of-stock items get a disabled grey sold-out button and an
 * extra round label.
 */
package com.normeno.app.ykq.ui.adapter.group;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.common.ItemDrugBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.roundview.RoundedImageView;

import java.util.List;

public class GroupShoppingListAdapter extends BaseQuickAdapter<ItemDrugBean, BaseViewHolder> {
    private boolean showInsurance = false;
    ValueCallback listener;

    public GroupShoppingListAdapter(@Nullable List<ItemDrugBean> data, ValueCallback listener) {
        super(R.layout.item_group_shopping, data);
        this.listener = listener;
    }

    /**
     * No refresh is requested, so rows already on screen keep the old tag state until they are
     * bound again.
     */
    public void setShowInsurance(boolean showInsurance) {
        this.showInsurance = showInsurance;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDrugBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, ItemDrugBean item) {

        //商品图片
        RoundedImageView iv_drug_img = helper.getView(R.id.iv_drug_img);
        ImageLoader.displayImage(AppContextHolder.getContext(), iv_drug_img, item.getImageUrl());

        //商品名称
        if (!TextUtils.isEmpty(item.getProductName())) {
            // Both branches call getYkqMedicinesEntity(), so every item must carry one. When a
            // product name is present, it comes before the common name and spec, separated by
            // spaces.
            helper.setText(R.id.tv_drug_name, item.getProductName() + " " + item.getYkqMedicinesEntity().getMedicinesCommonName() + " " + item.getProductSpec());
        } else {
            helper.setText(R.id.tv_drug_name, item.getYkqMedicinesEntity().getMedicinesCommonName() + " " + item.getProductSpec());
        }
        //已拼
        helper.setText(R.id.tv_already_achieve, item.getPeopleNumber() + "人团·已拼" + (item.getFinallpeopleNum() == null ? 0 : item.getFinallpeopleNum().intValue()) + "件");
        //拼团价
        helper.setText(R.id.tv_group_pric, "" + BigDecimalUtils.formatTwoDecimals(item.getGroupPurchasePric()));
        //原价
        TextView tv_pric = helper.getView(R.id.tv_pric);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
        tv_pric.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_pric.setText("¥" + BigDecimalUtils.formatTwoDecimals(item.getPric()));
        //拼团险
        TextView tv_insurance = helper.getView(R.id.tv_insurance);
        if (showInsurance) {
            tv_insurance.setVisibility(View.VISIBLE);
        } else {
            tv_insurance.setVisibility(View.GONE);
        }
        //一键开团
        TextView tv_open_group = helper.getView(R.id.tv_open_group);
        // The button is reset to enabled, with its normal background and text, before the stock
        // check, because a recycled row may have shown a sold-out item.
        tv_open_group.setEnabled(true);
        tv_open_group.setBackgroundResource(R.drawable.bg_button_small);
        tv_open_group.setText("一键开团");
        helper.getView(R.id.round_textview).setVisibility(View.GONE);
        if (!item.getStockStatus()) {
            tv_open_group.setEnabled(false);
            tv_open_group.setBackgroundResource(R.drawable.bg_button_small_gray);
            tv_open_group.setText("已抢光");
            helper.getView(R.id.round_textview).setVisibility(View.VISIBLE);
        }

        //点击开团
        tv_open_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.accept(item);
            }
        });

    }

}
