/*
 * Lists the stored user's membership cards by passing that user's phone number to
 * getMemberCardBag.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.bean.personal.MembershipCardBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.personal.MembershipCardListContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

public class MembershipCardRepository extends BaseModel implements MembershipCardListContract.Model {

    public static MembershipCardRepository newInstance() {
        return new MembershipCardRepository();
    }

    /**
     * Takes no arguments. The phone comes from AppPreferences.getInstance().getUserInfo() each
     * time the method runs, so the list of MembershipCardBean follows whichever user is stored at
     * the moment of the call.
     */
    @Override
    public Observable<BaseResponseBean<List<MembershipCardBean>>> fetchMembershipCards() {
        return RetrofitClient.createService(YkqApiService.class).getMemberCardBag(AppPreferences.getInstance().getUserInfo().getPhone());
    }
}
