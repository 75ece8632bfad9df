/*
 * Binds DrugInfoBean rows showing the drug name, maker and quantity, plus a checkbox whose state
 * is read from and written back to the bean's select flag. The caller can then read the chosen
 * drugs from the data list, while checkbox taps are also reported as child clicks.
 */
package com.normeno.app.ykq.ui.adapter.doctor;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.common.DrugInfoBean;
import com.normeno.lib.utils.LogUtils;

import java.util.List;

public class RecommendSelectDrugAdapter extends BaseQuickAdapter{

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDrug(helper, (DrugInfoBean) item);
    }

    public RecommendSelectDrugAdapter(@Nullable List data) {
        super(R.layout.item_recommend_select_drug, data);
    }

    protected void bindDrug(BaseViewHolder helper, final DrugInfoBean drug){
        if(!TextUtils.isEmpty(drug.getMedicinesName())){
            // Brand name, common name and specification are joined with spaces; without a brand
            // name only the last two are joined.
            helper.setText(R.id.tv_drug_name,drug.getMedicinesName()+" "+drug.getMedicinesCommonName()+" "+drug.getMedicinesSpecifications());
        }else {
            helper.setText(R.id.tv_drug_name,drug.getMedicinesCommonName()+" "+drug.getMedicinesSpecifications());
        }

        if(!TextUtils.isEmpty(drug.getMedicinesCompany())){
            helper.setText(R.id.tv_drug_company,drug.getMedicinesCompany());
        }else {
            helper.setText(R.id.tv_drug_company,"");
        }
        // Appending "" always gives a non-empty string, so this branch shows "x" followed by the
        // unit value.
        if(!TextUtils.isEmpty(drug.getMedicinesUtil()+"")){
            helper.setText(R.id.tv_drug_num,"x"+drug.getMedicinesUtil());
        }else {
            helper.setText(R.id.tv_drug_num,"");
        }

        CheckBox checkBox = helper.getView(R.id.cb_select);
        // The old listener is removed first, so restoring the checked state on a reused view does
        // not fire the listener bound to another row's drug.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(drug.isSelect());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.log(isChecked+"");
                // The selection lives on the bean, so it survives scrolling and rebinding.
                drug.setSelect(isChecked);
            }
        });

        helper.addOnClickListener(R.id.cb_select);

    }



}
