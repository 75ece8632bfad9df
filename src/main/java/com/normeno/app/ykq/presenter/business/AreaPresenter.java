/*
 * Drives a province, city and district picker and the saving or editing of an address, using the
 * AddressRepository singleton as the model and a ProvinceContract.ProvinceView as the view. Each
 * public method returns early unless mvpView and mvpModel are both set, starts one model request,
 * converts the response with a transformer and adds the subscription to compositeDisposable so it
 * is disposed with the others. The three load methods form a chain: each successful level requests
 * the next level for its first entry, so one loadProvinces call fills all three levels with the
 * same refresh flag.
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.bean.doctor.ProvinceBean;
import com.normeno.app.ykq.contract.doctor.ProvinceContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.AddressRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertBooleanTransformer;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.List;

public class AreaPresenter extends BasePresenter {

    public static AreaPresenter create() {
        return new AreaPresenter();
    }

    @Override
    protected Object createModel() {
        // The contract casts in every method below throw at run time unless the returned
        // repository implements ProvinceContract.ProvinceModel.
        return getRepository();
    }

    /**
     * Protected so a subclass can override it and hand createModel a different repository.
     */
    protected AddressRepository getRepository() {
        return AddressRepository.getInstance();
    }

    /**
     * Sends an edit through the model's updateAddress. On success the view gets the id
     * passed in here, not anything from the response.
     */
    public void updateAddress(String id, String consignee, String phone,
                             String province, String city,
                             String district, String address, String label,
                             int addressType, int isDefault ) {
        // A null view or model makes the call a silent no-op: nothing is requested and the view is
        // not told.
        if (mvpView == null || mvpModel == null) return;
        // ConvertBooleanTransformer yields a Boolean, but onSuccess never inspects its value, so
        // any successful emission shows the saved address.
        compositeDisposable.add(((ProvinceContract.ProvinceModel) mvpModel).updateAddress(id, consignee, phone, province, city, district, address, label,addressType, isDefault)
                .compose(new ConvertBooleanTransformer<>())
                .subscribe(new LoadingConsumer<Boolean>((IBaseView) mvpView, "") {
                    @Override
                    public void onSuccess(Boolean result) {
                        ((ProvinceContract.ProvinceView) AreaPresenter.this.mvpView).showSavedAddress(id);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView) {
                    // Only the inherited error handling runs; the view gets no address-specific
                    // callback on failure.
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        super.onErrorHandled(error, message);

                    }
                }));
    }

    /**
     * Unlike updateAddress there is no id to pass in, so the String the converted response carries
     * is what showSavedAddress receives.
     */
    public void saveAddress(String consignee, String phone,
                              String province, String city,
                              String district, String address, String label,
                              int addressType, int isDefault) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((ProvinceContract.ProvinceModel) mvpModel).saveAddress(consignee, phone, province, city, district, address, label,addressType, isDefault)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<String>((IBaseView) mvpView,"") {
                    @Override
                    public void onSuccess(String result) {
                        ((ProvinceContract.ProvinceView) AreaPresenter.this.mvpView).showSavedAddress(result);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView) {
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        super.onErrorHandled(error, message);

                    }
                }));
    }

    /**
     * Starts the chain, for example loadProvinces(true) leads to loadCities(firstProvinceCode,
     * true), then loadDistricts(firstCityCode, true), and the view gets showProvinces,
     * appendProvinces(cities, true) and showProvincesPage(districts, true).
     */
    public void loadProvinces(boolean refresh) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((ProvinceContract.ProvinceModel) mvpModel).getProvinces()
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<List<ProvinceBean>>((IBaseView) mvpView, true) {
                    @Override
                    public void onSuccess(List<ProvinceBean> result) {
                        // The next level is requested before this one is shown, and get(0) is read
                        // with no check, so the chain expects a non-empty province list.
                        loadCities(result.get(0).getCode(), refresh);
                        ((ProvinceContract.ProvinceView) AreaPresenter.this.mvpView).showProvinces(result);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView) {
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        super.onErrorHandled(error, message);

                    }
                }));
    }

    /**
     * Cities reach the view through appendProvinces together with refresh, and the first city's
     * code carries the chain on to loadDistricts.
     */
    public void loadCities(String provinceCode, boolean refresh) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((ProvinceContract.ProvinceModel) mvpModel).getCities(provinceCode)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<List<ProvinceBean>>((IBaseView) mvpView,true) {
                    @Override
                    public void onSuccess(List<ProvinceBean> result) {
                        // As with provinces, the district request is started before the cities are
                        // shown and relies on the city list having at least one entry.
                        loadDistricts(result.get(0).getCode(), refresh);
                        ((ProvinceContract.ProvinceView) AreaPresenter.this.mvpView).appendProvinces(result, refresh);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView) {
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        super.onErrorHandled(error, message);

                    }
                }));
    }

    /**
     * Last link of the chain: districts start no further request and go to the view through
     * showProvincesPage with the same refresh flag.
     */
    public void loadDistricts(String cityCode, boolean refresh) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((ProvinceContract.ProvinceModel) mvpModel).getDistricts(cityCode)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<List<ProvinceBean>>((IBaseView) mvpView, true) {
                    @Override
                    public void onSuccess(List<ProvinceBean> result) {
                        ((ProvinceContract.ProvinceView) AreaPresenter.this.mvpView).showProvincesPage(result, refresh);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView) {
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        super.onErrorHandled(error, message);

                    }
                }));
    }
}
