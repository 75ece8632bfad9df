package com.normeno.app.ykq.repository;

import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.b.VersionContract;
import com.normeno.app.ykq.bean.update.VersionInfo;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.lib.base.BaseModel;
import com.normeno.lib.data.protocol.BaseResponseBean;

import io.reactivex.f.b;
import io.reactivex.subscribers.c;
import io.reactivex.z;

import okhttp3.ac;
import okhttp3.ae;

public class AppUpdateRepository extends BaseModel implements VersionContract.Repository {

    public static AppUpdateRepository create() {
        return new AppUpdateRepository();
    }

    @Override
    public z<BaseResponseBean<VersionInfo>> checkVersion(ac body) {
        // The request body is built by the caller and passed through untouched.
        return RetrofitClient.createService(YkqApiService.class)
                .checkAppVersion(body);
    }

    @Override
    public z<BaseResponseBean> uploadImage(ac body) {
        // uploadImage sends its body to saveUserLog; nothing in this method adds image handling.
        return RetrofitClient.createService(YkqApiService.class)
                .saveUserLog(body);
    }

    /**
     * 使用传入的 subscriber 下载文件
     */
    public c<ae> downloadApk(String url, c<ae> subscriber){
        // The caller's subscriber receives the response body and is what this method returns.
        return RetrofitClient.createService(YkqApiService.class)
                .downloadFile(url)
                .c(b.b())
                .a(b.b())
                .e(subscriber);
    }
}
