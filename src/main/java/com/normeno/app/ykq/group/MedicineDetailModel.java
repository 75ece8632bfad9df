/*
 * Drives the medicine detail page. It fetches detail data, sets or cancels the favorite status,
 * and fetches a response from a URL the caller gives, each by forwarding the argument to a
 * YkqApiService endpoint. fetchByCode returns a raw BaseResponseBean, so callers read its data
 * without any generic type.
 */
package com.normeno.app.ykq.group;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.group.MedicineDetailBean;
import com.normeno.app.ykq.contract.group.MedicineDetailContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseMvpModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class MedicineDetailModel extends BaseMvpModel implements MedicineDetailContract.Model {
    public static MedicineDetailModel newInstance() {
        return new MedicineDetailModel();
    }


    @Override
    public Observable<BaseResponseBean<MedicineDetailBean>> fetchMedicineDetail(Map param) {
        return RetrofitClient.createService(YkqApiService.class).getMedicineDetail(param);
    }

    /**
     * Casting through raw Observable retypes the stream as Boolean without a compile-time check. A
     * non-Boolean payload fails only where it is read.
     */
    @Override
    public Observable<BaseResponseBean<Boolean>> setFavorite(Map param) {
        return (Observable<BaseResponseBean<Boolean>>) (Observable) RetrofitClient.createService(YkqApiService.class).attentionGroupPurchase(param);
    }

    /**
     * This method retypes changeAttentionStatus's stream through raw Observable in the same way
     * setFavorite does.
     */
    @Override
    public Observable<BaseResponseBean<Boolean>> cancelFavorite(Map param) {
        return (Observable<BaseResponseBean<Boolean>>) (Observable) RetrofitClient.createService(YkqApiService.class).changeAttentionStatus(param);
    }

    /**
     * The url string goes to getUrlResponse unchanged, so any validation or encoding must happen
     * before this call.
     */
    @Override
    public Observable<BaseResponseBean> fetchByCode(String url) {
        return RetrofitClient.createService(YkqApiService.class).getUrlResponse(url);
    }


}
