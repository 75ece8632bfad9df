package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderBean;
import com.normeno.app.ykq.bean.doctor.RecommendConfirmOrderDatailBean;
import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.app.ykq.contract.doctor.ConfirmOrderContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.z;

import java.util.Map;

import okhttp3.ac;

/**
 * 健康日服确认订单
 */

public class ConfirmOrderRepository extends BaseModel implements ConfirmOrderContract.ConfirmOrderModel {

    public static ConfirmOrderRepository getInstance() {
        return new ConfirmOrderRepository();
    }

    /**
     * Every request forwards the caller's argument unchanged. Body contents are built by callers.
     */
    @Override
    public z<BaseResponseBean<RecommendConfirmOrderDatailBean>> getConfirmOrderDetail(ac acredit) {
        return RetrofitClient.createService(YkqApiService.class).getHealthOrderDeliveryDetail(acredit);
    }

    @Override
    public z<BaseResponseBean<RecommendConfirmOrderBean>> getConfirmOrder(ac acredit) {
        return RetrofitClient.createService(YkqApiService.class).confirmHealthOrderDelivery(acredit);
    }


    /**
     * Same service call as DoctorRepository.getInfoComplete, so a key change there affects both.
     */
    @Override
    public z<BaseResponseBean<InfoCompleteBean>> getInfoComplete(Map<String, Object> map) {
        return RetrofitClient.createService(YkqApiService.class).checkPatientUserInfo(map);
    }

    /**
     * Same service call as SelectStoreRepository.getStore, so both callers must build the body
     * with the same keys.
     */
    @Override
    public z<BaseResponseBean<SelectStoreBean>> getSelectStore(ac acredit) {
        return RetrofitClient.createService(YkqApiService.class).getHealthNotesDrugstores(acredit);
    }

    @Override
    public z<BaseResponseBean<IsMemberBean>> getMemberStatus(ac acredit) {
        return RetrofitClient.createService(YkqApiService.class).checkIsMember(acredit) ;
    }

    @Override
    public z<BaseResponseBean<Boolean>> submitConfirmOrder(ac acredit) {
        return RetrofitClient.createService(YkqApiService.class).addMember(acredit);
    }
}
