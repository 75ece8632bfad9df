/*
 * Implements the account-action contract by forwarding parameter maps: logout sends its map to
 * sendVerifierCode, and deleteAccount sends its map to bindAppUserPhone. Both return a raw
 * BaseResponseBean stream, so no typed payload is declared for either result.
 */
package com.normeno.app.ykq.login;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.account.AccountActionContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel extends BaseMvpModel implements AccountActionContract.Model  {
    public static LoginModel newInstance() {
        return new LoginModel();
    }

    @Override
    public Observable<BaseResponseBean> logout(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).sendVerifierCode(params);
    }

    @Override
    public Observable<BaseResponseBean> deleteAccount(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).bindAppUserPhone(params);
    }
}
