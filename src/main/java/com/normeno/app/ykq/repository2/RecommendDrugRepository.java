/*
 * Loads the detail of one health order by its numeric id for the recommend drug detail contract.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.doctor.RecommendDrugDetailBean;
import com.normeno.app.ykq.contract.doctor.RecommendDrugDetailContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 健康日服详情
 */

public class RecommendDrugRepository extends BaseModel implements RecommendDrugDetailContract.RecommendDrugDetailModel {

    public static RecommendDrugRepository getInstance() {
        return new RecommendDrugRepository();
    }

    @Override
    public Observable<BaseResponseBean<RecommendDrugDetailBean>> getDrugDetail(int id) {
        // The int id is boxed into the map under the key id, and that map is the only input
        // getHealthOrderDetail gets; nothing checks that the id is positive.
        Map<String, Object> body = RequestParams.newBuilder().put("id", Integer.valueOf(id)).buildMap();
        return RetrofitClient.createService(YkqApiService.class).getHealthOrderDetail(body);
    }
}
