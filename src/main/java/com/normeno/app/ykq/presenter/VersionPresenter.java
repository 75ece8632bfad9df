/*
 * Checks for an app update and saves a user log through VersionModel, reporting the outcome to the
 * VersionContract view. Both methods take a prebuilt OkHttp RequestBody and pass it unchanged to
 * the model. Each then subscribes with a LoadingConsumer for success and a plain
 * ErrorHandlerObserver for failure, keeping the subscription in disposables.
 */
package com.normeno.app.ykq.presenter;

import com.normeno.app.ykq.bean.update.VersionInfo;
import com.normeno.app.ykq.b.VersionContract;
import com.normeno.app.ykq.network.observer.ErrorHandlerObserver;
import com.normeno.app.ykq.network.observer.LoadingConsumer;
import com.normeno.app.ykq.model.VersionModel;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.rx.ConvertTransformer;

import okhttp3.RequestBody;

public class VersionPresenter extends BasePresenter<VersionContract.Repository, VersionContract.View> {
    public static VersionPresenter create() {
        return new VersionPresenter();
    }

    @Override
    protected VersionModel createModel() {
        // The presenter uses the instance that getInstance returns rather than building a model of
        // its own.
        return VersionModel.getInstance();
    }

    public void checkVersion(RequestBody body) {
        if (view == null || model == null)
            return;
        disposables.add(model.checkVersion(body)
                .compose(new ConvertTransformer<>())
                .subscribe(new LoadingConsumer<VersionInfo>(view) {

                    @Override
                    public void onSuccess(VersionInfo apkInfo) {
                        // The version info is passed to the view as received.
                        view.showVersionInfo(apkInfo);
                    }
                }, new ErrorHandlerObserver(view)));
    }

    public void saveUserLog(RequestBody body) {
        if (view == null || model == null)
            return;
        disposables.add(model.saveUserLog(body)
                .compose(new ConvertTransformer())
                .subscribe(new LoadingConsumer(view) {

                    @Override
                    public void onSuccess(Object object) {
                        view.showNoUpdate();
                    }
                }, new ErrorHandlerObserver(view)));
    }
}
