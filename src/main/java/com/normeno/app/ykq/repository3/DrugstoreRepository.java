/*
 * Drugstore model: each method builds a YkqApiService proxy through RetrofitClient's uncached path
 * and returns its Observable. Nothing is sent until a subscriber subscribes.
 */
package com.normeno.app.ykq.repository3;

import com.normeno.app.ykq.bean.location.DrugstoreListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.DrugstoreContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class DrugstoreRepository extends BaseModel implements DrugstoreContract.Model {

    public static DrugstoreRepository create() {
        return new DrugstoreRepository();
    }

    @Override
    public Observable<BaseResponseBean<DrugstoreListBean>> fetchDrugstoreList(RequestBody requestBody) {
        // Both list calls go through queryDrugstoreByPath, differ only in the path name passed,
        // and send the caller's body unchanged.
        return RetrofitClient.createService(YkqApiService.class).queryDrugstoreByPath("drugStoreList", requestBody);
    }

    @Override
    public Observable<BaseResponseBean<DrugstoreListBean>> fetchNearbyDrugstores(RequestBody requestBody) {
        return RetrofitClient.createService(YkqApiService.class).queryDrugstoreByPath("findOnlineDrugStoreList", requestBody);
    }

    /**
     * Forwards params unchanged to getDrugstoreByLongitude.
     */
    @Override
    public Observable<BaseResponseBean<QueryCityBean>> fetchCityAtLocation(Map params) {
        return RetrofitClient.createService(YkqApiService.class).getDrugstoreByLongitude(params);
    }
}
