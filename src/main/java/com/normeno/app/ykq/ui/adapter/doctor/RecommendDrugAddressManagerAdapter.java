/*
 * Binds the user's delivery addresses. Each row shows a tick if its id equals selectedAddressId,
 * plus the consignee, masked phone, a default tag, an optional label and a one-line full address.
 * Taps on the edit icon reach the host as child clicks.
 */
package com.normeno.app.ykq.ui.adapter.doctor;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.RecommendDrugAddressBean;

import java.util.List;

public class RecommendDrugAddressManagerAdapter extends BaseQuickAdapter<RecommendDrugAddressBean,BaseViewHolder>{

    //选中的地址ID
    private String selectedAddressId;

    public RecommendDrugAddressManagerAdapter(@Nullable List<RecommendDrugAddressBean> data,String selectedAddressId) {
        super(R.layout.item_recommend_drug_address, data);
        this.selectedAddressId = selectedAddressId;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendDrugAddressBean item) {
        bindAddressItem(helper,item);
    }

    protected void bindAddressItem(BaseViewHolder helper,RecommendDrugAddressBean item){

        // An empty or null selectedAddressId ticks no row; otherwise ids are compared as strings
        // with equals.
        if (!TextUtils.isEmpty(selectedAddressId)&&selectedAddressId.equals(item.getId())){
            helper.setGone(R.id.iv_item_address_select,true);
        } else{
            helper.setGone(R.id.iv_item_address_select,false);
        }

        if (!TextUtils.isEmpty(item.getConsignee())){
            helper.setText(R.id.tv_item_address_name,item.getConsignee());
        } else{
            helper.setText(R.id.tv_item_address_name,"");
        }

        if (!TextUtils.isEmpty(item.getInsensitivityPhone())){
            helper.setText(R.id.tv_item_address_phone,item.getInsensitivityPhone());
        } else{
            helper.setText(R.id.tv_item_address_phone,"");
        }

        // Any non-zero isDefault shows the default tag, which collapses with GONE when hidden.
        if (item.getIsDefault()==0){
            helper.setGone(R.id.tv_item_address_isdefault,false);
        } else{
            helper.setGone(R.id.tv_item_address_isdefault,true);
        }

        if (!TextUtils.isEmpty(item.getLabel())){
            // The label uses INVISIBLE when absent, so it keeps its space in the row, unlike the
            // default tag.
            helper.setVisible(R.id.tv_item_address_label,true);
            helper.setText(R.id.tv_item_address_label,item.getLabel());
        } else{
            helper.setVisible(R.id.tv_item_address_label,false);
            helper.setText(R.id.tv_item_address_label,"");
        }

        // Without a province, the whole line is blank even if the other parts exist. Otherwise the
        // parts join with no separator, skipping an empty city or district: province P, empty
        // city, district D and address A give "PDA".
        helper.setText(R.id.tv_item_address_detail,TextUtils.isEmpty(item.getProvinceName())?"":
                (item.getProvinceName()
                        +(TextUtils.isEmpty(item.getCityName())?"":item.getCityName())
                        +(TextUtils.isEmpty(item.getDistrictName())?"":item.getDistrictName())
                        +item.getAddress()));

        helper.addOnClickListener(R.id.iv_address_edit);
    }
}
