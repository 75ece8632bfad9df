/*
 * Binds each nearby drugstore entry to a row of item_near_drug_store, showing its door photo,
 * name, distance, address and business hours. The library calls convert once for each bound row,
 * and convert hands off to convertStore. The distance text is also registered as a child click
 * target, so the host receives taps on it through the adapter's item-child click listener.
 */
package com.normeno.app.ykq.ui.adapter.drugstore;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.DrugStore.DrugStoreBean;
import com.normeno.app.ykq.utils.ImageLoader;

import java.util.List;

public class NearDrugStoreAdapter extends BaseQuickAdapter<DrugStoreBean, BaseViewHolder> {

    public NearDrugStoreAdapter(@Nullable List<DrugStoreBean> data) {
        super(R.layout.item_near_drug_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugStoreBean item) {
        convertStore(helper, item);

    }

    protected void convertStore(BaseViewHolder helper, DrugStoreBean item) {
        // The last argument is the default drug store drawable, passed with the door-head photo
        // URL.
        ImageLoader.loadImage(mContext, item.getDoorheadPhoto(), ((ImageView) helper.getView(R.id.iv_item_drug_store_img)), R.drawable.icon_drug_store_default);

        //药店名称
        if (!TextUtils.isEmpty(item.getDrugstore_name())) {
            helper.setText(R.id.tv_item_drug_store_name, item.getDrugstore_name());
        } else {
            // Rows are recycled, so an empty or null field is written as "" rather than skipped;
            // otherwise the row would keep the previous store's text.
            helper.setText(R.id.tv_item_drug_store_name, "");
        }
        //距离
        if (!TextUtils.isEmpty(item.getDistance())) {
            helper.setText(R.id.tv_item_drug_store_distance, item.getDistance());
        } else {
            helper.setText(R.id.tv_item_drug_store_distance, "");
        }
        //地址
        if (!TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.tv_item_drug_store_address, item.getAddress());
        } else {
            helper.setText(R.id.tv_item_drug_store_address, "");
        }
        //营业时间
        if (!TextUtils.isEmpty(item.getBusinessHours())) {
            // The hours are put into the near_drug_store_business_hours format string instead of
            // being shown raw.
            helper.setText(R.id.tv_item_drug_store_time, mContext.getString(R.string.near_drug_store_business_hours, item.getBusinessHours()));
        } else {
            helper.setText(R.id.tv_item_drug_store_time, "");
        }

        helper.addOnClickListener(R.id.tv_item_drug_store_distance);

    }

}
