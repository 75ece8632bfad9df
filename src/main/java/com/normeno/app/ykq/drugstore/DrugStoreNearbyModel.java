/*
 * Loads one page of drugstores near a coordinate. getDrugStores packs position, city and paging
 * into a parameter map through RequestParams, hands the map to the getNearbyDrugstores endpoint
 * and returns its Observable.
 */
package com.normeno.app.ykq.drugstore;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.DrugStore.DrugStoreListBean;
import com.normeno.app.ykq.contract.drugstore.DrugStoreContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class DrugStoreNearbyModel extends BaseMvpModel implements DrugStoreContract.Model {

    public static DrugStoreNearbyModel newInstance() {
        return new DrugStoreNearbyModel();
    }

    /**
     * The double coordinates and int paging values are boxed into the map, and no range check is
     * made here. Out-of-range coordinates or a zero or negative page reach the server unchanged.
     */
    @Override
    public Observable<BaseResponseBean<DrugStoreListBean>> getDrugStores(double lat, double lng, String cityCode, int pageNo, int pageSize) {

        // A null cityCode is handed to the builder as is.
        Map<String, Object> params =
                RequestParams.newBuilder()
                        .put("lat", lat)
                        .put("lng", lng)
                        .put("cityCode", cityCode)
                        .put("pageNo", pageNo)
                        .put("pageSize", pageSize)
                        .build();
        return RetrofitClient.createService(YkqApiService.class).getNearbyDrugstores(params);
    }


}
