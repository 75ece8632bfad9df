/*
 * Builds query maps for drugstore and medicine searches and forwards them, along with caller-built
 * maps and bodies, to YkqApiService. The class has no fields, so each method works only from its
 * arguments and gets the service through RetrofitClient.createService on every call. Results are
 * the service's Observables, returned with no threading or error handling added here.
 */
package com.normeno.app.ykq.home;

import android.text.TextUtils;

import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.nearby.MedicineSearchContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class HomeRepository extends BaseModel implements MedicineSearchContract.Model {
    public static HomeRepository newInstance() {
        return new HomeRepository();
    }

    /**
     * pageNum, pageSize, longitude and latitude are always sent, even when the coordinates are
     * null or empty. keyword, groupAreaId and couponId are sent only when TextUtils.isEmpty finds
     * them neither null nor empty. For example, keyword "aspirin", couponId null, sortByDefault
     * false and sortOrder "asc" give pageNum, pageSize, longitude, latitude, sort=price, order=asc
     * and keyword=aspirin.
     */
    @Override
    public Observable searchMedicinal(String keyword, String medicinesId, String groupAreaId, String couponId, boolean sortByDefault, String sortOrder, int pageNum, int pageSize, String longitude, String latitude) {
        RequestParams.RequestParamsBuilder builder = RequestParams.newBuilder();
        builder.addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .addParam("longitude", longitude)
                .addParam("latitude", latitude);
        // When sortByDefault is true, no sort keys are sent. Otherwise the sort field is always
        // "price", and sortOrder only supplies the direction under "order".
        if (!sortByDefault) {
            builder.addParam("sort", "price").addParam("order", sortOrder);
        }
        if (!TextUtils.isEmpty(keyword)) {
            builder.addParam("keyword", keyword);
        }
        if (!TextUtils.isEmpty(groupAreaId)) {
            builder.addParam("groupAreaId", groupAreaId);
        }
        if (!TextUtils.isEmpty(couponId)) {
            builder.addParam("couponId", couponId);
        }
        // medicinesId picks the endpoint. With it, "medicinesId" is added and
        // searchDrugstoresByMedicine is called; without it, searchDrugstores is called with the
        // same other keys.
        if (!TextUtils.isEmpty(medicinesId)) {
            builder.addParam("medicinesId", medicinesId);
            return RetrofitClient.createService(YkqApiService.class).searchDrugstoresByMedicine(builder.getParams());
        } else {
            // Here the map has no "medicinesId" key and goes to searchMedicines.
            return RetrofitClient.createService(YkqApiService.class).searchMedicines(builder.getParams());
        }

    }

    /**
     * Hands the caller's map to getDrugstoreGoodsByClassify as is, so its keys are whatever the
     * caller put in.
     */
    @Override
    public Observable fetchGoodsByClassify(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).getDrugstoreGoodsByClassify(params);
    }

    @Override
    public Observable<BaseResponseBean<AdBean>> fetchAd(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).getNavAreaAd(params);
    }

    /**
     * Passes the prepared request body straight through; nothing is built here.
     */
    @Override
    public Observable fetchSearchHistory(RequestBody jsonBody) {
        return RetrofitClient.createService(YkqApiService.class).getUserSearchLog(jsonBody);
    }

    @Override
    public Observable clearSearchHistory(String id) {
        return RetrofitClient.createService(YkqApiService.class).deleteAllSearchLogs(id);
    }

    /**
     * Builds a two-key map from the ints and sends it to checkMedicinePurchaseCondition. For
     * example, drugstoreId 12 and medicinesId 7 give drugstoreId=12 and medicinesId=7.
     */
    @Override
    public Observable checkPurchaseCondition(int drugstoreId, int medicinesId) {
        Map<String, Object> params = RequestParams.newBuilder()
                .addParam("drugstoreId", drugstoreId)
                .addParam("medicinesId", medicinesId)
                .getParams();
        return RetrofitClient.createService(YkqApiService.class).checkMedicinePurchaseCondition(params);
    }
}
