/*
 * Serves the version contract by forwarding each call to a service built with
 * RetrofitClient.createService(YkqApiService.class). checkVersion and saveUserLog return the
 * service's Observable unsubscribed, so the caller chooses the threads and starts the request.
 * downloadApk is different: it subscribes immediately with the caller's subscriber.
 */
package com.normeno.app.ykq.repository;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.b.VersionContract;
import com.normeno.app.ykq.bean.update.VersionInfo;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class AppUpdateRepository extends BaseModel implements VersionContract.Repository {

    /**
     * Returns a new instance on every call. No state is kept on the instance, so instances are
     * interchangeable.
     */
    public static AppUpdateRepository create() {
        return new AppUpdateRepository();
    }

    @Override
    public Observable<BaseResponseBean<VersionInfo>> checkVersion(RequestBody body) {
        return RetrofitClient.createService(YkqApiService.class)
                .checkAppVersion(body);
    }

    @Override
    public Observable<BaseResponseBean> saveUserLog(RequestBody body) {
        return RetrofitClient.createService(YkqApiService.class)
                .saveUserLog(body);
    }

    /**
     * 使用传入的 subscriber 下载文件
     */
    public ResourceSubscriber<ResponseBody> downloadApk(String url, ResourceSubscriber<ResponseBody> subscriber){
        // subscribeOn and observeOn both use Schedulers.io(), so the request and every subscriber
        // callback run off the main thread. A subscriber that touches the UI must switch threads
        // itself. subscribeWith returns the same subscriber that was passed in, which lets the
        // caller dispose of it to cancel the download.
        return RetrofitClient.createService(YkqApiService.class)
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(subscriber);
    }
}
