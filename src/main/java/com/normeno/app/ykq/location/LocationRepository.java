/*
 * Supplies city lookup and address search for the address contract by handing caller-built
 * parameters straight to YkqApiService endpoints. Neither method adds or checks a value, so the
 * map for queryCity and the body for queryAddressList must already hold whatever each endpoint
 * expects.
 */
package com.normeno.app.ykq.location;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.location.AddressListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.contract.address.AddressContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class LocationRepository extends BaseModel implements AddressContract.AddressModel{

    /**
     * Creates a new repository on every call rather than reusing one.
     */
    public static LocationRepository getInstance() {
        return new LocationRepository();
    }

    @Override
    public Observable<BaseResponseBean<QueryCityBean>> queryCity(Map<String, Object> map) {
        return RetrofitClient.createService(YkqApiService.class).getCityByLongitude(map);
    }

    @Override
    public Observable<BaseResponseBean<AddressListBean>> queryAddressList(RequestBody body) {
        return RetrofitClient.createService(YkqApiService.class).getAddressListByKeys(body);
    }
}
