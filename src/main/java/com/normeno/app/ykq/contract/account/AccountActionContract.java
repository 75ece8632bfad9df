package com.normeno.app.ykq.contract.account;

import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public interface AccountActionContract {

    interface Model extends IBaseModel {

        /**
         * Both actions return an untyped BaseResponseBean. Their view callbacks, onBindSuccess
         * and onUnbindSuccess, take no arguments.
         */
        Observable<BaseResponseBean> logout(Map<String, Object> map);

        Observable<BaseResponseBean> deleteAccount(Map<String, Object> map);
    }

    interface View extends BaseView {

        void onBindSuccess();

        void showFailure(Throwable e, String errorMsg);

        void onUnbindSuccess();

    }



}
