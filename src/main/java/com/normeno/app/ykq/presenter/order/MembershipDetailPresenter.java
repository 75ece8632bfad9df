/*
 * Loads the detail of one membership card by order id through MembershipCardDetailRepository and
 * shows it with showMembershipCardDetail. The request is skipped when the view or model is null.
 */
package com.normeno.app.ykq.presenter.order;

import com.normeno.app.ykq.bean.personal.MembershipCardDetailBean;
import com.normeno.app.ykq.contract.personal.MembershipCardDetailContract;
import com.normeno.app.ykq.personal.MembershipCardDetailRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ResponseTransformer;

public class MembershipDetailPresenter extends BasePresenter<MembershipCardDetailContract.Model, MembershipCardDetailContract.View> {

    @Override
    protected MembershipCardDetailRepository createService() {
        return MembershipCardDetailRepository.newInstance();
    }

    public static MembershipDetailPresenter newInstance() {
        return new MembershipDetailPresenter();
    }

    /**
     * orderId goes to fetchMembershipCardDetail unchanged and is not checked here for null or
     * empty. ResponseTransformer unwraps the response into a MembershipCardDetailBean.
     */
    public void loadMembershipDetail(String orderId) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchMembershipCardDetail(orderId)
                        .compose(new ResponseTransformer<MembershipCardDetailBean>())
                        .subscribe(new LoadingConsumer<MembershipCardDetailBean>((IBaseView) mView, "加载中...") {
                                       @Override
                                       public void onSuccess(MembershipCardDetailBean data) {
                                           // The bean is shown as received, and onRequestFinished
                                           // is not called on this path.
                                           mView.showMembershipCardDetail(data);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        // The base handling runs first and
                                        // onRequestFinished follows, so the view gets
                                        // both.
                                        super.onErrorHandled(throwable, message);
                                        mView.onRequestFinished();
                                    }
                                }));
    }
}
