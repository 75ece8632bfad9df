/*
 * Declares order-detail operations: fetch by orderId, a membership card lookup by drugstoreSign,
 * and confirm, update and cancel calls that emit an untyped BaseResponseBean. The View gets the
 * order bean and a hasCode flag, plus onOrderOperated, onOrderChanged and onOrderUpdated callbacks
 * that take no data.
 */
package com.normeno.app.ykq.contract.personal;

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface MyOrderDetailContract {

    interface Model extends IBaseModel {
        Observable<BaseResponseBean<MyOrderDetailBean>> fetchOrderDetail(String orderId);

        Observable<BaseResponseBean<MembershipCardDetailBean>> fetchMembershipCard(String drugstoreSign);

        Observable<BaseResponseBean> confirmOrder(Map<String, Object> params);

        Observable<BaseResponseBean> updateOrder(Map<String, Object> params);

        /**
         * Needs both the orderId and a RequestBody; its signature matches cancelOrder in
         * PersonalOrderContract.
         */
        Observable<BaseResponseBean> cancelOrder(String orderId, RequestBody body);
    }

    interface View extends BaseView {

        void onRequestFinished();

        void showOrderDetail(MyOrderDetailBean myOrderDetailBean);

        void onOrderOperated();

        void setHasCode(boolean hasCode);

        void onOrderChanged();

        void onOrderUpdated();
    }
}
