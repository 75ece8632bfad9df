/*
 * Declares the home screen's contract between its data side and its view. Each Repository call
 * returns an RxJava Observable of a BaseResponseBean envelope around one section's payload. The
 * View has a method that takes that payload type unwrapped, so, for example, the
 * List<HomeBannerBean> from getBanners fits showBanners. Failures surface either per section,
 * through onAdFailed and onLocationRequestFailed, or for the whole screen, through showErrorState.
 */
package com.normeno.app.ykq.b;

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
import com.normeno.app.ykq.bean.home.HomeWaitOrderBean;
import com.normeno.app.ykq.bean.home.RecommendDrugBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Home tab: one request per section, each answered by one view method.
 */
public interface HomeContract {

    /**
     * Each callback renders one home section and receives the payload itself, never the
     * BaseResponseBean wrapper.
     */
    interface View extends IBaseView {
        void showCity(QueryCityBean cityBean);

        void onLocationRequestFailed();

        void showAlertAdvert(HomeAlertAdvertBean bean);

        void showBanners(List<HomeBannerBean> banners);

        void showAd(AdBean ad);

        /**
         * The only callback that receives both the cause and a message, so an advert failure can
         * be reported apart from showErrorState.
         */
        void onAdFailed(Throwable e, String message);

        void showNavigation(List<HomeNavigationBean> navigations);

        void showOrders(HomeOrderBean orderBean);

        void showDrugStores(DrugStoreListBean drugStores);

        void showNearDoctorTypes(List<NearDoctorTypeBean> types);

        void showNearDoctors(HomeWaitOrderBean doctors);

        void showContentTypes(List<HomeContentTypeBean> contentTypes);

        void showErrorState();

        void showNews(NewsListBean news);
    }

    /**
     * Data side of the contract; every call yields the server envelope BaseResponseBean around its
     * section payload.
     */
    interface Repository extends IBaseModel {
        Observable<BaseResponseBean<List<HomeBannerBean>>> getBanners();

        Observable<BaseResponseBean<AdBean>> getAd();

        Observable<BaseResponseBean<List<RecommendDrugBean>>> getRecommendDrugs();

        Observable<BaseResponseBean<HomeUserOrdersBean>> getUserOrders();

        Observable<BaseResponseBean<HomeOrderBean>> getOrder();

        Observable<BaseResponseBean<List<HomeNavigationBean>>> getNavigation();

        /**
         * Coordinates travel as strings and cityCode narrows the area. pageNum with pageSize
         * select the page, and the reply's totalSize lets the caller work out the page count: 23
         * stores at 10 per page give three pages.
         */
        Observable<BaseResponseBean<DrugStoreListBean>> getDrugStores(String latitude, String longitude, String cityCode, int pageNum, int pageSize);

        /**
         * Takes a free-form parameter map, so the key names are set by the caller and not checked
         * here; getNews and getCity work the same way.
         */
        Observable<BaseResponseBean<List<NearDoctorTypeBean>>> getNearDoctorTypes(Map<String, Object> params);

        /**
         * Latitude comes before longitude here, the same order as getDrugStores.
         */
        Observable<BaseResponseBean<NearDoctorListBean>> getNearDoctors(String lat, String lng, int officeId);

        Observable<BaseResponseBean<List<HomeContentTypeBean>>> getContentTypes();

        Observable<BaseResponseBean<NewsListBean>> getNews(Map<String, Object> params);

        Observable<BaseResponseBean<QueryCityBean>> getCity(Map<String, Object> params);

        Observable<BaseResponseBean<HomeAlertAdvertBean>> getAlertAdvert();
    }
}
