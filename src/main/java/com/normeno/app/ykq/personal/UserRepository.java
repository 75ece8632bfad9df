/*
 * Fetches user information and personal order counts through YkqApiService, passing each argument
 * through untouched.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderNumBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.personal.PersonalOrderNumContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class UserRepository extends BaseModel implements PersonalOrderNumContract.Model {
    public static UserRepository newInstance() {
        return new UserRepository();
    }

    /**
     * Posts the given body to loginByWeChatVerification and returns its UserInfoBean response as
     * is. The caller sets the body's keys.
     */
    @Override
    public Observable<BaseResponseBean<UserInfoBean>> fetchUserInfo(RequestBody jsonBody) {
        return RetrofitClient.createService(YkqApiService.class).loginByWeChatVerification(jsonBody);
    }

    /**
     * The single string argument becomes getPersonalOrderNum's only parameter; nothing here checks
     * or builds it.
     */
    @Override
    public Observable<BaseResponseBean<PersonalOrderNumBean>> fetchOrderNum(String url) {
        return RetrofitClient.createService(YkqApiService.class).getPersonalOrderNum(url);
    }
}
