/*
 * Forwards content-count changes. modifyContentCount hands the caller's map unchanged to
 * modifyContentNum on a freshly built service and returns that Observable unsubscribed.
 */
package com.normeno.app.ykq.repository;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.b.SimpleCheckContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

public class StatusRepository extends BaseModel implements SimpleCheckContract.Repository {
    /**
     * Returns a new, stateless instance on every call.
     */
    public static StatusRepository create() {
        return new StatusRepository();
    }

    @Override
    public Observable<BaseResponseBean<Boolean>> modifyContentCount(Map<String, Object> params) {
        return RetrofitClient.createService(YkqApiService.class).modifyContentNum(params);
    }
}
