/*
 * Declares an order-count fetch and a user-info fetch; the View gets each bean, a failure with
 * Throwable and message, and a separate onLoginFailed callback.
 */
package com.normeno.app.ykq.contract.personal;

import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderNumBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface PersonalOrderNumContract {

    interface Model extends IBaseModel {

        /**
         * Takes a string named url rather than a Map or RequestBody.
         */
        Observable<BaseResponseBean<PersonalOrderNumBean>> fetchOrderNum(String url);

        Observable<BaseResponseBean<UserInfoBean>> fetchUserInfo(RequestBody body);
    }

    interface View extends BaseView {

        void showOrderNum(PersonalOrderNumBean personalOrderNumBeanBean);

        void showUserInfo(UserInfoBean userInfoBean);

        void showFailure(Throwable e, String errorMsg);

        void onLoginFailed();

    }

}
