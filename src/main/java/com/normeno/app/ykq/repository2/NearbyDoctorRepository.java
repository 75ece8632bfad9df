/*
 * Pages through doctors near a position for the my doctor contract, sending the coordinates and
 * paging values as one parameter map.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.doctor.MyDoctorBean;
import com.normeno.app.ykq.contract.doctor.MyDoctorContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 附近医生
 */

public class NearbyDoctorRepository extends BaseModel implements MyDoctorContract.MyDoctorModel {

    public static NearbyDoctorRepository getInstance() {
        return new NearbyDoctorRepository();
    }

    @Override
    public Observable<BaseResponseBean<MyDoctorBean>> getMyDoctors(double lat, double lng,int pageNo, int pageSize) {
        // Each primitive is boxed before it goes into the map. No range checks are made, so page
        // numbering and size limits are whatever the caller passes on to getMyDoctorPage.
        Map<String, Object> body = RequestParams.newBuilder()
                .put("lat", Double.valueOf(lat))
                .put("lng", Double.valueOf(lng))
                .put("pageNo", Integer.valueOf(pageNo))
                .put("pageSize", Integer.valueOf(pageSize)).buildMap();
        return RetrofitClient.createService(YkqApiService.class).getMyDoctorPage(body);
    }
}
