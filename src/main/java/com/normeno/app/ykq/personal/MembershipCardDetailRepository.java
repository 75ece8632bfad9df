/*
 * Requests a membership card's detail by posting a JSON body built from the drugstore argument and
 * the stored user's phone.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.personal.MembershipCardDetailContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MembershipCardDetailRepository extends BaseModel implements MembershipCardDetailContract.Model {
    public static MembershipCardDetailRepository newInstance() {
        return new MembershipCardDetailRepository();
    }

    @Override
    public Observable<BaseResponseBean<MembershipCardDetailBean>> fetchMembershipCardDetail(String drugStoreId) {
        RequestBody body = RequestParams.newBuilder()
                .addParam("drugstoreSign", drugStoreId)
                .addParam("phone", AppPreferences.getInstance().getUserInfo().getPhone())
                .toJsonBody();
        return RetrofitClient.createService(YkqApiService.class).getMembershipCardDetail(body);
    }
}
