/*
 * Joins a list view with a model that fetches recommended addresses in a single call.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.doctor.RecommendDrugAddressBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

public interface RecommendAddressContract {

    interface RecommendAddressView extends IBaseView {

        void clearAddresses();

        void showAddresses(List<RecommendDrugAddressBean> list, boolean hasMore);
    }

    interface RecommendAddressModel extends IBaseModel {

        /**
         * Has no paging arguments, so the hasMore flag that showAddresses takes is not supplied by
         * this call.
         */
        Observable<BaseResponseBean<List<RecommendDrugAddressBean>>> getRecommendAddresses();
    }
}
