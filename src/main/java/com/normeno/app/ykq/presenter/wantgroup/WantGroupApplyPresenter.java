/*
 * Handles three group-buy requests through a GroupBuyApplyContract model, each taking a map the
 * caller built. applyGroupBuy passes its ApplyGroupBuyBean to showApplyResult, loadMedicineDetail
 * passes a WantGroupMedicineDtailBean to showMedicineDetail, and operateWantGroup calls
 * showLoading once the server replies. All three are skipped when the view or model is null, and
 * all use ErrorHandlerObserver for failures.
 */
package com.normeno.app.ykq.presenter.wantgroup;

import com.normeno.app.ykq.bean.wantgroup.ApplyGroupBuyBean;
import com.normeno.app.ykq.bean.wantgroup.WantGroupMedicineDtailBean;
import com.normeno.app.ykq.contract.GroupBuyApplyContract;
import com.normeno.app.ykq.repository3.GroupBuyRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

public class WantGroupApplyPresenter extends BasePresenter{
    public static WantGroupApplyPresenter newInstance(){
        return new WantGroupApplyPresenter();
    }

    @Override
    protected Object initModel() {
        return createModel();
    }
    protected GroupBuyApplyContract.Model createModel() {
        return GroupBuyRepository.create();
    }

    /**
     * A loading message is shown while the request runs; the view receives the bean only on
     * success.
     */
    public void applyGroupBuy(Map<String,Object> body){
        if (mView != null && mModel != null){
            mRxManager.register(((GroupBuyApplyContract.Model) mModel).applyGroupBuy(body)
                    .compose(new ConvertTransformer<ApplyGroupBuyBean>())
                    .subscribe(new LoadingConsumer<ApplyGroupBuyBean>((IBaseView) mView, "加载中") {
                                   @Override
                                   public void onSuccess(ApplyGroupBuyBean result) {
                                       ((GroupBuyApplyContract.View) mView).showApplyResult(result);
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView))
            );
        }
    }

    /**
     * Uses the same detail bean type as WantGroupMedicineDetailPresenter but fetches it through
     * this presenter's model.
     */
    public void loadMedicineDetail(Map<String,Object> body){
        if (mView != null && mModel != null){
            mRxManager.register(((GroupBuyApplyContract.Model) mModel).fetchMedicineDetail(body)
                    .compose(new ConvertTransformer<WantGroupMedicineDtailBean>())
                    .subscribe(new LoadingConsumer<WantGroupMedicineDtailBean>((IBaseView) mView, "加载中") {
                                   @Override
                                   public void onSuccess(WantGroupMedicineDtailBean result) {
                                       ((GroupBuyApplyContract.View) mView).showMedicineDetail(result);
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView))
            );
        }
    }

    /**
     * Calls fetchApplyMessage; the returned String is discarded and showLoading is the only
     * success signal, with a flag-based LoadingConsumer instead of a message.
     */
    public void operateWantGroup(Map<String,Object> body){
        if (mView != null && mModel != null){
            mRxManager.register(((GroupBuyApplyContract.Model) mModel).fetchApplyMessage(body)
                    .compose(new ConvertTransformer<String>())
                    .subscribe(new LoadingConsumer<String>((IBaseView) mView, true) {
                                   @Override
                                   public void onSuccess(String result) {
                                       ((GroupBuyApplyContract.View) mView).showLoading();
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView))
            );
        }
    }
}
