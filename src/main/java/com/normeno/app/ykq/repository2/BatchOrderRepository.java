/*
 * Loads a batch order's detail and the current user's membership card for the membership order
 * screen. The order lookup sends the batch number as a map to getShareDetail. The card lookup
 * sends a body and fills in the phone from stored user info, so AppPreferences must already hold
 * user info, since getPhone is called on it directly.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.contract.doctor.MembershipOrderContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class BatchOrderRepository extends BaseModel implements MembershipOrderContract.MembershipOrderModel {

    /**
     * Returns a new repository on each call.
     */
    public static BatchOrderRepository getInstance() {
        return new BatchOrderRepository();
    }

    @Override
    public Observable<BaseResponseBean<MyOrderDetailBean>> getOrderDetail(String batchNumber) {
        Map<String, Object> body = RequestParams.newBuilder().put("batchNumber", batchNumber).buildMap();
        return RetrofitClient.createService(YkqApiService.class).getShareDetail(body);
    }

    @Override
    public Observable<BaseResponseBean<MembershipCardDetailBean>> getMembershipCard(String drugstoreSign) {
        // Only the store sign comes from the caller. The phone is read from AppPreferences at call
        // time, so it reflects whichever user is stored when the body is built.
        RequestBody body = RequestParams.newBuilder()
                .put("drugstoreSign", drugstoreSign)
                .put("phone", AppPreferences.getInstance().getUserInfo().getPhone())
                .buildBody();
        return RetrofitClient.createService(YkqApiService.class).getMembershipCardDetail(body) ;
    }
}
