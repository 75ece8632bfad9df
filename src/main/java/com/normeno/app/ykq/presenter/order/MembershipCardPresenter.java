/*
 * Loads the list of membership cards through MembershipCardRepository, whose fetch takes no
 * arguments. loadMembershipCards returns early when the view or model is null, shows a loading
 * message, and passes the unwrapped list to showMembershipCards.
 */
package com.normeno.app.ykq.presenter.order;

import com.normeno.app.ykq.bean.personal.MembershipCardBean;
import com.normeno.app.ykq.contract.personal.MembershipCardListContract;
import com.normeno.app.ykq.personal.MembershipCardRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ResponseTransformer;

import java.util.List;

public class MembershipCardPresenter extends BasePresenter<MembershipCardListContract.Model, MembershipCardListContract.View> {

    @Override
    protected MembershipCardRepository createService() {
        return MembershipCardRepository.newInstance();
    }

    public static MembershipCardPresenter newInstance() {
        return new MembershipCardPresenter();
    }

    /**
     * Each call starts a new request and adds it to mCompositeDisposable; nothing here cancels an
     * earlier request that is still running.
     */
    public void loadMembershipCards() {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchMembershipCards()
                        .compose(new ResponseTransformer<List<MembershipCardBean>>())
                        .subscribe(new LoadingConsumer<List<MembershipCardBean>>((IBaseView) mView, "加载中...") {
                                       @Override
                                       public void onSuccess(List<MembershipCardBean> list) {
                                           mView.showMembershipCards(list);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        super.onErrorHandled(throwable, message);
                                        // onRequestFinished is called only on failure, after the
                                        // base handling. On success the view gets
                                        // showMembershipCards alone.
                                        mView.onRequestFinished();
                                    }
                                }));
    }
}
