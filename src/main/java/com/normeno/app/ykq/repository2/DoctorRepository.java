/*
 * Groups doctor calls: fetching a doctor's detail, three Boolean-result updates and the patient
 * info completeness check. Every method passes the caller's map untouched to one YkqApiService
 * endpoint, so the keys each endpoint needs are set entirely by the caller.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.doctor.DoctorBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.contract.doctor.DoctorContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 医生
 */

public class DoctorRepository extends BaseModel implements DoctorContract.DoctorModel {

    /**
     * Returns a new repository on each call.
     */
    public static DoctorRepository getInstance() {
        return new DoctorRepository();
    }

    @Override
    public Observable<BaseResponseBean<DoctorBean>> getDoctor(Map<String, Object> map) {
        return RetrofitClient.createService(YkqApiService.class).getDoctorDetail(map);
    }

    /**
     * Saving goes through the relateDoctor endpoint, and the Boolean in the response is passed
     * back unchanged.
     */
    @Override
    public Observable<BaseResponseBean<Boolean>> saveDoctorInfo(Map<String, Object> map) {
        return RetrofitClient.createService(YkqApiService.class).relateDoctor(map);
    }

    @Override
    public Observable<BaseResponseBean<Boolean>> uploadCertificate(Map<String, Object> map) {
        return RetrofitClient.createService(YkqApiService.class).unfollowDoctor(map);
    }

    @Override
    public Observable<BaseResponseBean<Boolean>> updateDoctorStatus(Map<String, Object> map) {
        return RetrofitClient.createService(YkqApiService.class).followDoctor(map);
    }

    @Override
    public Observable<BaseResponseBean<InfoCompleteBean>> getInfoComplete(Map<String, Object> map) {
        // Uses the same endpoint as ConfirmOrderRepository.getInfoComplete; both return an
        // InfoCompleteBean for the given map.
        return RetrofitClient.createService(YkqApiService.class).checkPatientUserInfo(map);
    }
}
