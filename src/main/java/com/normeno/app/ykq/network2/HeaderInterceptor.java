/*
 * Adds the app's request headers to every OkHttp call passing through the chain. On each call it
 * first reads the stored user info from AppPreferences and copies token, demo-user, canary and
 * user id values into fields. It then rebuilds the request with fixed headers and these
 * user-dependent headers. The method, body and URL are carried over from the original request
 * before it proceeds down the chain.
 */
package com.normeno.app.ykq.network2;

import android.text.TextUtils;

import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.utils.AppPreferences;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//header的拦截器
public class HeaderInterceptor implements Interceptor {
    private String token;
    private String demonstrationUser;
    private String canaryVersion;
    private boolean canaryUser;
    private String userId;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The fields are reassigned only when user info exists, so a null result leaves them as
        // they were after the previous call.
        UserInfoBean userInfo = AppPreferences.getInstance().getUserInfo();
        if (userInfo != null) {
            this.token = userInfo.getUserToken();
            this.demonstrationUser = userInfo.getDemonstrationUser();
            this.canaryUser = userInfo.isUserIsCanary();
            this.canaryVersion = userInfo.getCanaryVersion();
            this.userId = userInfo.getId();
        }
        Request request = chain.request();

        // The builder copies the scheme and host from the original URL, so the URL stays the same
        // unless it is edited here.
        HttpUrl.Builder authorizedUrlBuilder = request.url()
                .newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host());
        // 新建的请求
        Request.Builder requestBuilder = request.newBuilder()
                .addHeader("Accept-Encoding", "")
                .addHeader("userType", "GROUPUSER")
                .addHeader("token", this.token == null ? "" : this.token);
        if (!TextUtils.isEmpty(demonstrationUser)) {
            requestBuilder.addHeader("abtest", demonstrationUser);//设置演示用户头
        }
        // The app version header is added only when both conditions hold: the user is flagged
        // canary and a canary version is set.
        if(canaryUser && !TextUtils.isEmpty(canaryVersion)) {
            requestBuilder.addHeader("appver", canaryVersion);//设置金丝雀版本头
        }
        if (!TextUtils.isEmpty(userId)) {
            requestBuilder.addHeader("userId", userId);
        }
        //固定请求头
        requestBuilder.addHeader("appType", "4");//设置appType为4
        requestBuilder.addHeader("appVersion", "2.4.0");
        requestBuilder.addHeader("appName", "ykq-app");

        // 基于原请求进行扩展，重新定制新的HttpUrl
        return chain.proceed(requestBuilder
                .method(request.method(), request.body())
                .url(authorizedUrlBuilder.build())
                .build());
    }
}
