/*
 * Loads each section of the home screen from HomeRepository and hands the results to the
 * HomeContract view. Every loader follows one path: call a model method, compose
 * ConvertTransformer, then subscribe. A LoadingConsumer's onSuccess passes the result to the
 * matching view method, and an ErrorHandlerObserver's onErrorHandled runs the base handling plus,
 * for some calls, an extra view callback. Each returned subscription goes into the inherited
 * disposables. Location calls take latitude and longitude as strings, and loadNearDoctors reshapes
 * its doctor list into the order bean the view displays.
 */
package com.normeno.app.ykq.presenter;

import com.normeno.app.ykq.bean.DrugStore.DrugStoreListBean;
import com.normeno.app.ykq.bean.NearDoctorTypeBean;
import com.normeno.app.ykq.bean.NewsListBean;
import com.normeno.app.ykq.bean.doctor.NearDoctorBean;
import com.normeno.app.ykq.bean.doctor.NearDoctorListBean;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.home.HomeAlertAdvertBean;
import com.normeno.app.ykq.bean.home.HomeBannerBean;
import com.normeno.app.ykq.bean.home.HomeContentTypeBean;
import com.normeno.app.ykq.bean.home.HomeNavigationBean;
import com.normeno.app.ykq.bean.home.HomeOrderBean;
import com.normeno.app.ykq.bean.home.HomeWaitOrderBean;
import com.normeno.app.ykq.bean.home.UserOrderListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.b.HomeContract;
import com.normeno.app.ykq.http.ParamsBuilder;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository.HomeRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;

public class HomePresenter extends BasePresenter<HomeContract.Repository, HomeContract.View> {
    public static HomePresenter create() {
        return new HomePresenter();
    }

    @Override
    protected HomeRepository createModel() {
        return HomeRepository.create();
    }

    public void queryCity(String latitude, String longitude) {
        // The request is skipped when no view is attached or no model was created, so nothing is
        // subscribed and no callback can reach a missing view.
        if (view == null || model == null)
            return;

        // ParamsBuilder stores the coordinates under the keys latitude and longitude as the
        // strings the caller passed. For example, "31.2" and "121.4" are sent exactly so.
        Map<String, Object> map = ParamsBuilder.create().put("latitude", latitude).put("longitude", longitude).build();
        disposables.add(model.getCity(map)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<QueryCityBean>(view, true) {
                    @Override
                    public void onSuccess(QueryCityBean queryCityBean) {
                        view.showCity(queryCityBean);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        // The view learns that the location lookup failed before the shared error
                        // handling runs.
                        view.onLocationRequestFailed();
                        super.onErrorHandled(e, message);
                    }
                }));
    }

    /**
     * Fetches the alert advert and passes it straight to showAlertAdvert.
     */
    public void loadAlertAdvert() {
        if (view == null || model == null)
            return;

        disposables.add(model.getAlertAdvert()
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<HomeAlertAdvertBean>(view, true) {
                    @Override
                    public void onSuccess(HomeAlertAdvertBean bean) {
                        view.showAlertAdvert(bean);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        super.onErrorHandled(e, message);
                    }
                }));
    }

    /**
     * Banners arrive as a list and are handed to the view as one list, not one by one.
     */
    public void loadBanners() {
        if (view == null || model == null)
            return;

        disposables.add(model.getBanners()
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<List<HomeBannerBean>>(view, true) {
                    @Override
                    public void onSuccess(List<HomeBannerBean> homeBannerBeans) {
                        view.showBanners(homeBannerBeans);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        super.onErrorHandled(e, message);
                    }
                }));
    }

    /**
     * Fetches the advert for the home screen. Here a failure reaches the view directly as well as
     * through the base handling.
     */
    public void loadAd() {
        if (view == null || model == null)
            return;


        disposables.add(model.getAd()
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<AdBean>(view, true) {
                    @Override
                    public void onSuccess(AdBean homeBannerBeans) {
                        view.showAd(homeBannerBeans);
                    }
                }, new ErrorHandlerObserver(view, "", false) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        super.onErrorHandled(e, message);
                        view.onAdFailed(e, message);
                    }
                }));
    }

    public void loadNavigation() {
        if (view == null || model == null)
            return;

        // Navigation entries are fetched as a list and shown unchanged.
        disposables.add(model.getNavigation()
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<List<HomeNavigationBean>>(view, true) {
                    @Override
                    public void onSuccess(List<HomeNavigationBean> naviBeans) {
                        view.showNavigation(naviBeans);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        super.onErrorHandled(e, message);
                    }
                }));
    }

    /**
     * Fetches the home order summary and passes it to showOrders.
     */
    public void loadOrders() {
        if (view == null || model == null) {
            return;
        }
        disposables.add(model.getOrder()
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<HomeOrderBean>(view, true) {
                    @Override
                    public void onSuccess(HomeOrderBean orderBean) {
                        view.showOrders(orderBean);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        super.onErrorHandled(e, message);
                    }
                }));
    }

    public void loadDrugStores(String latitude, String longitude, String city, int pageNum) {
        if (view == null || model == null) {
            return;
        }
        // The coordinates, city and page number go straight to the repository with a fixed last
        // argument of 2. The pageNum value is not checked here.
        disposables.add(model.getDrugStores(latitude, longitude, city, pageNum, 2)  //获取附近的药店信息
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<DrugStoreListBean>(view, true) {
                    @Override
                    public void onSuccess(DrugStoreListBean orderBean) {
                        view.showDrugStores(orderBean);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        super.onErrorHandled(e, message);
                    }
                }));
    }

    /**
     * Fetches the doctor types near the given coordinates, sent as a map built the same way as in
     * queryCity.
     */
    public void loadNearDoctorTypes(String latitude, String longitude) {
        if (view == null || model == null) {
            return;
        }
        Map<String, Object> map = ParamsBuilder.create().put("latitude", latitude).put("longitude", longitude).build();
        disposables.add(model.getNearDoctorTypes(map)     //获取附近的医生类型
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<List<NearDoctorTypeBean>>(view, true) {
                    @Override
                    public void onSuccess(List<NearDoctorTypeBean> typeBeans) {
                        view.showNearDoctorTypes(typeBeans);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        // As in queryCity, the view hears of the failure before the base handling
                        // runs.
                        view.onLocationRequestFailed();
                        super.onErrorHandled(e, message);
                    }
                }));
    }

    public void loadNearDoctors(String latitude, String longitude, int deptId) {
        // Fetches doctors near the coordinates for one department id. The result is converted into
        // the HomeWaitOrderBean type that showNearDoctors takes.
        disposables.add(model.getNearDoctors(latitude, longitude, deptId)  // 获取附近的医生
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<NearDoctorListBean>(view, true) {
                    @Override
                    public void onSuccess(NearDoctorListBean doctorListBean) {
                        // A new bean is built for every response. When the response is null or its
                        // list is empty, the view still gets a bean, just with no entries and no
                        // doctor count set.
                        HomeWaitOrderBean orderBean = new HomeWaitOrderBean();
                        if (doctorListBean != null && !doctorListBean.getList().isEmpty()) {
                            // The list is created only when the new bean does not already hold
                            // one, so the loop below always has a list to add to.
                            if (orderBean.getUserOrderList() == null) {
                                orderBean.setUserOrderList(new ArrayList<UserOrderListBean>());
                            }
                            // Each doctor becomes one UserOrderListBean, copying the display
                            // fields and coordinates one by one.
                            for (NearDoctorBean temp : doctorListBean.getList()) {
                                UserOrderListBean listBean = new UserOrderListBean();
                                // Concatenating with an empty string turns the id into text. For
                                // example, 1024 becomes "1024".
                                listBean.setId(temp.getId() + "");
                                listBean.setDoctorHeadPhoto(temp.getDoctorHeadPhoto());
                                listBean.setDoctorName(temp.getDoctorName());
                                listBean.setDistanceStr(temp.getDistanceStr());
                                listBean.setDoctorProfessionalTitleName(temp.getDoctorProfessionalTitleName());
                                listBean.setDoctorInstitutionName(temp.getDoctorInstitutionName());
                                listBean.setDeptName(temp.getDeptName());
                                listBean.setDoctorIsExpert(temp.getDoctorIsExpert());
                                listBean.setDoctorLabelArr(temp.getDoctorLabelArr());
                                listBean.setLongitude(temp.getLongitude());
                                listBean.setLatitude(temp.getLatitude());
                                listBean.setType(3);    // 3:附近的医生
                                orderBean.getUserOrderList().add(listBean);
                            }
                            // The count is taken from the response's total number, not from the
                            // size of the list copied above.
                            orderBean.setDoctorCount(doctorListBean.getTotalNumber());
                        }
                        view.showNearDoctors(orderBean);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        super.onErrorHandled(e, message);
                    }
                }));
    }


    /**
     * 获取内容分类
     */
    public void loadContentTypes() {
        // On failure the base handling runs first, and then the view switches to its error state.
        disposables.add(model.getContentTypes()
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<List<HomeContentTypeBean>>(view, true) {
                    @Override
                    public void onSuccess(List<HomeContentTypeBean> homeContentBeans) {
                        view.showContentTypes(homeContentBeans);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        super.onErrorHandled(e, message);
                        view.showErrorState();
                    }
                }));
    }

    /**
     * 获取新闻列表
     */
    public void loadNews(@FieldMap Map<String, Object> map) {
        // The map reaches getNews unchanged. The FieldMap annotation is read by Retrofit only on
        // service interface methods, so it has no effect on this method.
        disposables.add(model.getNews(map)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<NewsListBean>(view, true) {
                    @Override
                    public void onSuccess(NewsListBean newsListBeans) {
                        view.showNews(newsListBeans);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        // As with content types, an error ends with the view in its error state
                        // after the base handling.
                        super.onErrorHandled(e, message);
                        view.showErrorState();
                    }
                }));
    }

}
