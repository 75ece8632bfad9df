/*
 * Binds SelectStoreBean.ListBean rows for pharmacies: name, address, hours, phone, distance and
 * total price, followed by a nested list of the store's products. Each product becomes an inflated
 * child row inside the LinearLayout, with a struck-through reference price. The store whose id
 * matches selectedStoreId shows a check mark. Distance and phone taps are passed on as child
 * clicks.
 */
package com.normeno.app.ykq.ui.adapter.doctor;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;

import java.util.List;

public class RecommendSelectStoreAdapter extends BaseQuickAdapter{

    /**
     * Context used to inflate the per-product child rows.
     */
    private Context context;
    /**
     * Drugstore id to mark as chosen; it is fixed at construction, so changing the chosen store
     * needs a new adapter.
     */
    private int selectedStoreId;//已选中

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStore(helper, (SelectStoreBean.ListBean) item);
    }

    public RecommendSelectStoreAdapter(@Nullable List<SelectStoreBean.ListBean> data, Context context, int selectedStoreId) {
        super(R.layout.item_recommend_select_store, data);
        this.context = context;
        this.selectedStoreId = selectedStoreId;

    }

    protected void bindStore(BaseViewHolder helper, final SelectStoreBean.ListBean store){
        if(!TextUtils.isEmpty(store.getDrugstoreName()) ){
            helper.setText(R.id.tv_store_name,store.getDrugstoreName());
        }else {
            helper.setText(R.id.tv_store_name,"");
        }

        if(!TextUtils.isEmpty(store.getAddress())){
            helper.setText(R.id.tv_store_address,store.getAddress());
        }else {
            helper.setText(R.id.tv_store_address,"");
        }

        if(!TextUtils.isEmpty(store.getBusinessHours())){
            helper.setText(R.id.tv_business_time,store.getBusinessHours());
        }else {
            helper.setText(R.id.tv_business_time,"");
        }

        helper.setText(R.id.tv_phone,store.getTel());
        helper.setText(R.id.tv_distance,store.getDistance());

        // The total is shown exactly as returned by getTotalAllPrice, with only a ¥ prefix added.
        helper.setText(R.id.tv_price,"¥"+store.getTotalAllPrice());

        LinearLayout linearLayout = helper.getView(R.id.ll_drug_list);
        // 复用的条目可能还留着其他药店的药品
        linearLayout.removeAllViews();
        {
            // One child view is inflated and added per product on every bind.
            for (final SelectStoreBean.ListBean.ProductListBean productListBean:store.getProductList()){
                View child = View.inflate(context, R.layout.item_recommend_select_store_druglist,null);
                TextView tvDrugName = (TextView) (child.findViewById(R.id.tv_drug_name));
                TextView tvDrugPrice = (TextView)  (child.findViewById(R.id.tv_drug_price));
                TextView tvDrugPriceElide = (TextView)  (child.findViewById(R.id.tv_drug_price_elide));
                TextView tvDrugNum = (TextView)  (child.findViewById(R.id.tv_drug_num));

                if(!TextUtils.isEmpty(productListBean.getMedicinesName())){
                    tvDrugName.setText(productListBean.getMedicinesName()+" "+productListBean.getMedicinesCommonName()+" " +productListBean.getMedicinesSpecifications());
                }else {
                    tvDrugName.setText(productListBean.getMedicinesCommonName()+" " +productListBean.getMedicinesSpecifications());
                }

                tvDrugPrice.setText("¥"+productListBean.getMedicinesPrice());

                //按价格类型选择划线价
                if(!"0".equals(productListBean.getMedicinesSettingPriceType())) {
                    // When the price type is anything but "0", including null, the smart-face
                    // price is used; "0" uses the third-party price.
                    tvDrugPriceElide.setText(productListBean.getMedicinesSmartFacePrice());
                }else {
                    tvDrugPriceElide.setText(productListBean.getThirdPrice());
                }

                // setFlags replaces every existing paint flag with strike-through plus
                // anti-aliasing.
                tvDrugPriceElide.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvDrugPriceElide.setVisibility(View.VISIBLE);

                tvDrugNum.setText("x"+productListBean.getMedicinesUtil());

                linearLayout.addView(child);
            }
        }

        // Only the row whose drugstore id equals selectedStoreId shows the check mark; all other
        // rows hide it.
        if(selectedStoreId == store.getDrugstoreId()){
            helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_check).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_distance,R.id.tv_phone);
    }

}
