/*
 * Backs an order detail view: it fetches one order, sends three kinds of order change, and loads
 * the membership card of a drugstore. Most methods forward their input to YkqApiService unchanged;
 * only the card lookup builds a body. That body uses the same drugstoreSign and phone keys as the
 * one MembershipCardDetailRepository builds.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.personal.MyOrderDetailContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class OrderDetailRepository extends BaseModel implements MyOrderDetailContract.Model {
    public static OrderDetailRepository newInstance() {
        return new OrderDetailRepository();
    }

    @Override
    public Observable<BaseResponseBean<MyOrderDetailBean>> fetchOrderDetail(String orderId) {
        return RetrofitClient.createService(YkqApiService.class).getMyOrderDetail(orderId);
    }

    /**
     * Sends both the order id and the prepared body to deleteOrder. The response type carries no
     * data type parameter.
     */
    @Override
    public Observable<BaseResponseBean> cancelOrder(String orderId, RequestBody jsonBody) {
        return RetrofitClient.createService(YkqApiService.class).deleteOrder(orderId, jsonBody);
    }

    /**
     * Forwards the map unchanged to cancelMiniappOrder.
     */
    @Override
    public Observable<BaseResponseBean> confirmOrder(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).cancelMiniappOrder(params);
    }

    /**
     * Forwards the map unchanged to cancelGroupareaOrder.
     */
    @Override
    public Observable<BaseResponseBean> updateOrder(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).cancelGroupareaOrder(params);
    }

    /**
     * The phone is read from AppPreferences at call time, so the card looked up belongs to
     * whichever user is stored at that moment.
     */
    @Override
    public Observable<BaseResponseBean<MembershipCardDetailBean>> fetchMembershipCard(String drugStoreSign) {
        RequestBody body = RequestParams.newBuilder()
                .addParam("drugstoreSign", drugStoreSign)
                .addParam("phone", AppPreferences.getInstance().getUserInfo().getPhone())
                .toJsonBody();
        return RetrofitClient.createService(YkqApiService.class).getMembershipCardDetail(body);
    }
}
