/*
 * Supplies the user-profile contract. fetchUserName reads a string from a URL the caller gives,
 * through fetchJsonByUrl. fetchUserInfo posts its body to registerAndLogin, and updateUserInfo
 * posts its body to loginByWeChatVerification. Each method forwards its argument unchanged and
 * returns the endpoint's Observable.
 */
package com.normeno.app.ykq.login;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.contract.account.UserProfileContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AccountModel extends BaseMvpModel implements UserProfileContract.Model {
    /**
     * Returns a new instance on each call; the model keeps no fields.
     */
    public static AccountModel newInstance() {
        return new AccountModel();
    }

    @Override
    public Observable<BaseResponseBean<String>> fetchUserName(String url) {
        return RetrofitClient.createService(YkqApiService.class).fetchJsonByUrl(url);
    }


    @Override
    public Observable<BaseResponseBean<UserInfoBean>> fetchUserInfo(RequestBody param) {
        return RetrofitClient.createService(YkqApiService.class).registerAndLogin(param);
    }

    @Override
    public Observable<BaseResponseBean<UserInfoBean>> updateUserInfo(RequestBody param) {
        return RetrofitClient.createService(YkqApiService.class).loginByWeChatVerification(param);
    }
}
