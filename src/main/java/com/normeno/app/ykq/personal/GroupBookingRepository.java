/*
 * Reads and changes the user's group-purchase attention list through two YkqApiService calls. Each
 * takes a caller-built map and returns the service Observable as is.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.bean.personal.FollowGroupBookingRequestBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.personal.FollowGroupBookingContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GroupBookingRepository extends BaseModel implements FollowGroupBookingContract.Model {

    public static GroupBookingRepository newInstance() {
        return new GroupBookingRepository();
    }

    /**
     * Query values must be strings here, unlike the raw Map taken by submitFollowGroupBooking.
     */
    @Override
    public Observable<BaseResponseBean<FollowGroupBookingRequestBean>> fetchFollowGroupBooking(HashMap<String, String> params) {
        return RetrofitClient.createService(YkqApiService.class).getGroupPurchaseAttentionList(params);
    }

    /**
     * The response data is a String inside BaseResponseBean, and the raw Map goes to
     * changeAttentionStatus untouched.
     */
    @Override
    public Observable<BaseResponseBean<String>> submitFollowGroupBooking(Map params) {
        return RetrofitClient.createService(YkqApiService.class).changeAttentionStatus(params);
    }
}
