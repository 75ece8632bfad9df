/*
 * Backs the delivery address and region picker screens. saveAddress and updateAddress pack their
 * arguments into a request body, while the three region lookups send a parameter map. Regions are
 * read top down: getProvinces first, then getCities with a chosen province code, then getDistricts
 * with a chosen city code, and all three return the same ProvinceBean list type. Each call gets
 * its service from RetrofitClient and returns the Observable without subscribing to it.
 */
package com.normeno.app.ykq.repository2;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.bean.doctor.ProvinceBean;
import com.normeno.app.ykq.contract.doctor.ProvinceContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 配送地址
 */

public class AddressRepository extends BaseModel implements ProvinceContract.ProvinceModel {

    /**
     * Returns a new repository on each call; no shared instance is kept.
     */
    public static AddressRepository getInstance() {
        return new AddressRepository();
    }

    @Override
    public Observable<BaseResponseBean<String>> saveAddress(String consignee, String phone, String province,
                                                   String city, String district, String address,
                                                   String label, int addressType, int isDefault) {
       // The two int flags are boxed to Integer so they can be put into the builder beside the
       // strings; every other field goes in as given, and the built body is what saveAddress
       // sends.
       RequestBody  body = RequestParams.newBuilder()
                .put("consignee", consignee)
                .put("phone", phone)
                .put("province", province)
                .put("city", city)
                .put("district", district)
                .put("address", address)
                .put("label", label)
                .put("addressType", Integer.valueOf(addressType))
                .put("isDefault", Integer.valueOf(isDefault)).buildBody();
        return  RetrofitClient.createService(YkqApiService.class).saveAddress(body) ;
    }

    @Override
    public Observable<BaseResponseBean<String>> updateAddress(String id, String consignee, String phone,
                                                     String province, String city, String district,
                                                     String address, String label, int addressType, int isDefault) {
        // Carries the same fields as saveAddress plus id, which names the address being changed;
        // the body goes to updateAddress instead.
        RequestBody  body =  RequestParams.newBuilder()
                .put("id", id)
                .put("consignee", consignee)
                .put("phone", phone)
                .put("province", province)
                .put("city", city)
                .put("district", district)
                .put("address", address)
                .put("label", label)
                .put("addressType", Integer.valueOf(addressType))
                .put("isDefault", Integer.valueOf(isDefault)).buildBody();
        return  RetrofitClient.createService(YkqApiService.class).updateAddress(body) ;
    }

    @Override
    public Observable<BaseResponseBean<List<ProvinceBean>>> getCities(String provinceCode) {
        // Unlike the save calls, this builds a map rather than a request body, and its single
        // entry is the province code picked at the level above.
        Map<String, Object> maps = RequestParams.newBuilder()
                .put("provinceCode", provinceCode)
                .buildMap();
        return  RetrofitClient.createService(YkqApiService.class).getCityList(maps);
    }

    @Override
    public Observable<BaseResponseBean<List<ProvinceBean>>> getDistricts(String cityCode) {
        // Follows the same pattern one level down: the city code chosen from getCities selects the
        // districts.
        Map<String, Object> maps = RequestParams.newBuilder()
                .put("cityCode", cityCode)
                .buildMap();
        return RetrofitClient.createService(YkqApiService.class).getDistrictList(maps);
    }

    @Override
    public Observable<BaseResponseBean<List<ProvinceBean>>> getProvinces() {
        // Provinces need no input, so nothing is put before buildMap, yet the resulting map is
        // still passed to getProvinceList.
        Map<String, Object> maps = RequestParams.newBuilder().buildMap();
        return RetrofitClient.createService(YkqApiService.class).getProvinceList(maps);
    }

}
