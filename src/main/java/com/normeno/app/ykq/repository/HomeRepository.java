/*
 * Supplies home-screen data. Each method builds a service with
 * RetrofitClient.createService(YkqApiService.class) and returns that API call's Observable without
 * subscribing, so the caller picks the threads and starts the request. Requests get their input in
 * one of three ways: a RequestParams map built here, a map passed through from the caller, or the
 * user token read from AppPreferences at call time. The repository keeps no state between calls,
 * so calls may run in any order.
 */
package com.normeno.app.ykq.repository;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.b.HomeContract;
import com.normeno.app.ykq.bean.DrugStore.DrugStoreListBean;
import com.normeno.app.ykq.bean.NearDoctorTypeBean;
import com.normeno.app.ykq.bean.NewsListBean;
import com.normeno.app.ykq.bean.doctor.NearDoctorListBean;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.home.HomeAlertAdvertBean;
import com.normeno.app.ykq.bean.home.HomeBannerBean;
import com.normeno.app.ykq.bean.home.HomeContentTypeBean;
import com.normeno.app.ykq.bean.home.HomeNavigationBean;
import com.normeno.app.ykq.bean.home.HomeOrderBean;
import com.normeno.app.ykq.bean.home.HomeUserOrdersBean;
import com.normeno.app.ykq.bean.home.RecommendDrugBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;

/**
 * 首页资源库
 */

public class HomeRepository extends BaseModel implements HomeContract.Repository {

    public static HomeRepository create() {
        return new HomeRepository();
    }

    @Override
    public Observable<BaseResponseBean<List<HomeBannerBean>>> getBanners() {
        // No parameters are added, so the request carries only what getParams returns for an empty
        // builder. getAd builds its map the same way.
        Map<String, Object> params = RequestParams.newBuilder().getParams();
        return RetrofitClient.createService(YkqApiService.class)
                .getPurchaseBanners(params);
    }

    @Override
    public Observable<BaseResponseBean<AdBean>> getAd() {
        Map<String, Object> params = RequestParams.newBuilder().getParams();
        return RetrofitClient.createService(YkqApiService.class)
                .getCapsuleAd(params);
    }

    @Override
    public Observable<BaseResponseBean<List<RecommendDrugBean>>> getRecommendDrugs() {
        // The token is read when the method runs, not when the request is sent. getUserInfo() is
        // dereferenced directly, so it must return a non-null object or this line throws
        // NullPointerException. getUserOrders, getOrder and getAlertAdvert share this requirement.
        return RetrofitClient.createService(YkqApiService.class)
                .getRecommendedMedicines(AppPreferences.getInstance().getUserInfo().getUserToken());
    }

    @Override
    public Observable<BaseResponseBean<HomeUserOrdersBean>> getUserOrders() {
        return RetrofitClient.createService(YkqApiService.class)
                .getUserAllOrders(AppPreferences.getInstance().getUserInfo().getUserToken());
    }

    @Override
    public Observable<BaseResponseBean<HomeOrderBean>> getOrder() {
        return RetrofitClient.createService(YkqApiService.class)
                .getUserOrdersAndRecommendations(AppPreferences.getInstance().getUserInfo().getUserToken());
    }

    @Override
    public Observable<BaseResponseBean<List<HomeNavigationBean>>> getNavigation() {
        // Takes no parameters and no token, so the same call is made whatever the user state.
        return RetrofitClient.createService(YkqApiService.class)
                .getNavigationAreas();
    }

    @Override
    public Observable<BaseResponseBean<DrugStoreListBean>> getDrugStores(String latitude, String longitude, String cityCode, int pageNum, int pageSize) {
        // The pageNum argument is sent under the key pageNo. For example, getDrugStores(lat, lng,
        // code, 2, 10) sends pageNo=2 and pageSize=10 alongside lat, lng and cityCode.
        Map<String, Object> params = RequestParams.newBuilder()
                .addParam("lat", latitude)
                .addParam("lng", longitude)
                .addParam("cityCode", cityCode)
                .addParam("pageNo", pageNum)
                .addParam("pageSize", pageSize).getParams();
        return RetrofitClient.createService(YkqApiService.class)
                .getNearbyDrugstores(params);
    }

    @Override
    public Observable<BaseResponseBean<List<NearDoctorTypeBean>>> getNearDoctorTypes(Map<String, Object> param) {
        // The caller's map is forwarded as given, with no keys added or checked.
        return RetrofitClient.createService(YkqApiService.class)
                .getDoctorDeptList(param);
    }

    @Override
    public Observable<BaseResponseBean<NearDoctorListBean>> getNearDoctors(String lat, String lng, int officeId) {
        // Paging is fixed rather than taken from the caller. Every call asks for pageNo=1 with
        // pageSize=3 for the given officeId.
        Map<String, Object> params = RequestParams.newBuilder()
                .addParam("lat", lat)
                .addParam("lng", lng)
                .addParam("pageSize", 3)
                .addParam("pageNo", 1)
                .addParam("officeId", officeId)
                .getParams();
        return RetrofitClient.createService(YkqApiService.class)
                .getNearbyDoctors(params);
    }

    @Override
    public Observable<BaseResponseBean<List<HomeContentTypeBean>>> getContentTypes() {
        return RetrofitClient.createService(YkqApiService.class)
                .getAllContentTypes();
    }

    @Override
    public Observable<BaseResponseBean<NewsListBean>> getNews(@FieldMap Map<String, Object> params) {
        // The params map goes unchanged to getNewsListByType, so the caller supplies every key.
        return RetrofitClient.createService(YkqApiService.class)
                .getNewsListByType(params);
    }

    @Override
    public Observable<BaseResponseBean<QueryCityBean>> getCity(Map<String,Object> param) {
        // Passes the caller's map unchanged to getDrugstoreByLongitude and returns its result
        // typed as QueryCityBean.
        return RetrofitClient.createService(YkqApiService.class)
                .getDrugstoreByLongitude(param);
    }

    @Override
    public Observable<BaseResponseBean<HomeAlertAdvertBean>> getAlertAdvert() {
        return RetrofitClient.createService(YkqApiService.class)
                .getAlertAdvert(AppPreferences.getInstance().getUserInfo().getUserToken());
    }
}
