/*
 * Lists candidate drugstores with name, address, business hours, distance and total drug price.
 * The store whose id equals selectedStoreId is marked with a checked icon. The selection lives
 * only in this adapter as an int, and setSelectedStoreId doesn't redraw rows, so the caller must
 * notify the adapter afterwards. Taps on the distance reach the host as child clicks.
 */
package com.normeno.app.ykq.ui.adapter.doctor;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.lib.utils.AppContextHolder;

import java.util.List;

public class RecommendConfirmSelectStoreAdapter extends BaseQuickAdapter<SelectStoreBean.ListBean,BaseViewHolder> {

    private Context context;
    private int selectedStoreId;

    public RecommendConfirmSelectStoreAdapter(@Nullable List<SelectStoreBean.ListBean> data,Context context,int selectedStoreId) {
        super(R.layout.item_recommend_confirm_select_store, data);
        this.context = context;
        this.selectedStoreId = selectedStoreId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectStoreBean.ListBean item) {
        bindStore(helper,item);
    }

    protected void bindStore(BaseViewHolder helper,SelectStoreBean.ListBean item){
        if (!TextUtils.isEmpty(item.getDrugstoreName())){
            helper.setText(R.id.tv_store_name,item.getDrugstoreName());
        } else{
            helper.setText(R.id.tv_store_name,"");
        }

        if (!TextUtils.isEmpty(item.getAddress())){
            helper.setText(R.id.tv_store_address,item.getAddress());
        } else{
            helper.setText(R.id.tv_store_address,"");
        }

        if (!TextUtils.isEmpty(item.getBusinessHours())){
            helper.setText(R.id.tv_business_time,"营业时间："+item.getBusinessHours());
        } else{
            helper.setText(R.id.tv_business_time,"");
        }

        helper.setText(R.id.tv_distance,item.getDistance());
        // The span from 0 to 5 covers exactly the five-character label 药品总价： and colours it, while
        // the amount after it keeps the layout's own colour. A label of another length needs a
        // matching end index.
        SpannableString ss = new SpannableString("药品总价：\u00a5"+item.getTotalAllPrice());
        ss.setSpan(new ForegroundColorSpan(AppContextHolder.getContext().getColor(R.color.color_333333)),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price,ss);

        // Ids are compared as ints, so a selectedStoreId that matches no store leaves every row
        // unchecked. Both branches set the background because rows are recycled.
        if (selectedStoreId==item.getDrugstoreId()){
            helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.icon_recomment_select_store_checked);
        } else{
            helper.getView(R.id.iv_check).setBackgroundResource(R.drawable.icon_recomment_select_store_unchecked);
        }

        helper.addOnClickListener(R.id.tv_distance);
    }

    public int getSelectedStoreId() {
        return selectedStoreId;
    }

    /**
     * Only stores the new id; rows show it after their next bind.
     */
    public void setSelectedStoreId(int selectedStoreId) {
        this.selectedStoreId = selectedStoreId;
    }
}
