package com.normeno.app.ykq.contract.finddrug;

import com.normeno.app.ykq.bean.DrugStore.IsMemberBean;
import com.normeno.app.ykq.bean.doctor.InfoCompleteBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderBean;
import com.normeno.app.ykq.bean.finddrug.FindConfirmOrderDetailBean;
import com.normeno.app.ykq.bean.group.CouponTotalBean;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.z;

import java.util.Map;

import okhttp3.ac;

/**
 * Pairs the checkout screen's data calls with the view callbacks that receive their results.
 */
public interface CheckoutContract {

    interface Model extends BaseModel {
        z<BaseResponseBean<InfoCompleteBean>> getInfoComplete(Map<String, Object> map);

        z<BaseResponseBean<IsMemberBean>> getIsMember(ac body);

        z<BaseResponseBean<CouponTotalBean>> getCouponTotal(ac body);

        /**
         * Order creation yields only a Boolean, so the view gets no order data back.
         */
        z<BaseResponseBean<Boolean>> createOrder(ac body);

        z<BaseResponseBean<FindConfirmOrderBean>> getConfirmOrder(ac body);

        /**
         * Freight is a boxed Double, so the type permits null and the view must allow for it.
         */
        z<BaseResponseBean<Double>> getGroupFreight(ac body);

        z<BaseResponseBean<FindConfirmOrderDetailBean>> getConfirmOrderDetail(ac body);


    }

    interface View2 extends BaseView {

        void showGroupFreight(Double groupFreight);

        void onCreateOrderResult(Boolean createOrderBean);

        void showConfirmOrder(FindConfirmOrderBean confirmOrderBean);

        void showCouponTotal(CouponTotalBean couponTotalBean);

        void showIsMember(IsMemberBean isMemberBean);

        void showInfoComplete(InfoCompleteBean infoCompleteBean);

        void showConfirmOrderDetail(FindConfirmOrderDetailBean findConfirmOrderDetailBean);

        /**
         * Failure passes only the Throwable, with no separate message string as in the account
         * contracts.
         */
        void onRequestFailed(Throwable t);

        void onRequestFinished();
    }

}
