/*
 * Pairs one Model fetch, which posts an OkHttp RequestBody and emits a BaseResponseBean wrapping
 * UserInfoBean, with a View that receives either that bean or a Throwable plus message.
 */
package com.normeno.app.ykq.contract.account;

import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.BaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface UserInfoContract {

    interface Model extends IBaseModel {

        Observable<BaseResponseBean<UserInfoBean>> fetchUserInfo(RequestBody body);
    }

    interface View extends BaseView {

        void showUserInfo(UserInfoBean userInfoBean);

        void showFailure(Throwable e, String errorMsg);

    }



}
