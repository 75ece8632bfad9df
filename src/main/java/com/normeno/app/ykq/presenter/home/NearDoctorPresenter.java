/*
 * Loads data for the nearby-doctor screen through three independent requests: the doctor list, the
 * department list and a search tip. Each one goes through the model, cast to
 * NearDoctorContract.Model, and a ConvertTransformer, then reaches a matching
 * NearDoctorContract.View method. Each subscription is added to the inherited disposables
 * container. The model is created by MedicineListRepository.newInstance(), so that repository must
 * implement NearDoctorContract.Model for the casts to hold.
 */
package com.normeno.app.ykq.presenter.home;

import com.normeno.app.ykq.bean.doctor.NearDoctorListBean;
import com.normeno.app.ykq.contract.nearby.NearDoctorContract;
import com.normeno.app.ykq.home.MedicineListRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.FragmentPresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.List;
import java.util.Map;

public class NearDoctorPresenter extends FragmentPresenter {

    @Override
    protected Object initModel() {
        return createModel();
    }

    public static NearDoctorPresenter create() {
        return new NearDoctorPresenter();
    }

    /**
     * Protected so that a subclass can return another model, which initModel then uses.
     */
    protected MedicineListRepository createModel() {

        return MedicineListRepository.newInstance();
    }

    /**
     * 获取附近医生列表
     */
    public void loadNearDoctors(Map mapData) {
        if (view != null && model != null) {
            // Skipped entirely when the view or the model is missing, and then no callback reaches
            // the view.
            disposables.add(((NearDoctorContract.Model) model).fetchNearDoctorList(mapData)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<NearDoctorListBean>((IBaseView) view,"") {
                        @Override
                        public void onSuccess(NearDoctorListBean nearDoctorListBean) {
                            ((NearDoctorContract.View) NearDoctorPresenter.this.view).showNearDoctorList(nearDoctorListBean);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }

    /**
     * 获取科室列表
     */
    public void loadDoctorDepartments(Map mapData) {
        if (view != null && model != null) {
            // The model call is fetchDoctorFilters, and the strings it returns are delivered to
            // showSymptomTags.
            disposables.add(((NearDoctorContract.Model) model).fetchDoctorFilters(mapData)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<List<String>>((IBaseView) view,"") {
                        @Override
                        public void onSuccess(List<String> responseData) {
                            ((NearDoctorContract.View) NearDoctorPresenter.this.view).showSymptomTags(responseData);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }

    /**
     * 获取搜索结果提示
     */
    public void loadDoctorTip(Map mapData) {
        if (view != null && model != null) {
            // The request goes to fetchDoctorSearch, and the resulting String is shown through
            // showMessage, not through a list.
            disposables.add(((NearDoctorContract.Model) model).fetchDoctorSearch(mapData)
                    .compose(new ConvertTransformer<>())
                    .subscribe(new LoadingConsumer<String >((IBaseView) view,"") {
                        @Override
                        public void onSuccess(String responseData) {
                            ((NearDoctorContract.View) NearDoctorPresenter.this.view).showMessage(responseData);
                        }
                    }, new ErrorHandlerObserver((IBaseView) view)));
        }
    }


}
