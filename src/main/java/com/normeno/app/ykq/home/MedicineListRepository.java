/*
 * Forwards caller-built maps for nearby-doctor queries to three YkqApiService endpoints, adding no
 * keys and keeping no state between calls.
 */
package com.normeno.app.ykq.home;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.contract.nearby.NearDoctorContract;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class MedicineListRepository extends BaseModel implements NearDoctorContract.Model {

    public static MedicineListRepository newInstance() {
        return new MedicineListRepository();
    }

    /**
     * All three methods take a raw Map, so the compiler checks neither key nor value types. The
     * map reaches the service untouched.
     */
    @Override
    public Observable fetchNearDoctorList(Map params) {
        return RetrofitClient.createService(YkqApiService.class).getNearbyDoctors(params);
    }

    @Override
    public Observable fetchDoctorFilters(Map params) {
        return RetrofitClient.createService(YkqApiService.class).getLastSearchDoctors(params);
    }

    /**
     * Delegates to deleteSearchDoctor with the same map.
     */
    @Override
    public Observable fetchDoctorSearch(Map params) {
        return RetrofitClient.createService(YkqApiService.class).deleteSearchDoctor(params);
    }
}
