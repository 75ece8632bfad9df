/*
 * Provides the user-info contract with a single call: fetchUserInfo sends the caller's body to the
 * loginByWeChatVerification endpoint and returns that Observable.
 */
package com.normeno.app.ykq.login;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.contract.account.UserInfoContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * The RequestBody is passed through unchanged, and the response is typed as UserInfoBean.
 */
public class UserInfoModel extends BaseMvpModel implements UserInfoContract.Model {
    /**
     * Factory returning a new instance on each call. The model keeps no fields, so any instance
     * behaves the same.
     */
    public static UserInfoModel newInstance() {
        return new UserInfoModel();
    }

    @Override
    public Observable<BaseResponseBean<UserInfoBean>> fetchUserInfo(RequestBody params) {
        return RetrofitClient.createService(YkqApiService.class).loginByWeChatVerification(params);
    }

}
