/*
 * Runs product searches, search-page adverts and purchase-condition checks through
 * ProductRepository and passes each result to the SearchContract view. Each method returns early
 * without a view or model, then subscribes to a model call composed with ConvertTransformer and
 * keeps the subscription in disposables. The isRefresh and addToCart flags are not sent to the
 * repository. They are carried into the success callback so the view receives them with the data.
 */
package com.normeno.app.ykq.presenter;

import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.search.DrugStatusBean;
import com.normeno.app.ykq.bean.search.SearchMedicinalListBean;
import com.normeno.app.ykq.b.SearchContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository.ProductRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.Repository, SearchContract.View> {

    public static SearchPresenter create() {
        return new SearchPresenter();
    }

    @Override
    protected ProductRepository createModel() {
        return ProductRepository.create();
    }

    public void searchMedicinal(String type, String drugId, String drugsName, String drugsClassify,
                                boolean ybmMallProdSwitch, String sort,
                                int pageNumber, int pageSize, String longitude, String latitude, final boolean isRefresh) {
        if (view == null || model == null)
            return;
        // All search criteria, paging values and coordinates go to the repository in the order
        // they arrive. The isRefresh flag is final because the anonymous consumer captures it.
        disposables.add(model.searchMedicinals(type, drugId, drugsName, drugsClassify, ybmMallProdSwitch, sort, pageNumber, pageSize, longitude, latitude)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<SearchMedicinalListBean>(view,"") {
                    @Override
                    public void onSuccess(SearchMedicinalListBean searchBean) {
                        view.showSearchResults(searchBean,isRefresh);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable e, String message) {
                        super.onErrorHandled(e, message);
                        view.showLoading();
                    }
                }));
    }

    public void loadAdvert(Map<String, Object> map) {
        if (view == null || model == null)
            return;


        // The map reaches getSearchAd unchanged. Success is shown through showAd, as on the home
        // screen.
        disposables.add(model.getSearchAd(map)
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
                        view.showError(e, message);
                    }
                }));
    }

    /**
     * addToCart is not declared final but is never reassigned. Java 8 and later accept that for
     * use inside the anonymous consumer, and reassigning it would stop this compiling.
     */
    public void loadDrugStatus(int drugstoreId, int medicinesId,boolean addToCart) {
        if (view == null || model == null)
            return;
        // The drugstore and medicine ids pick the item whose purchase condition is checked.
        // Failures get only the default error handling.
        disposables.add(model.checkPurchaseCondition(drugstoreId, medicinesId)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<DrugStatusBean>(view,"") {
                    @Override
                    public void onSuccess(DrugStatusBean drugStatusBean) {
                        view.showDrugStatus(drugStatusBean, addToCart);
                    }
                }, new ErrorHandlerObserver(view)));
    }
}
