/*
 * Declares a Model of three RxJava Observable calls and a View with one callback per call, matched
 * by payload type: two UserInfoBean results and one String name.
 */
package com.normeno.app.ykq.contract.account;

import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface UserProfileContract {

    interface Model extends IBaseModel {
        /**
         * Update and read both yield a UserInfoBean. Updates report through showUserInfoUpdate and
         * reads through showUserInfo.
         */
        Observable<BaseResponseBean<UserInfoBean>> updateUserInfo(RequestBody body);

        Observable<BaseResponseBean<UserInfoBean>> fetchUserInfo(RequestBody body);

        /**
         * Unlike the other two calls, this one takes a plain userId string rather than a
         * RequestBody, and its String payload matches showUserName.
         */
        Observable<BaseResponseBean<String>> fetchUserName(String userId);
    }

    interface View extends BaseView {

        void showUserInfoUpdate(UserInfoBean userInfoBean);

        void showUserInfo(UserInfoBean userInfoBean);

        void showUserName(String userName);

    }



}
