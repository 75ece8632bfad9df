/*
 * Fetches recommended drug addresses from the DrugAddressRepository singleton and shows them on a
 * RecommendAddressContract view. Successful results are collected in a list the presenter keeps
 * between calls, and that whole list is what the view receives each time.
 */
package com.normeno.app.ykq.presenter.business;

import com.normeno.app.ykq.bean.doctor.RecommendDrugAddressBean;
import com.normeno.app.ykq.contract.doctor.RecommendAddressContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.DrugAddressRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.ArrayList;
import java.util.List;

public class RecommendAddressPresenter extends
        BasePresenter {

    /**
     * Grows by each non-empty result; nothing in this class removes entries, and the same list
     * object goes to showAddresses every call.
     */
    private List<RecommendDrugAddressBean> drugAddresses = new ArrayList<>();

    public static RecommendAddressPresenter create() {
        return new RecommendAddressPresenter();

    }

    @Override
    protected Object createModel() {
        return getRepository();
    }

    protected DrugAddressRepository getRepository() {
        return DrugAddressRepository.getInstance();
    }

    /**
     * refresh is not used to pick the request; it is only forwarded to the view alongside the
     * list.
     */
    public void loadDrugAddresses(boolean refresh) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((RecommendAddressContract.RecommendAddressModel) mvpModel).getRecommendAddresses()
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<List<RecommendDrugAddressBean>>((IBaseView) mvpView, "加载中") {
                    @Override
                    public void onSuccess(List<RecommendDrugAddressBean> result) {
                        // A null or empty result adds nothing, but the view is still called with
                        // the current list; for example two calls returning 3 and then 2 items
                        // show 3, then 5.
                        if (result != null && !result.isEmpty()) {
                            drugAddresses.addAll(result);
                        }

                        ((RecommendAddressContract.RecommendAddressView) RecommendAddressPresenter.this.mvpView).showAddresses(drugAddresses, refresh);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView) {
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        super.onErrorHandled(error, message);

                    }
                }));
    }
}
