/*
 * Joins a view and a model for an order looked up by id. The view's showOrderDetail takes the
 * MyOrderDetailBean from getOrderDetail. The MembershipCardDetailBean from getMembershipCard has
 * no matching view method.
 */
package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.bean.personal.MyOrderDetailBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

public interface MembershipOrderContract {

    interface MembershipOrderView extends IBaseView {

        void showLoading();

        void showOrderDetail(MyOrderDetailBean result);

        /**
         * Takes a primitive boolean, and no call in this model returns a Boolean result.
         */
        void showUpdateResult(boolean result);
    }

    interface MembershipOrderModel extends IBaseModel {

        Observable<BaseResponseBean<MyOrderDetailBean>> getOrderDetail(String orderId);

        Observable<BaseResponseBean<MembershipCardDetailBean>> getMembershipCard(String id);
    }
}
