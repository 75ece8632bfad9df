/*
 * Handles a single order's detail, an order update and the current user's membership card for the
 * order detail contract. The detail call passes the order id directly as its only argument, and
 * the update forwards the caller's map. The card lookup builds a body with the phone taken from
 * stored user info.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.app.ykq.contract.doctor.OrderDetailContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 订单相关
 */

public class OrderRepository extends BaseModel implements OrderDetailContract.OrderDetailModel {

    public static OrderRepository getInstance() {
        return new OrderRepository();
    }

    @Override
    public Observable<BaseResponseBean<MyOrderDetailBean>> getOrderDetail(String orderId) {
        return RetrofitClient.createService(YkqApiService.class).getMyOrderDetail(orderId);
    }

    @Override
    public Observable<BaseResponseBean> updateOrder(Map<String, Object> map) {
        // The update is sent to cancelMiniappOrder with a raw response type, so callers get no
        // typed data from it.
        return RetrofitClient.createService(YkqApiService.class).cancelMiniappOrder(map);
    }

    @Override
    public Observable<BaseResponseBean<MembershipCardDetailBean>> getMembershipCard(String drugstoreSign) {
        // Built the same way as in BatchOrderRepository.getMembershipCard.
        RequestBody body = RequestParams.newBuilder()
                .put("drugstoreSign", drugstoreSign)
                .put("phone", AppPreferences.getInstance().getUserInfo().getPhone())
                .buildBody();
        return RetrofitClient.createService(YkqApiService.class).getMembershipCardDetail(body) ;
    }
}
