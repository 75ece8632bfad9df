package com.normeno.app.ykq.contract.doctor;

import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface CheckContract {

    interface CheckView extends IBaseView {

        void showCheckResult(Boolean result);

        void showCodeSent(String message);
    }

    interface CheckModel extends IBaseModel {

        /**
         * checkValue yields a String payload and checkStatus a Boolean. The view has a matching
         * callback for each.
         */
        Observable<BaseResponseBean<String>> checkValue(String type);

        Observable<BaseResponseBean<Boolean>> checkStatus(Map<String, Object> body);
    }
}
