/*
 * Asks the location model for the city at a coordinate pair and for a page of addresses matching a
 * keyword in a city, then hands each result to AddressContract.AddressView. Both requests follow
 * the same path. Parameters are built, the model returns an observable, ConvertTransformer
 * converts it, and a LoadingConsumer handles success while an ErrorHandlerObserver handles
 * failure. The subscription is then registered with rxManager.
 */
package com.normeno.app.ykq.presenter.address;

import com.normeno.app.ykq.bean.location.AddressListBean;
import com.normeno.app.ykq.bean.location.QueryCityBean;
import com.normeno.app.ykq.contract.address.AddressContract;
import com.normeno.app.ykq.location.LocationRepository;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

import okhttp3.RequestBody;

public class AddressPresenter extends BasePresenter {

    @Override
    protected Object initModel() {
        return getModel();
    }


    public static AddressPresenter create(){
        return new AddressPresenter();
    }

    /**
     * initModel returns this, so a subclass that overrides getModel swaps the model. The object it
     * returns must implement AddressContract.AddressModel, or the casts in the query methods throw
     * ClassCastException.
     */
    protected LocationRepository getModel() {
        return LocationRepository.getInstance();
    }

    public void queryCity(String latitude, String longitude){
        // If view or model is null, the call returns without sending a request.
        if(view == null || model == null) return;

        // The coordinates go out as a Map of strings, while the address search below sends a
        // RequestBody.
        Map<String,Object > params = RequestParams.newBuilder().put("latitude",latitude).put("longitude",longitude).buildMap();

        rxManager.register(((AddressContract.AddressModel) model).queryCity(params).compose(new ConvertTransformer<QueryCityBean>())
                .subscribe(new LoadingConsumer<QueryCityBean>((IBaseView) view, true){
                    @Override
                    public void onSuccess(QueryCityBean bean) {
                       ((AddressContract.AddressView) AddressPresenter.this.view).showCity(bean);
                    }
                }, new ErrorHandlerObserver((IBaseView) view) {
                    @Override
                    protected void onErrorHandled(Throwable t, String content) {
                        ((AddressContract.AddressView) AddressPresenter.this.view).hideLoading();
                        super.onErrorHandled(t, content);
                    }
                }));
    }

    public void queryAddressList(String cityName, String keyword, final int pageNum) {
        if(view == null || model == null) return;

        // pageSize is fixed at 20. pageNum is final so the success callback can pass the same page
        // number back to the view with the results.
        RequestBody body = RequestParams.newBuilder().put("areaRound",cityName)
                .put("keys", keyword)
                .put("pageNum", Integer.valueOf(pageNum))
                .put("pageSize", Integer.valueOf(20)).buildBody();
        rxManager.register(((AddressContract.AddressModel) model).queryAddressList(body)
                .compose(new ConvertTransformer<AddressListBean>())
                .subscribe(new LoadingConsumer<AddressListBean>((IBaseView) view,true) {
                    @Override
                    public void onSuccess(AddressListBean listBean) {
                        ((AddressContract.AddressView) AddressPresenter.this.view).showAddresses(listBean.getCount(),listBean.getData(),pageNum);
                    }
                }, new ErrorHandlerObserver((IBaseView) view) {
                    @Override
                    protected void onErrorHandled(Throwable t, String content) {
                        ((AddressContract.AddressView) AddressPresenter.this.view).hideLoading();
                        super.onErrorHandled(t,content);
                    }
                }));
    }


}
