/*
 * Drives the drug search screen. Each request method first checks that both a view and a model are
 * attached. It then calls one request on the model, cast to MedicineSearchContract.Model, runs the
 * stream through a conversion transformer and hands the result to one MedicineSearchContract.View
 * method. Every subscription is added to the inherited disposables container. The model comes from
 * HomeRepository.newInstance() through initModel, so that repository must implement
 * MedicineSearchContract.Model or each cast fails at runtime. The request methods hold no state of
 * their own and can be called in any order.
 */
package com.normeno.app.ykq.presenter.home;

import com.normeno.app.ykq.bean.finddrug.FindDrugRightBean;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.search.DrugStatusBean;
import com.normeno.app.ykq.bean.search.HistoryMedicinal;
import com.normeno.app.ykq.bean.search.SearchMedicinalListBean;
import com.normeno.app.ykq.contract.nearby.MedicineSearchContract;
import com.normeno.app.ykq.home.HomeRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.FragmentPresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertBooleanTransformer;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Every request here follows the same guard, request, convert and deliver steps, so a new request
 * should copy that shape and add its subscription to disposables.
 */
public class MedicinalSearchPresenter extends FragmentPresenter {

    @Override
    protected Object initModel() {
        // initModel delegates to the protected createModel, so a subclass can supply another model
        // by overriding createModel alone.
        return createModel();
    }

    /**
     * Returns a new presenter with no view attached. Until a view and model are present, every
     * request method returns without doing anything.
     */
    public static MedicinalSearchPresenter create() {
        return new MedicinalSearchPresenter();
    }

    protected HomeRepository createModel() {

        return HomeRepository.newInstance();
    }

    /**
     * 搜索药品（关键词）
     */

    public void searchMedicinal(String keyword, String medicinesId, String groupAreaId, String couponId, boolean sortByDefault,
                                String sortOrder, int pageNum, int pageSize, String longitude, String latitude, boolean addMode) {
        // addMode is not sent to the model. The success callback captures it and hands it to
        // showSearchResult along with the result. pageNum and pageSize are forwarded unchanged.
        if (view != null && model != null) {
            // The model is cast again on each call rather than held as a typed field. The keyword,
            // ids, sort options and coordinates pass through in the order the contract method
            // declares.
            disposables.add(((MedicineSearchContract.Model) model).searchMedicinal(keyword, medicinesId, groupAreaId, couponId, sortByDefault, sortOrder ,pageNum, pageSize, longitude, latitude)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<SearchMedicinalListBean>((IBaseView) view,"") {
                        // The view is read from the presenter field when the callback runs, not
                        // the reference checked by the guard.
                        @Override
                        public void onSuccess(SearchMedicinalListBean searchMedicinalListBean) {
                            ((MedicineSearchContract.View) MedicinalSearchPresenter.this.view).showSearchResult(searchMedicinalListBean,addMode);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view){
                        @Override
                        protected void onErrorHandled(Throwable e, String errorMsg) {
                            super.onErrorHandled(e, errorMsg);
                            ((MedicineSearchContract.View) MedicinalSearchPresenter.this.view).showLoading();
                        }
                    }));
        }
    }

    /**
     * 获取搜索界面广告
     */
    public void loadAds(Map<String, Object> mapData) {
        // When the view or the model is null, no request is made and the view gets no ad callback.
        if (view != null && model != null) {
            // mapData is passed to fetchAd as it is. The map is not read or checked here.
            disposables.add(((MedicineSearchContract.Model) model).fetchAd(mapData)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<AdBean>((IBaseView) view, true) {
                        @Override
                        public void onSuccess(AdBean adbean) {
                            ((MedicineSearchContract.View) MedicinalSearchPresenter.this.view).showAd(adbean);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view){
                        @Override
                        protected void onErrorHandled(Throwable e, String errorMsg) {
                            // This override only calls the base handler, so a failed ad load is
                            // handled exactly as ErrorHandlerObserver handles it by default.
                            super.onErrorHandled(e, errorMsg);

                        }
                    }));
        }
    }

    /**
     * 获取找药权益
     */
    public void loadFindDrugRights(Map<String, Object> mapData) {
        if (view != null && model != null) {
            // mapData goes to fetchGoodsByClassify, and the FindDrugRightBean that comes back goes
            // to showFindDrugRight.
            disposables.add(((MedicineSearchContract.Model) model).fetchGoodsByClassify(mapData)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<FindDrugRightBean>((IBaseView) view,"") {
                        @Override
                        public void onSuccess(FindDrugRightBean findDrugRightBean) {
                            ((MedicineSearchContract.View) MedicinalSearchPresenter.this.view).showFindDrugRight(findDrugRightBean);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view){
                        @Override
                        protected void onErrorHandled(Throwable e, String errorMsg) {
                            super.onErrorHandled(e, errorMsg);
                            ((MedicineSearchContract.View) MedicinalSearchPresenter.this.view).showLoading();
                        }
                    }));
        }
    }

    /**
     * 获取搜索历史
     */
    public void loadSearchHistory(RequestBody body) {
        if (view != null && model != null) {
            // body is sent through the model's fetchSearchHistory, and the returned list of
            // HistoryMedicinal goes to showSearchHistory.
            disposables.add(((MedicineSearchContract.Model) model).fetchSearchHistory(body)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<List<HistoryMedicinal>>((IBaseView) view,"") {
                        // The list is passed on as received. Whether it is empty or null is left
                        // to the view to handle.
                        @Override
                        public void onSuccess(List<HistoryMedicinal> responseData) {
                            ((MedicineSearchContract.View) MedicinalSearchPresenter.this.view).showSearchHistory(responseData);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }

    /**
     * Sends only the token to the model, and only when both a view and a model are attached.
     */
    public void clearSearchHistory(String token){
        if (view != null && model != null) {
            // Success clears the shown history whatever the Boolean value is.
            disposables.add(((MedicineSearchContract.Model) model).clearSearchHistory(token)
                    .compose(new ConvertBooleanTransformer<>())
                    .subscribe(new LoadingConsumer<Boolean>((IBaseView) view,"") {
                        @Override
                        public void onSuccess(Boolean responseData) {
                            ((MedicineSearchContract.View) MedicinalSearchPresenter.this.view).onHistoryCleared();
                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }

    /**
     * Here the ids are ints, while searchMedicinal takes medicinesId as a String, so callers must
     * convert the id when moving between the two.
     */
    public void loadDrugStatus(int drugstoreId,int medicinesId,boolean goShop) {
        if (view != null && model != null) {
            // Only the two ids reach checkPurchaseCondition. goShop is never sent to the
            // model; it is only handed back to showDrugStatus together with the DrugStatusBean.
            disposables.add(((MedicineSearchContract.Model) model).checkPurchaseCondition(drugstoreId,medicinesId)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<DrugStatusBean>((IBaseView) view,"") {

                        @Override
                        public void onSuccess(DrugStatusBean drugStatusBean) {
                            ((MedicineSearchContract.View) MedicinalSearchPresenter.this.view).showDrugStatus(drugStatusBean,goShop);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }

}
