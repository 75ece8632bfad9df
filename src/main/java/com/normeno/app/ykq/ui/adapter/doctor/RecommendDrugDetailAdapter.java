/*
 * Binds prescribed-drug rows. Each row shows a picture via ImageLoader with a default drawable,
 * the trade and common names joined by a space, the specification, a usage line of frequency,
 * dosage and take method separated by " / ", and a quantity.
 */
package com.normeno.app.ykq.ui.adapter.doctor;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.common.DrugInfoBean;
import com.normeno.app.ykq.utils.ImageLoader;

import java.util.List;

public class RecommendDrugDetailAdapter extends BaseQuickAdapter<DrugInfoBean,BaseViewHolder> {

    public RecommendDrugDetailAdapter(@Nullable List<DrugInfoBean> data) {
        super(R.layout.item_recommend_drug_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugInfoBean item) {
        bindDrug(helper,item);
    }

    protected void bindDrug(BaseViewHolder helper,DrugInfoBean item){
        ImageLoader.loadImage(mContext,item.getMedicinesImageUrl(),(ImageView) helper.getView(R.id.item_recommend_drug_detail_pic),R.drawable.icon_default1);
        helper.setText(R.id.item_recommend_drug_detail_name,item.getMedicinesName()+" "+item.getMedicinesCommonName());
        if (!TextUtils.isEmpty(item.getMedicinesSpecifications())){
            helper.setText(R.id.item_recommend_drug_detail_rule,item.getMedicinesSpecifications());
        } else{
            helper.setText(R.id.item_recommend_drug_detail_rule,"");
        }
        helper.setText(R.id.item_recommend_drug_detail_usage,item.getMedicinesFrequencyStr()+" / "+item.getMedicinesDosageStr()+" / "+item.getMedicinesTakeMethodStr());
        // A unit of 0 is shown as "x1", and any other value is printed as is, so 3 gives "x3".
        if (item.getMedicinesUtil()!=0){
            helper.setText(R.id.item_recommend_drug_detail_num,"x"+item.getMedicinesUtil());
        } else{
            helper.setText(R.id.item_recommend_drug_detail_num,"x1");
        }
    }
}
