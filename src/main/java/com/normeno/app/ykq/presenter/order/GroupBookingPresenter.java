/*
 * Handles group booking requests through GroupBookingRepository. bookGroup fetches a
 * FollowGroupBookingRequestBean for a query map and shows it. applyCode submits a map and, on
 * success, reports the list position it was given. bookGroup failures call only onRequestFinished,
 * while applyCode relies on the base ErrorHandlerObserver alone.
 */
package com.normeno.app.ykq.presenter.order;

import com.normeno.app.ykq.bean.personal.FollowGroupBookingRequestBean;
import com.normeno.app.ykq.contract.personal.FollowGroupBookingContract;
import com.normeno.app.ykq.personal.GroupBookingRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.BooleanTransformer;
import com.normeno.lib.rx.ResponseTransformer;

import java.util.HashMap;
import java.util.Map;

public class GroupBookingPresenter extends BasePresenter<FollowGroupBookingContract.Model, FollowGroupBookingContract.View> {

    @Override
    protected GroupBookingRepository createService() {
        return GroupBookingRepository.newInstance();
    }

    public static GroupBookingPresenter newInstance() {
        return new GroupBookingPresenter();
    }

    /**
     * The map is passed on unchanged, and the loading text is null here rather than a string.
     */
    public void bookGroup(HashMap<String, String> map) {
        mCompositeDisposable.add(
                mModel.fetchFollowGroupBooking(map)
                        .compose(new ResponseTransformer<FollowGroupBookingRequestBean>())
                        .subscribe(new LoadingConsumer<FollowGroupBookingRequestBean>((IBaseView) mView,null) {
                                       @Override
                                       public void onSuccess(FollowGroupBookingRequestBean bean) {
                                           mView.showFollowGroupBooking(bean);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                            // The base handling is not called, so
                                            // onRequestFinished is the view's only notice of a
                                            // failed booking fetch.
                                            mView.onRequestFinished();
                                    }
                                }));
    }

    /**
     * map is a raw Map passed on as is. position is not sent in the request; it is only handed to
     * onFollowCountChanged once submitFollowGroupBooking succeeds, and the returned Boolean is
     * ignored.
     */
    public void applyCode(Map map,int position) {
        mCompositeDisposable.add(
                mModel.submitFollowGroupBooking(map)
                        .compose(new BooleanTransformer<>())
                        .subscribe(new LoadingConsumer<Boolean>((IBaseView) mView,"请求中...") {
                                       @Override
                                       public void onSuccess(Boolean result) {
                                           mView.onFollowCountChanged(position);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView)));
    }
}
