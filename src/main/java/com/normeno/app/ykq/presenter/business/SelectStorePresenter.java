/*
 * Requests store data from the SelectStoreRepository singleton with a caller-built OkHttp
 * RequestBody and hands the parsed result to a SelectStoreContract view.
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.bean.doctor.SelectStoreBean;
import com.normeno.app.ykq.contract.doctor.SelectStoreContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.SelectStoreRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import okhttp3.RequestBody;

public class SelectStorePresenter extends BasePresenter {

    public static SelectStorePresenter create() {
        return new SelectStorePresenter();

    }

    @Override
    protected Object createModel() {
        return getRepository();
    }

    /**
     * Protected so a subclass can provide another repository, which must implement
     * SelectStoreContract.SelectStoreModel for the cast to hold.
     */
    protected SelectStoreRepository getRepository() {
        return SelectStoreRepository.getInstance();
    }

    /**
     * The request body is forwarded unchanged to getStore, and the whole request is skipped when
     * view or model is null.
     */
    public void loadSelectStore(RequestBody requestBody) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((SelectStoreContract.SelectStoreModel) mvpModel).getStore(requestBody)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<SelectStoreBean>((IBaseView) mvpView,"加载中") {
                    @Override
                    public void onSuccess(SelectStoreBean selectStoreBean) {
                        ((SelectStoreContract.SelectStoreView) SelectStorePresenter.this.mvpView).showStore(selectStoreBean);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView){
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        // Errors get only the inherited handling; the view receives no
                        // store-specific call on failure.
                        super.onErrorHandled(error, message);
                    }
                }));
    }
}
