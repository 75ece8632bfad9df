package com.normeno.app.ykq.contract.account;

import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.z;

import okhttp3.ac;

public interface UserProfileContract {

    interface Model extends BaseModel {
        /**
         * Update and read both yield a UserInfoBean. Updates report through onUserInfoUpdated and
         * reads through showUserInfo.
         */
        z<BaseResponseBean<UserInfoBean>> updateUserInfo(ac body);

        z<BaseResponseBean<UserInfoBean>> getUserInfo(ac body);

        /**
         * The limit arrives as a plain String and is requested by userId.
         */
        z<BaseResponseBean<String>> getUserLimit(String userId);
    }

    interface View2 extends BaseView {

        void onUserInfoUpdated(UserInfoBean userInfoBean);

        void showUserInfo(UserInfoBean userInfoBean);

        void showUserLimit(String limintBean);

    }



}
