/*
 * Splash screen that shows an ad with a three-second skip countdown and then opens MainActivity.
 * initData displays the ad cached by an earlier launch, fetches the next ad into AppPreferences
 * and starts location updates. For a logged-in user it also logs in to the chat server and
 * identifies the user to ZhugeSDK. requestPermissions asks for five permissions and shows a
 * settings prompt on any denial, while onResume starts the countdown once the four permissions it
 * checks are granted. The skipped and adClicked flags decide whether the countdown's end, the skip
 * button or the return from an ad page leads to MainActivity.
 */
package com.normeno.app.ykq.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.home.AdBean;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.network.RetrofitClient;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.network.observer.ApiObserver;
import com.normeno.app.ykq.api.YkqApiService;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.BaiduLocationUtil;
import com.normeno.app.ykq.utils.DateTimeUtils;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.app.ykq.utils.LocationHelper;
import com.normeno.lib.utils.AppUtils;
import com.normeno.lib.utils.LogUtils;
import com.normeno.lib.utils.StringUtils;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.rx.RxSchedulers;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */

public class FlashActivity extends BaseCompatActivity {

    /**
     * Shows the seconds left and also acts as the skip button, since its clicks reach onClick.
     */
    @BindView(R.id.ad_timer)
    Button tvCountDown;// 广告倒计时
    @BindView(R.id.rl_ad_view)
    ImageView rlAdView;// 广告

    /**
     * Number of one-second ticks the countdown emits; with 3 the button reads 3, 2 and then 1
     * before the timer completes.
     */
    private int countDownSeconds = 3;
    /**
     * Set by the skip button and by back press, so the countdown's onComplete does not also start
     * MainActivity.
     */
    private boolean skipped;
    /**
     * Null until the first denial; it is kept so onPermissionsGranted can dismiss the prompt once
     * the user comes back with permissions granted.
     */
    private DialogBuilder permissionDialog;
    /**
     * True while the user is away on an ad page opened from the banner. It stops the countdown
     * from navigating, and onResume reads it to go to MainActivity on return.
     */
    private boolean adClicked;
    /**
     * Created lazily on the first startLocationUpdates call and reused after that.
     */
    private BaiduLocationUtil locationHelper;
    /**
     * Handle of the running countdown. It is disposed before a new timer starts and in goToMain,
     * so an older timer cannot also complete and navigate.
     */
    private Disposable countDownDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 全屏显示
        View decor = getWindow().getDecorView();
        // Hides the status bar and lets content extend under it, so the ad fills the screen.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The splash theme is set before super.onCreate so it is already in effect when the
        // superclass creates any views.
        setTheme(R.style.FlashTheme1);
        super.onCreate(savedInstanceState);
        // 应用已在运行时被带到前台，直接关闭启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Granting is picked up later in onResume; the request callback only handles denial.
        requestPermissions();
    }

    @Override
    protected void initData() {
        startLocationUpdates();
        // Shows the ad cached by a previous launch's loadAd. The ad fetched next is only saved, so
        // a new ad first appears on the following launch.
        showAd(AppPreferences.getInstance().getAdBean());
        loadAd();
        if (AppPreferences.getInstance().isLoggedIn()) {
            loginChatServer();
        }
        // The stored user JSON gets a display name (name, or nick_name when name is empty) and an
        // avatar, and is sent with the user id. If the JSON cannot be parsed, identify is skipped
        // and only the stack trace is printed.
        if (AppPreferences.getInstance().isLoggedIn()) {
            UserInfoBean userInfo = AppPreferences.getInstance().getUserInfo();
            String json = AppPreferences.getInstance().getUserInfoJson();
            String id = userInfo.getId();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                if (!TextUtils.isEmpty(userInfo.getName())) {
                    jsonObject.put("name", userInfo.getName());
                } else {
                    jsonObject.put("name", userInfo.getNick_name());
                }
                jsonObject.put("avatar", userInfo.getHead_portrait());
                ZhugeSDK.getInstance().identify(getApplicationContext(), id, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown starts only when these four permissions are all granted. This covers the
        // user granting them in app settings and then coming back.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Runs on every resume while permissions are granted, so each return restarts the
            // countdown from countDownSeconds; startCountDown disposes the previous timer first.
            onPermissionsGranted();
            // Returning from the ad page opened in showAd goes straight to MainActivity. The flag
            // is cleared first so a later resume does not repeat this.
            if (adClicked) {
                adClicked = false;
                goToMain();
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves without opening MainActivity. skipped keeps a countdown that is still
        // running from opening it after finish.
        skipped = true;
        finish();
    }

    @OnClick({R.id.ad_timer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_timer:
                // Marks the skip so onComplete stays inactive; goToMain also disposes the timer.
                skipped = true;
                goToMain();
                break;
            default:
                break;
        }
    }

    /**
     * Called once permissions are granted. It closes the settings prompt if one was shown, then
     * restarts the countdown.
     */
    private void onPermissionsGranted() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        startCountDown();
    }

    /**
     * 请求权限
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // RxPermissions emits a single Boolean that is true only when every listed permission is
        // granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        onPermissionResult(granted);
                    }

                    public void onPermissionResult(Boolean granted) throws Exception {
                        // Any denial shows the prompt and nothing is retried here; the countdown
                        // waits until onResume finds the permissions granted.
                        if (!granted) {
                            showPermissionDialog(FlashActivity.this, getString(R.string.new_splash_need_permission), false);
                        }
                    }
                });
    }

    /**
     * Builds a prompt whose message appends a fixed hint about the app-info permission page to
     * title. With isCancel false, as requestPermissions passes it, the negative button is hidden
     * and the positive button is the only action. The field is replaced on each call.
     */
    public void showPermissionDialog(Context mContext, String title, final Boolean isCancel) {
        permissionDialog = new DialogBuilder(mContext, null, isCancel);
        permissionDialog.setMessage(title + "权限，请到 “应用信息 -> 权限”" + " 中授予！");
        permissionDialog.setCancelable(false);
        permissionDialog.setPositiveTextColor(mContext.getResources().getColor(R.color.colorAccent));
        permissionDialog.hideTitle();
        if (isCancel) {
            permissionDialog.setNegativeButton("取消", view -> dismissPermissionDialog(view));
        } else {
            permissionDialog.setNegativeButtonVisible(false);
        }
        // The positive button opens the app's detail settings page through AppUtils.
        permissionDialog.setPositiveButton("去授权", view -> openAppSettings(mContext, view)).show();

    }


    private void dismissPermissionDialog(View view) {
        permissionDialog.dismiss();
    }

    private static void openAppSettings(Context mContext, View view) {
        AppUtils.openAppDetailSettings(mContext);
    }

    private void startCountDown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        // interval emits 0, 1 and 2 at 1 s, 2 s and 3 s, and take stops after countDownSeconds
        // items. map turns these into 3, 2 and 1, so the button first appears after one second and
        // onComplete fires right after the "1" tick.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(countDownSeconds)
                .map(this::toRemainingSeconds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the timer is subscribed, so goToMain or a restart can
                        // cancel it.
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long remainingSeconds) {
                        updateCountDown(remainingSeconds);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Navigates automatically only if the user neither skipped nor left for
                        // the ad page; those two paths handle navigation themselves.
                        if (!skipped && !adClicked) {
                            goToMain();
                        }
                    }
                });
    }

    private Long toRemainingSeconds(Long i) throws Exception {
        // Converts a tick index into seconds left: with countDownSeconds at 3, index 0 gives 3 and
        // index 2 gives 1, so 0 is never shown.
        return countDownSeconds - i;
    }

    private void updateCountDown(Long remainingSeconds) {
        String remainingSecondsStr = String.valueOf(remainingSeconds);
        // The field is null once the view binding has been cleared by unbind, so a late tick must
        // not touch it.
        if (tvCountDown != null) {
            tvCountDown.setVisibility(View.VISIBLE);
            tvCountDown.setText(StringUtils.isEmpty(remainingSecondsStr) ? "" : remainingSecondsStr + " 跳过");
        }
    }

    private void goToMain() {
        // Disposing first stops pending ticks, so onComplete cannot start MainActivity a second
        // time.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash, so going back from MainActivity does not return here.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Logs in to chat with the credentials stored in the user profile and is skipped when either
     * is empty. On success all conversations are loaded; failures, whether from the callback or a
     * thrown exception, are only logged.
     */
    private void loginChatServer() {
        UserInfoBean userInfoBean = AppPreferences.getInstance().getUserInfo();
        String mUserName = userInfoBean.getEaseMoUserId();
        String mPassword = userInfoBean.getEaseMoUserPassword();
        try {
            if (!StringUtils.isEmpty(mUserName) && !StringUtils.isEmpty(mPassword)) {
                EMClient.getInstance().login(mUserName, mPassword, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        //登陆成功加载会话列表
                        EMClient.getInstance().chatManager().loadAllConversations();
                        LogUtils.i("登录聊天服务器成功！");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.i("登录聊天服务器失败！");
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.i("登录聊天服务器失败！" + e.toString());
        }
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        Map<String, Object> body = RequestParams.newBuilder().toMap();
        Observable observable = RetrofitClient.createService(YkqApiService.class).getOpenScreenAd(body);
        new RxSchedulers();
        observable.compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<AdBean>() {

                    @Override
                    protected void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(AdBean data) {
                        // The result is only cached for the next launch. On failure the earlier
                        // cached ad stays in place.
                        AppPreferences.getInstance().saveAdBean(data);
                    }
                });
    }

    /**
     * 显示广告
     *
     * @param ad 广告信息
     */
    public void showAd(AdBean ad) {
        if (ad != null) {
            //先判断在不在可展示的时间范围内
            long current = System.currentTimeMillis();
            long start = ad.getStartTime();
            long end = ad.getEndTime();
            // The ad times are compared with System.currentTimeMillis, so they must be epoch
            // milliseconds; both ends of the window count as inside.
            if (current < start || current > end) {
                return;
            }
            // Frequency "1" limits an ad to once per day. If the saved ad_id matches and the saved
            // date equals today's yyyy-MM-dd, the ad is skipped. For example, ad "A" shown at one
            // launch is not shown again at a later launch that day, but is shown the next day.
            if ("1".equals(ad.getAdDisplayFrequency())) {
                String currentTime = DateTimeUtils.formatTime(current, "yyyy-MM-dd");
                String id = AppPreferences.getInstance().getString("ad_id");
                String mAdTime = AppPreferences.getInstance().getString("ad_current_time");
                if (ad.getId().equals(id) && currentTime.equals(mAdTime)) {
                    return;
                }
            }
            if (!TextUtils.isEmpty(ad.getBannerImage())) {
                // URLs ending in "gif" go through the animated loader; flash_bg is the placeholder
                // for both loaders.
                if (ad.getBannerImage().endsWith("gif")) {
                    ImageLoader.loadGifImage(mContext, ad.getBannerImage(), rlAdView, R.drawable.flash_bg);
                } else {
                    ImageLoader.loadImage(mContext, ad.getBannerImage(), rlAdView, R.drawable.flash_bg);

                }
                rlAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A banner without a link ignores taps, and the countdown carries on.
                        if (TextUtils.isEmpty(ad.getBannerUrl())) {
                            return;
                        }
                        // Setting adClicked before opening the page stops the countdown's
                        // onComplete from navigating; onResume sends the user to MainActivity on
                        // return.
                        adClicked = true;

                        WebViewActivity.start(mContext, ad.getBannerUrl(), "");
                    }
                });
            }
            // The once-per-day record is written whenever the ad passes the checks above, even if
            // it has no banner image.
            if ("1".equals(ad.getAdDisplayFrequency())) {
                AppPreferences.getInstance().putString("ad_id", ad.getId());
                AppPreferences.getInstance().putString("ad_current_time", DateTimeUtils.formatTime(current, "yyyy-MM-dd"));
            }
        }
    }

    private void startLocationUpdates() {
        // The listener is built only once; later calls just restart location through
        // startLocation.
        if (locationHelper == null) {
            locationHelper = new BaiduLocationUtil(new BaiduLocationUtil.MListener() {
                @Override
                public void onGetLocationFail() {

                }

                @Override
                public void onGetLocation(BDLocation location) {
                    // The coordinates are stored as strings in the LocationHelper singleton.
                    // Failures are ignored, so any earlier values remain.
                    String latitude = location.getLatitude() + "";
                    String longitude = location.getLongitude() + "";
                    LocationHelper.getInstance().setLatitude(latitude);
                    LocationHelper.getInstance().setLongitude(longitude);
                }
            });

        }
        locationHelper.startLocation();

    }


}
