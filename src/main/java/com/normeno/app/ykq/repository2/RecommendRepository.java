/*
 * Loads recommended medicines and the user's medicine orders by building each request URL by hand
 * rather than passing parameters. Both methods append the stored user token to a base address from
 * ApiEndpoints. When a doctor id is present they also add a slash and that id, so the path ends
 * either at the token or at the doctor id.
 */
package com.normeno.app.ykq.repository2;

import android.text.TextUtils;

import com.normeno.app.ykq.api.ApiEndpoints;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.home.RecommendDrugBean;
import com.normeno.app.ykq.bean.personal.PersonalOrderListBean;
import com.normeno.app.ykq.contract.doctor.RecommendDrugContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 推荐购药
 */

public class RecommendRepository extends BaseModel implements RecommendDrugContract.RecommendDrugModel {

    public static RecommendRepository getInstance() {
        return new RecommendRepository();
    }

    @Override
    public Observable<BaseResponseBean<List<RecommendDrugBean>>> getRecommendDrugs(String doctorId) {
        // 用户 token 拼在地址后，参数非空时再追加 "/参数"
        String url;
        // TextUtils.isEmpty treats null and an empty string alike, so either one gives the shorter
        // URL. For doctor id 12, the path becomes base plus token plus "/12".
        if (!TextUtils.isEmpty(doctorId)){
            url = ApiEndpoints.useAllMedicinesRecommendUrl.
                    concat(AppPreferences.getInstance().getUserInfo().getUserToken()).concat("/").
                    concat(doctorId);
        } else {
            url = ApiEndpoints.useAllMedicinesRecommendUrl.
                    concat(AppPreferences.getInstance().getUserInfo().getUserToken());
        }
        return RetrofitClient.createService(YkqApiService.class).getRecommendedMedicinesByUrl(url);
    }

    @Override
    public Observable<BaseResponseBean<List<PersonalOrderListBean.DataBean.UserOrdersVoListBean>>> getUserOrders(String doctorId) {
        String url;
        // Follows the same rule as getRecommendDrugs over the orders base address. Stored user
        // info must be present, since getUserToken is called on it with no null check.
        if (!TextUtils.isEmpty(doctorId)){
            url = ApiEndpoints.useMedicinesOrdersUrl
                    .concat(AppPreferences.getInstance().getUserInfo().getUserToken()).concat("/")
                    .concat(doctorId);
        } else {
            url = ApiEndpoints.useMedicinesOrdersUrl
                    .concat(AppPreferences.getInstance().getUserInfo().getUserToken());
        }
        return RetrofitClient.createService(YkqApiService.class).getUserOrdersList(url);
    }

}
