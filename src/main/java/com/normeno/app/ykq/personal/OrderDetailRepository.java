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

import io.reactivex.z;

import java.util.Map;

import okhttp3.ac;

/**
 * Model for the order detail screen. Besides the order calls, it also loads a store's membership
 * card.
 */
public class OrderDetailRepository extends BaseModel implements MyOrderDetailContract.Model {
    public static OrderDetailRepository newInstance() {
        return new OrderDetailRepository();
    }

    /**
     * The order id goes as a plain argument, with no body.
     */
    @Override
    public z<BaseResponseBean<MyOrderDetailBean>> fetchOrderDetail(String orderId) {
        return RetrofitClient.createService(YkqApiService.class).getMyOrderDetail(orderId);
    }

    /**
     * Same endpoint and arguments as PersonalOrderRepository.cancelOrder.
     */
    @Override
    public z<BaseResponseBean> cancelOrder(String orderId, ac jsonBody) {
        return RetrofitClient.createService(YkqApiService.class).deleteOrder(orderId, jsonBody);
    }

    @Override
    public z<BaseResponseBean> confirmOrder(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).cancelMiniappOrder(params);
    }

    @Override
    public z<BaseResponseBean> updateOrder(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).cancelGroupareaOrder(params);
    }

    /**
     * Builds the same body as MembershipCardDetailRepository: the sign under "drugstoreSign" plus
     * the stored phone. If the request shape changes, change both together.
     */
    @Override
    public z<BaseResponseBean<MembershipCardDetailBean>> fetchMembershipCard(String drugStoreSign) {
        ac body = RequestParams.newBuilder()
                .addParam("drugstoreSign", drugStoreSign)
                .addParam("phone", AppPreferences.getInstance().getUserInfo().getPhone())
                .toJsonBody();
        return RetrofitClient.createService(YkqApiService.class).getMembershipCardDetail(body);
    }
}
