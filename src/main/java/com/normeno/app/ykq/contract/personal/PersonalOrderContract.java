/*
 * Declares an order-list fetch by a type string plus a RequestBody, and a cancel by orderId plus a
 * RequestBody that emits an untyped BaseResponseBean. The View gets the list bean, an int count
 * and onRequestFinished.
 */
package com.normeno.app.ykq.contract.personal;

import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface PersonalOrderContract {

    interface Model extends IBaseModel {

        Observable<BaseResponseBean<PersonalOrderListBean>> fetchOrderList(String type, RequestBody body);

        Observable<BaseResponseBean> cancelOrder(String orderId, RequestBody body);
    }

    interface View extends BaseView {

        void onRequestFinished();

        void showOrderList(PersonalOrderListBean personalOrderListBean);

        void showOrderCount(int orderCount);

    }

}
