/*
 * Requests a drug selection from the SelectDrugRepository singleton with caller-built parameters
 * and passes the parsed result to a SelectDrugContract view. A failure whose message equals one
 * fixed text also clears the view's drugs.
 */
package com.normeno.app.ykq.presenter.business;

import android.text.TextUtils;

import com.normeno.app.ykq.bean.doctor.SelectDrugBean;
import com.normeno.app.ykq.contract.doctor.SelectDrugContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository2.SelectDrugRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

public class SelectDrugPresenter extends BasePresenter {

    public static SelectDrugPresenter create() {
        return new SelectDrugPresenter();

    }

    @Override
    protected Object createModel() {
        return getRepository();
    }

    /**
     * Protected so a subclass can supply another repository that still implements
     * SelectDrugContract.SelectDrugModel.
     */
    protected SelectDrugRepository getRepository() {
        return SelectDrugRepository.getInstance();
    }

    /**
     * selectParams is handed to getSelectDrugs unchanged; the keys and values come entirely from
     * the caller.
     */
    public void loadSelectDrug(Map<String,Object> selectParams) {
        if (mvpView == null || mvpModel == null) return;
        compositeDisposable.add(((SelectDrugContract.SelectDrugModel) mvpModel).getSelectDrugs(selectParams)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<SelectDrugBean>((IBaseView) mvpView,"加载中") {
                    @Override
                    public void onSuccess(SelectDrugBean drugAddresses) {
                        ((SelectDrugContract.SelectDrugView) SelectDrugPresenter.this.mvpView).showSelectedDrug(drugAddresses);
                    }
                }, new ErrorHandlerObserver((IBaseView) mvpView){
                    @Override
                    protected void onErrorHandled(Throwable error, String message) {
                        super.onErrorHandled(error, message);
                        // Same fixed-message check as the drug detail screen: only an exact match
                        // calls clearDrugs, while any other error gets just the inherited
                        // handling.
                        if(!TextUtils.isEmpty(message)&&message.equals("该推荐单已删除")){
                            ((SelectDrugContract.SelectDrugView) SelectDrugPresenter.this.mvpView).clearDrugs();
                        }
                    }
                }));
    }
}
