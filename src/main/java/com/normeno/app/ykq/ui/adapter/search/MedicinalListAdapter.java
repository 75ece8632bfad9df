/*
 * Binds each search-result medicine into an item_search_medicinal row. convert hands every row to
 * bindMedicinal. That method loads the image with a placeholder and fills the name, specification,
 * price, pharmacy name and distance. It also shows or hides the nearby-pharmacy count block and
 * the struck-through discount price. Each text field is set to "" when its value is empty, so a
 * recycled row never keeps the previous item's text. The count block is registered as a child
 * click target, so taps on it reach the adapter's item-child click listener.
 */
package com.normeno.app.ykq.ui.adapter.search;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.search.SearchMedicinalBean;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.widget.PriceTextView;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;

import java.util.List;

public class MedicinalListAdapter extends BaseQuickAdapter<SearchMedicinalBean, BaseViewHolder> {
    public MedicinalListAdapter(@Nullable List<SearchMedicinalBean> data) {
        super(R.layout.item_search_medicinal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMedicinalBean bean) {
        bindMedicinal(helper, bean);
    }

    protected void bindMedicinal(BaseViewHolder viewHolder, SearchMedicinalBean bean) {
        ImageLoader.loadImageWithPlaceholder(mContext, bean.getMedicineMainImage(), (ImageView) viewHolder.getView(R.id.iv_item_search_drug_img), R.drawable.icon_default1);
        // Name and common name are joined with a single space, so the row shows both even when one
        // of them is the empty string.
        viewHolder.setText(R.id.tv_item_search_drug_name, bean.getMedicineName() + " " + bean.getMedicineCommonName());
        if (!TextUtils.isEmpty(bean.getMedicineSpecifications())) {
            viewHolder.setText(R.id.tv_item_search_drug_specifications, bean.getMedicineSpecifications());
        } else {
            viewHolder.setText(R.id.tv_item_search_drug_specifications, "");
        }
        ((PriceTextView) viewHolder.getView(R.id.tv_item_search_drug_price)).setTextContent(BigDecimalUtils.formatTwoDecimals(bean.getMedicinesPrice()));
        if (!TextUtils.isEmpty(bean.getDrugstoreName())) {
            viewHolder.setText(R.id.tv_item_search_drug_address, bean.getDrugstoreName());
        } else {
            viewHolder.setText(R.id.tv_item_search_drug_address, "");
        }
        if (!TextUtils.isEmpty(bean.getDrugstoreDistanceDesc())) {
            viewHolder.setText(R.id.tv_item_search_drug_distance, bean.getDrugstoreDistanceDesc());
        } else {
            viewHolder.setText(R.id.tv_item_search_drug_distance, "");
        }

        // A positive count shows the block and builds its text from the count, e.g. 3 gives
        // "附近还有3家药店"; zero or negative removes the block from layout entirely.
        if (bean.getOtherDrugstoreNum() > 0) {
            viewHolder.setVisible(R.id.cl_near_drugsotre_num, true);
            viewHolder.setText(R.id.tv_near_drugsotre_num, "附近还有" + bean.getOtherDrugstoreNum() + "家药店");
        } else {
            viewHolder.setGone(R.id.cl_near_drugsotre_num, false);
        }

        if (bean.isActivity()) {
            // In this adapter library the boolean of setGone is the visibility, so true shows the
            // view and false sets it to GONE.
            viewHolder.setGone(R.id.tv_discount_price, true);
            TextView priceTv = viewHolder.getView(R.id.tv_discount_price);
            priceTv.setText(bean.getDiscountPrice());
            // setFlags replaces every paint flag rather than adding one, so anti-alias is passed
            // again together with strike-through.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            viewHolder.setGone(R.id.tv_discount_price, false);
        }

        // Registered on every bind, so a recycled row that previously hid the block still has the
        // click target wired.
        viewHolder.addOnClickListener(R.id.cl_near_drugsotre_num);
    }
}
