/*
 * Runs the doctor search screen's three requests on the nearby-doctor model: a search, loading the
 * history tags and clearing the history. Each method checks that a view and a model exist,
 * converts the model's stream with ConvertTransformer into the type its LoadingConsumer expects,
 * and routes the result to one view callback. Every subscription goes into disposables. Only the
 * search reports failure to the view, through showNetError.
 */
package com.normeno.app.ykq.presenter.search;

import com.normeno.app.ykq.bean.doctor.NearDoctorListBean;
import com.normeno.app.ykq.contract.nearby.NearDoctorContract;
import com.normeno.app.ykq.contract.search.SearchDoctorContract;
import com.normeno.app.ykq.home.MedicineListRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.List;
import java.util.Map;

/**
 * Doctor search: results, the user's search history and clearing it, over the nearby-doctor model.
 */
public class SearchDoctorPresenter extends BasePresenter<NearDoctorContract.Model, SearchDoctorContract.ISearchDoctorView> {

    public static SearchDoctorPresenter newInstance() {
        return new SearchDoctorPresenter();
    }

    @Override
    protected NearDoctorContract.Model createModel() {
        // MedicineListRepository serves as the NearDoctorContract.Model for this presenter.
        return MedicineListRepository.newInstance();
    }

    @SuppressWarnings("unchecked")
    public void searchDoctor(Map<String, Object> params) {
        // When view or model is null, the method returns without a request, and the screen is told
        // nothing.
        if (view == null || model == null) return;
        disposables.add(model.fetchNearDoctorList(params).compose(new ConvertTransformer<NearDoctorListBean>())
                .subscribe(new LoadingConsumer<NearDoctorListBean>(view, "") {
                    @Override
                    public void onSuccess(NearDoctorListBean bean) {
                        view.searchDoctorSuccess(bean);
                    }
                }, new ErrorHandlerObserver(view) {
                    @Override
                    protected void onErrorHandled(Throwable throwable, String msg) {
                        // Every error ends in showNetError, and the handled message is not passed
                        // on.
                        view.showNetError();
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    public void searchDoctorHistory(Map<String, Object> params) {
        if (view == null || model == null) return;
        // This is the only call that builds its LoadingConsumer with true and its
        // ErrorHandlerObserver with false. On failure no view callback runs.
        disposables.add(model.fetchDoctorFilters(params).compose(new ConvertTransformer<List<String>>())
                .subscribe(new LoadingConsumer<List<String>>(view, true) {
                    @Override
                    public void onSuccess(List<String> tags) {
                        view.searchDoctorHistorySuccess(tags);
                    }
                }, new ErrorHandlerObserver(view, false)));
    }

    @SuppressWarnings("unchecked")
    public void clearSearchDoctorHistory(Map<String, Object> params) {
        if (view == null || model == null) return;
        // Clearing goes through fetchDoctorSearch, and the String that call yields reaches the
        // view as the message.
        disposables.add(model.fetchDoctorSearch(params).compose(new ConvertTransformer<String>())
                .subscribe(new LoadingConsumer<String>(view, "") {
                    @Override
                    public void onSuccess(String message) {
                        view.clearSearchDoctorHistorySuccess(message);
                    }
                }, new ErrorHandlerObserver(view)));
    }
}
