/*
 * Loads one recommended drug's detail by its numeric id from the RecommendDrugRepository singleton
 * and shows it on a RecommendDrugDetailContract view. On failure the error message chooses between
 * hiding and showing the view's loading state after the inherited handling has run.
 */
package com.normeno.app.ykq.presenter.business;

import android.text.TextUtils;

import com.normeno.app.ykq.bean.doctor.RecommendDrugDetailBean;
import com.normeno.app.ykq.contract.doctor.RecommendDrugDetailContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.RecommendDrugRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

public class RecommendDrugDetailPresenter extends BasePresenter {

    public static RecommendDrugDetailPresenter create() {
        return new RecommendDrugDetailPresenter();

    }

    @Override
    protected Object createModel() {
        return getRepository();
    }

    /**
     * Protected so a subclass can swap the repository; the cast in loadDrugDetail needs it to
     * implement RecommendDrugDetailModel.
     */
    protected RecommendDrugRepository getRepository() {
        return RecommendDrugRepository.getInstance();
    }

    /**
     * Returns without a request when view or model is null; otherwise the parsed detail goes
     * straight to showDrugDetail.
     */
    public void loadDrugDetail(int recommendId) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((RecommendDrugDetailContract.RecommendDrugDetailModel) mvpModel).getDrugDetail(recommendId)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<RecommendDrugDetailBean>((IBaseView) mvpView,"加载中") {
                    @Override
                    public void onSuccess(RecommendDrugDetailBean drugDetailBean) {
                        ((RecommendDrugDetailContract.RecommendDrugDetailView) RecommendDrugDetailPresenter.this.mvpView).showDrugDetail(drugDetailBean);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView) {
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        super.onErrorHandled(error, message);
                        // The message is compared exactly with one fixed text, with isEmpty
                        // guarding against null first; a match calls hideLoading, any other
                        // message, including an empty one, calls showLoading.
                        if(!TextUtils.isEmpty(message)&&message.equals("该推荐单已删除")){
                            ((RecommendDrugDetailContract.RecommendDrugDetailView) RecommendDrugDetailPresenter.this.mvpView).hideLoading();
                        }else {
                            ((RecommendDrugDetailContract.RecommendDrugDetailView) RecommendDrugDetailPresenter.this.mvpView).showLoading();
                        }
                    }
                }));
    }
}
