/*
 * Records a content count for a map of values and tells the SimpleCheckContract view when the
 * request succeeds. The create factory builds the presenter, and createModel supplies a
 * StatusRepository as its model.
 */
package com.normeno.app.ykq.presenter;

import com.normeno.app.ykq.b.SimpleCheckContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.repository.StatusRepository;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertTransformer;

import java.util.Map;

public class FormPresenter extends BasePresenter<SimpleCheckContract.Repository, SimpleCheckContract.View> {
    public static FormPresenter create() {
        return new FormPresenter();
    }

    @Override
    protected StatusRepository createModel() {
        return StatusRepository.create();
    }

    public void recordContentCount(Map<String, Object> map) {
        // The early return means no request starts until both a view is attached and the model
        // exists, so no callback can reach a missing view.
        if (view == null || model == null)
            return;

        // The map goes to modifyContentCount unchanged and is passed through ConvertTransformer.
        // The subscription is kept in the inherited disposables.
        disposables.add(model.modifyContentCount(map)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer(view) {
                    @Override
                    public void onSuccess(Object checkInfoBeans) {
                        view.showSuccess();
                    }
                }, new ErrorHandlerObserver(view)));
    }
}
