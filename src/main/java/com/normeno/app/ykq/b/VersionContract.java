/*
 * The Repository posts OkHttp RequestBody objects the caller has already built, so the caller
 * chooses the encoding of both calls. The View has showVersionInfo for a returned VersionInfo and
 * a data-less showNoUpdate. saveUserLog returns an untyped envelope.
 */
package com.normeno.app.ykq.b;

import com.normeno.app.ykq.bean.update.VersionInfo;
import com.normeno.lib.base.IBaseModel;
import com.normeno.lib.base.IBaseView;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Version check of the main screen and the logged-in user's usage log.
 */
public interface VersionContract {

    interface View extends IBaseView {
        void showVersionInfo(VersionInfo versionInfo);

        void showNoUpdate();
    }

    interface Repository extends IBaseModel {
        Observable<BaseResponseBean<VersionInfo>> checkVersion(RequestBody body);

        Observable<BaseResponseBean> saveUserLog(RequestBody body);
    }
}
