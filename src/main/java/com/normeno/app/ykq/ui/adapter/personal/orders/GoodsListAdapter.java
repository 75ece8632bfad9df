/*
 * Binds one medicine row of an order: product image, insurance and discount badges, full name,
 * sale price, an optional original price, an optional group-buy countdown and the quantity. The
 * adapter library calls convert for each visible row, and convert passes the entity to bindGoods.
 * The three flags are fixed when the adapter is built and apply alike to every row.
 * OrderListAdapter therefore builds a new instance for each order, using that order's values.
 */
package com.normeno.app.ykq.ui.adapter.personal.orders;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.personal.YkqOrderProductMedicinesEntity;
import com.normeno.app.ykq.utils.CountDownHelper2;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.widget.PriceTextView;
import com.normeno.app.ykq.widget.mpchart.BigDecimalUtils;
import com.normeno.lib.widgets.UnderlineTextView;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<YkqOrderProductMedicinesEntity, BaseViewHolder> {
    /**
     * When true, the medical-insurance badge is shown on every row of this adapter.
     */
    private boolean isMedicare;
    /**
     * Remaining group-buy time passed to CountDownHelper2; zero or less hides the countdown block.
     */
    private long countDown;
    private boolean showLinePrice = true;//是否展示原价

    @Override
    protected void convert(BaseViewHolder helper, YkqOrderProductMedicinesEntity item) {
        bindGoods(helper, item);
    }


    /**
     * This constructor leaves showLinePrice at its default of true, so the original price is
     * shown.
     */
    public GoodsListAdapter(@Nullable List<YkqOrderProductMedicinesEntity> data, boolean isMedicare,
            long countDown) {
        super(R.layout.item_goods_list, data);
        this.isMedicare = isMedicare;
        this.countDown = countDown;
    }

    public GoodsListAdapter(@Nullable List<YkqOrderProductMedicinesEntity> data, boolean isMedicare,
            long countDown, boolean showLinePrice) {
        super(R.layout.item_goods_list, data);
        this.isMedicare = isMedicare;
        this.countDown = countDown;
        this.showLinePrice = showLinePrice;
    }

    /**
     * In this adapter library, setGone(id, true) makes the view visible and setGone(id, false)
     * sets it to GONE, despite the method's name.
     */
    protected void bindGoods(BaseViewHolder holder, YkqOrderProductMedicinesEntity entity) {
        if (entity == null) {
            return;
        }
        ImageView iv_goods_img = holder.getView(R.id.iv_goods_img);
        ImageLoader.loadImage(mContext, entity.getMedicinesPhoto(), iv_goods_img,
                R.drawable.icon_default1);

        if (isMedicare) {
            holder.setGone(R.id.tv_is_medicare, true);
        } else {
            holder.setGone(R.id.tv_is_medicare, false);
        }
        // Only the value "1" counts as a discount order: it shows the discount icon and puts
        // leading spaces before the name. Any other value, null included, hides the icon and drops
        // the spaces.
        if ("1".equals(entity.getDiscountOrder())) {
            holder.setGone(R.id.iv_discount, true);
            // The name, common name and specification are joined with single spaces; a null part
            // would appear as the text "null".
            holder.setText(R.id.tv_product_name, "       " + entity.getMedicinesName()
                    + " " + entity.getMedicinesCommonName()
                    + " " + entity.getMedicinesSpecifications());
        } else {
            holder.setGone(R.id.iv_discount, false);
            holder.setText(R.id.tv_product_name, entity.getMedicinesName()
                    + " " + entity.getMedicinesCommonName()
                    + " " + entity.getMedicinesSpecifications());
        }

        PriceTextView tv_group_price = holder.getView(R.id.tv_group_price);
        // The sale price is always shown, formatted to two decimals by BigDecimalUtils.
        tv_group_price.setTextContent(BigDecimalUtils.formatTwoDecimals(entity.getMedicinesSalePrice()));

        UnderlineTextView tv_line_price = holder.getView(R.id.tv_line_price);
        if (showLinePrice) {
            tv_line_price.setVisibility(View.VISIBLE);
            // The original price is the money_unit string resource followed by the price formatted
            // to two decimals.
            tv_line_price.setText(mContext.getResources().getString(R.string.money_unit) + BigDecimalUtils
                    .formatTwoDecimals(entity.getMedicinesPrice()), 0);
        } else {
            tv_line_price.setVisibility(View.GONE);
        }

        // Every row gets the same countDown, so all rows of one order start the timer from the
        // same value.
        if (countDown > 0) {
            holder.setGone(R.id.ll_count_down, true);
            TextView tv_count_down_hour = holder.getView(R.id.tv_count_down_hour);
            TextView tv_count_down_minute = holder.getView(R.id.tv_count_down_minute);
            TextView tv_count_down_second = holder.getView(R.id.tv_count_down_second);
            CountDownHelper2.startCountDown(countDown, tv_count_down_hour,tv_count_down_minute, tv_count_down_second);
        } else {
            holder.setGone(R.id.ll_count_down, false);
        }
        // The quantity is shown after a multiplication sign, e.g. a count of 2 gives "×2".
        holder.setText(R.id.tv_buy_num, "×" + entity.getOrderMedicinesUtil());

    }

}
