/*
 * Loads group shopping data in two independent requests through GroupShoppingRepository.
 * fetchClassify returns a category list that is shown with showClassify, and fetchGroupShopping
 * returns a GroupShoppingBean that is shown with showGroupShopping. Both return early when the
 * view or model is null and take raw maps from the caller. Failures end with a view callback:
 * onRequestFinished for categories and onLoadFinished for the shopping data.
 */
package com.normeno.app.ykq.presenter.order;

import com.normeno.app.ykq.bean.group.ClassifyBean;
import com.normeno.app.ykq.bean.group.GroupShoppingBean;
import com.normeno.app.ykq.contract.personal.GroupClassifyContract;
import com.normeno.app.ykq.personal.GroupShoppingRepository;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.rx.ResponseTransformer;

import java.util.List;
import java.util.Map;

public class GroupShoppingPresenter extends BasePresenter<GroupClassifyContract.Model, GroupClassifyContract.View> {

    @Override
    protected GroupShoppingRepository createService() {
        return GroupShoppingRepository.newInstance();
    }

    public static GroupShoppingPresenter newInstance() {
        return new GroupShoppingPresenter();
    }

    /**
     * Loads categories with an empty loading message. On failure the base handling runs, then
     * onRequestFinished.
     */
    public void loadClassify(Map map) {
        // A null view or model skips the request entirely, so neither showClassify nor
        // onRequestFinished is called.
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchClassify(map)
                        .compose(new ResponseTransformer<List<ClassifyBean>>())
                        .subscribe(new LoadingConsumer<List<ClassifyBean>>((IBaseView) mView,"") {
                                       @Override
                                       public void onSuccess(List<ClassifyBean> list) {
                                           // The list goes straight to the view and is not checked
                                           // for emptiness here.
                                           mView.showClassify(list);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        super.onErrorHandled(throwable, message);
                                        mView.onRequestFinished();
                                    }
                                }));
    }

    /**
     * body is passed to the model unchanged, and the loading text is null, unlike the empty text
     * of loadClassify.
     */
    public void loadGroupShopping(Map body) {
        if (null == mView || null == mModel) return;
        mCompositeDisposable.add(
                mModel.fetchGroupShopping(body)
                        .compose(new ResponseTransformer<GroupShoppingBean>())
                        .subscribe(new LoadingConsumer<GroupShoppingBean>((IBaseView) mView, null) {
                                       @Override
                                       public void onSuccess(GroupShoppingBean bean) {
                                           // Success calls no finish callback here, so
                                           // onLoadFinished is reached only on failure.
                                           mView.showGroupShopping(bean);
                                       }
                                   }
                                , new ErrorHandlerObserver((IBaseView) mView) {
                                    // The base handler is skipped here, so onLoadFinished
                                    // is the only response to a failure.
                                    @Override
                                    protected void onErrorHandled(Throwable throwable, String message) {
                                        mView.onLoadFinished();
                                    }
                                }));
    }
}
