/*
 * Sets up Bugly crash reporting with a strategy and attaches the stored user's details. The user
 * info is read once at the start and reused both for the user data added after initialisation and
 * inside the crash callback, so changes made later are not seen. The strategy must be fully
 * configured before initCrashReport, which receives it.
 */
package com.normeno.app.ykq.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.lib.utils.AppUtils;
import com.normeno.lib.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bugly 异常上报
 */

public class CrashReportHelper {
    public static void init(Context context) {
        CrashReport.setIsDevelopmentDevice(context, false);
        Context mContext = context.getApplicationContext();

        String packageName = mContext.getPackageName();
        // Compared with the package name below to decide which process uploads reports.
        String processName = AppUtils.getProcessName();

        // 获取当前用户信息
        UserInfoBean userInfo = AppPreferences.getInstance().getUserInfo();
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        // Only the main process, whose name equals the package name, uploads. A null process name
        // also counts as main, while a process with a ":remote" suffix would not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            // 监听回调
            @Override
            public Map<String, String> onCrashHandleStart(int i, String s, String s1, String s2) {
                // 可以加入自定义数据，并由此入口返回
                LinkedHashMap<String, String> extraData = new LinkedHashMap<String, String>();
                // Login state is read at crash time, but userInfo is the snapshot taken at init,
                // so a user who logged in afterwards contributes no id.
                if (AppPreferences.getInstance().isLoggedIn() && userInfo != null) {
                    extraData.put("id", TextUtils.isEmpty(userInfo.getId()) ? "" : userInfo.getId());
                }
                return extraData;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int i, String s, String s1, String s2) {
                try {
                    // The extra bytes are a fixed marker; null is returned only if encoding fails.
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                }
                return null;
            }
        });

        // 设置 App 版本
        strategy.setAppVersion(AppUtils.getPackageInfo(mContext).versionName);
        //设置 App 包名
        strategy.setAppPackageName("com.normeno.app.ykq");
        //上报延迟时间
        strategy.setAppReportDelay(10000);

        // 初始化Bugly
        if ("prod".equals("prod")) {
            CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false, strategy);
        } else {
            CrashReport.initCrashReport(mContext, "YOUR_BUGLY_TEST_APP_ID", false, strategy);
        }

        // 第三个参数为SDK调试模式开关

        //自定义上传内容
        if (userInfo != null) {
            // Empty fields are stored as empty strings rather than null.
            CrashReport.putUserData(mContext, "id", StringUtils.isEmpty((userInfo.getId())) ? "" : (userInfo.getId()));
            CrashReport.putUserData(mContext, "nick_name", StringUtils.isEmpty((userInfo.getNick_name())) ? "" : userInfo.getNick_name());
            CrashReport.putUserData(mContext, "phone", StringUtils.isEmpty((userInfo.getPhone())) ? "" : (userInfo.getPhone()));
            //为了区分不同的用户，设置userId
            CrashReport.setUserId(userInfo.getId());
        }
    }

}
