/*
 * Supplies each network step of confirming a health order: the delivery detail, the confirmation
 * itself, a patient info completeness check, the drugstore choices, a membership check and the
 * final submission. Each method passes the caller's prebuilt body or map to one YkqApiService
 * endpoint and returns its Observable, so the request shape and the order of calls are left to the
 * caller.
 */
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

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 健康日服确认订单
 */

public class ConfirmOrderRepository extends BaseModel implements ConfirmOrderContract.ConfirmOrderModel {

    public static ConfirmOrderRepository getInstance() {
        return new ConfirmOrderRepository();
    }

    @Override
    public Observable<BaseResponseBean<RecommendConfirmOrderDatailBean>> getConfirmOrderDetail(RequestBody body) {
        return RetrofitClient.createService(YkqApiService.class).getHealthOrderDeliveryDetail(body);
    }

    @Override
    public Observable<BaseResponseBean<RecommendConfirmOrderBean>> getConfirmOrder(RequestBody body) {
        return RetrofitClient.createService(YkqApiService.class).confirmHealthOrderDelivery(body);
    }


    /**
     * This is the only map-based call here; it reaches the same checkPatientUserInfo endpoint that
     * DoctorRepository.getInfoComplete uses.
     */
    @Override
    public Observable<BaseResponseBean<InfoCompleteBean>> getInfoComplete(Map<String, Object> map) {
        return RetrofitClient.createService(YkqApiService.class).checkPatientUserInfo(map);
    }

    /**
     * Uses getHealthNotesDrugstores, the same endpoint that SelectStoreRepository.getStore calls
     * for its store list.
     */
    @Override
    public Observable<BaseResponseBean<SelectStoreBean>> getSelectStore(RequestBody body) {
        return RetrofitClient.createService(YkqApiService.class).getHealthNotesDrugstores(body);
    }

    @Override
    public Observable<BaseResponseBean<IsMemberBean>> getMemberStatus(RequestBody body) {
        return RetrofitClient.createService(YkqApiService.class).checkIsMember(body) ;
    }

    /**
     * Submission goes to addMember, and its Boolean result is handed back to the caller as is.
     */
    @Override
    public Observable<BaseResponseBean<Boolean>> submitConfirmOrder(RequestBody body) {
        return RetrofitClient.createService(YkqApiService.class).addMember(body);
    }
}
