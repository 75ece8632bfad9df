package com.normeno.app.ykq.login;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.contract.account.UserInfoContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.z;

import okhttp3.ac;

/**
 * The ac body is passed through unchanged, and the response is typed as UserInfoBean.
 */
public class UserInfoModel extends BaseMvpModel implements UserInfoContract.Model {
    public static UserInfoModel newInstance() {
        return new UserInfoModel();
    }

    @Override
    public z<BaseResponseBean<UserInfoBean>> fetchUserInfo(ac params) {
        return RetrofitClient.createService(YkqApiService.class).loginByWeChatVerification(params);
    }

}
