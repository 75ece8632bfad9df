/*
 * Builds requests for medicine search, the search-area ad and the purchase-condition check, then
 * returns each service Observable unsubscribed. Only searchMedicinals shapes its parameters with
 * logic; the other two pass values through.
 */
package com.normeno.app.ykq.repository;

import android.text.TextUtils;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.b.SearchContract;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class ProductRepository extends BaseModel implements SearchContract.Repository {

    public static ProductRepository create() {
        return new ProductRepository();
    }

    @Override
    public Observable searchMedicinals(String keyword, String medicinesId, String groupAreaId, String couponId,
                              boolean activeSort, String order, int pageNum, int pageSize, String longitude, String latitude) {

        // The builder is kept in a variable so that optional keys can be added after the required
        // ones.
        RequestParams.RequestParamsBuilder params = RequestParams.newBuilder();
        params.addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .addParam("longitude", longitude)
                .addParam("latitude", latitude);

        // The price sort is added only when activeSort is false. For example, activeSort=false
        // with order "asc" adds sort=price and order=asc, while activeSort=true sends neither key.
        if (!activeSort) {
            params.addParam("sort", "price").addParam("order", order);
        }

        // TextUtils.isEmpty treats null and "" the same, so either value leaves the key out of the
        // request entirely. This applies to each optional filter below.
        if (!TextUtils.isEmpty(keyword)) {
            params.addParam("keyword", keyword);
        }

        if (!TextUtils.isEmpty(groupAreaId)) {
            params.addParam("groupAreaId", groupAreaId);
        }
        if (!TextUtils.isEmpty(couponId)) {
            params.addParam("couponId", couponId);
        }
        if (!TextUtils.isEmpty(medicinesId)) {
            params.addParam("medicinesId", medicinesId);
        }
        return RetrofitClient.createService(YkqApiService.class)
                .searchMedicines(params.getParams());
    }

    @Override
    public Observable<BaseResponseBean<AdBean>> getSearchAd(Map<String, Object> param) {
        return RetrofitClient.createService(YkqApiService.class)
                .getNavAreaAd(param);
    }

    @Override
    public Observable checkPurchaseCondition(int drugstoreId, int medicinesId) {

        // Both ints are sent as they are, with no range check.
        Map<String, Object> params = RequestParams.newBuilder()
                .addParam("drugstoreId", drugstoreId)
                .addParam("medicinesId", medicinesId).getParams();

        return RetrofitClient.createService(YkqApiService.class)
                .checkMedicinePurchaseCondition(params);
    }
}
