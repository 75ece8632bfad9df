package com.normeno.app.ykq.contract.doctor;

import com.normeno.app.ykq.bean.doctor.LogisticBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

public interface LogisticContract {

    interface LogisticView extends IBaseView {

        void showLoading();

        void showLogistic(LogisticBean result);
    }

    interface LogisticModel extends IBaseModel {

        /**
         * Needs the parcel number together with the order id and the phone. There is no single-key
         * lookup.
         */
        Observable<BaseResponseBean<LogisticBean>> getLogistic(String mailNo, String orderId, String phone);
    }
}
