/*
 * Fetches one want-group medicine detail for a map the caller built through a
 * WantGroupDetailContract model and passes the WantGroupMedicineDtailBean to showWantGroupDetail.
 * Nothing is sent when the view or model is null, and a failure switches the view to its loading
 * state through showLoading.
 */
package com.normeno.app.ykq.presenter.wantgroup;

import com.normeno.app.ykq.bean.wantgroup.WantGroupMedicineDtailBean;
import com.normeno.app.ykq.contract.WantGroupDetailContract;
import com.normeno.app.ykq.repository3.WantGroupDetailRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

public class WantGroupMedicineDetailPresenter extends BasePresenter{

    public static WantGroupMedicineDetailPresenter newInstance(){
        return new WantGroupMedicineDetailPresenter();
    }

    @Override
    protected Object initModel() {
        return createModel();
    }
    protected WantGroupDetailContract.Model createModel() {
        return WantGroupDetailRepository.create();
    }

    /**
     * The map is sent unchanged; the presenter adds no parameters of its own and keeps no state
     * between calls.
     */
    public void loadDetail(Map<String,Object> body){
        if (mView != null && mModel != null){
            mRxManager.register(((WantGroupDetailContract.Model) mModel).fetchWantGroupDetail(body)
                    .compose(new ConvertTransformer<WantGroupMedicineDtailBean>())
                    .subscribe(new LoadingConsumer<WantGroupMedicineDtailBean>((IBaseView) mView,"加载中") {
                                   @Override
                                   public void onSuccess(WantGroupMedicineDtailBean result) {
                                       ((WantGroupDetailContract.View) mView).showWantGroupDetail(result);
                                   }
                               },
                            new ErrorHandlerObserver((IBaseView) mView){
                                // Unlike the list presenter's hook, this one does not dismiss the
                                // loading dialog itself; it only calls showLoading.
                                @Override
                                protected void onErrorHandled(Throwable throwable, String message) {
                                    ((WantGroupDetailContract.View) mView).showLoading();
                                }
                            }));
        }
    }

}
