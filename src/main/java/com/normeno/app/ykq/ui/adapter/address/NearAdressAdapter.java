/*
 * Binds each nearby-address bean to an item_near_address row, writing only its address text into
 * tv_address.
 */
package com.normeno.app.ykq.ui.adapter.address;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.location.NearAdressBean;

public class NearAdressAdapter extends BaseQuickAdapter<NearAdressBean,BaseViewHolder>{

    public NearAdressAdapter() {
        super(R.layout.item_near_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearAdressBean item) {
        bindNearAddress(helper,item);
    }

    protected void bindNearAddress(BaseViewHolder helper,NearAdressBean item){
        // An empty or null address writes an empty string, so a recycled row never keeps the
        // previous row's address.
        if (!TextUtils.isEmpty(item.getAdress())){
            helper.setText(R.id.tv_address,item.getAdress());
        } else{
            helper.setText(R.id.tv_address,"");
        }
    }
}
