/*
 * Looks up a mail order's logistics for the logistic contract, combining the caller's waybill data
 * with the signed-in user's token in one parameter map.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.doctor.LogisticBean;
import com.normeno.app.ykq.contract.doctor.LogisticContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class LogisticRepository extends BaseModel implements LogisticContract.LogisticModel {

    public static LogisticRepository getInstance() {
        return new LogisticRepository();
    }

    @Override
    public Observable<BaseResponseBean<LogisticBean>> getLogistic(String mailNo, String orderId, String phone) {
        // mailNo, orderId and phone come from the caller. The token is read from AppPreferences
        // when the map is built, so stored user info must exist beforehand for getUserToken to be
        // reached.
        Map<String, Object> body = RequestParams.newBuilder()
                .put("mailNo", mailNo)
                .put("orderId", orderId)
                .put("phone", phone)
                .put("token", AppPreferences.getInstance().getUserInfo().getUserToken()).buildMap();
        return RetrofitClient.createService(YkqApiService.class).getMailLogistics(body);
    }
}
