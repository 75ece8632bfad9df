package com.normeno.app.ykq.contract.doctor;

import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface CheckContract {

    interface CheckView extends IBaseView {

        void showUserInfoSaved(Boolean success);

        void showCodeSent(String message);
    }

    interface CheckModel extends IBaseModel {

        /**
         * requestVerificationCode yields a String payload and submitUserInfo a Boolean. The view has a matching
         * callback for each.
         */
        Observable<BaseResponseBean<String>> requestVerificationCode(String url);

        Observable<BaseResponseBean<Boolean>> submitUserInfo(Map<String, Object> body);
    }
}
