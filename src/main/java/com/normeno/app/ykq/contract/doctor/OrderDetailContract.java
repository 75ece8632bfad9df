/*
 * Joins a view and a model for one order, with calls to fetch it by id and to update it by map. It
 * repeats MembershipOrderContract's members and adds updateOrder and onOrderCancelled.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface OrderDetailContract {

    interface OrderDetailView extends IBaseView {

        void showLoading();

        void showOrderDetail(MyOrderDetailBean result);

        void showUpdateResult(boolean result);

        void onOrderCancelled();
    }

    interface OrderDetailModel extends IBaseModel {

        Observable<BaseResponseBean<MyOrderDetailBean>> getOrderDetail(String orderId);

        /**
         * Returns the raw BaseResponseBean type with no payload type argument, so any payload it
         * carries is unchecked at compile time.
         */
        Observable<BaseResponseBean> updateOrder(Map<String, Object> body);

        Observable<BaseResponseBean<MembershipCardDetailBean>> getMembershipCard(String id);
    }
}
