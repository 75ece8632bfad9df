/*
 * Main screen holding two tabs, HomeFragment and PersonalFragment, in a BottomNavigation bar. At
 * start it clears cart entries listed in preferences, registers a chat connection listener and
 * itself with RxBus, and records user identity and an app-open event; onDestroy removes both
 * registrations. On every resume while online, and whenever the network comes back, it asks
 * VersionPresenter for version info, and showVersionInfo opens an update dialog when the server's
 * code is higher. RxBus events and onNewIntent switch back to the first tab, and two back presses
 * within two seconds exit the process.
 */
package com.normeno.app.ykq.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.analytics.sdk.core.Analytics;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.umeng.socialize.UMShareAPI;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.a.AppConstants;
import com.normeno.app.ykq.b.VersionContract;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.bean.update.VersionInfo;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.VersionPresenter;
import com.normeno.app.ykq.ui.FindDrugViewModel;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.fragment.HomeFragment;
import com.normeno.app.ykq.ui.fragment.personal.PersonalFragment;
import com.normeno.app.ykq.update.UpdateDialogHelper;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.widget.BottomNavigation.view.BottomNavigation;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.common.AppManager;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.rxbus.RxSubscribe;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.AppUtils;
import com.normeno.lib.utils.LogUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class MainActivity extends BaseMVPCompatActivity<VersionPresenter> implements VersionContract.View {
    @BindView(R.id.bottomNavigationBar)
    BottomNavigation bottomNavigationBar;
    /**
     * These three arrays run in parallel and are indexed by tab position: 0 is home and 1 is
     * personal, the same order in which fragments are added below.
     */
    private String[] tabTitles = {"首页", "我的"};
    private int[] tabIcons = {R.drawable.home_icon, R.drawable.mine_icon};
    private int[] selectedTabIcons = {R.drawable.home_icon_select, R.drawable.mine_icon_select};

    private List<Fragment> fragments = new ArrayList();
    /**
     * Kept so the RxBus handlers can scroll the home list.
     */
    private HomeFragment homeFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        closeOtherActivities();
        // A new intent returns to the home tab and posts 10004, which this activity handles itself
        // in scrollToOnePage to scroll home to the top.
        if (bottomNavigationBar != null) {
            bottomNavigationBar.selectTab(0);
            RxBus.getDefault().post(10004);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FindDrugViewModel.Companion.setActivity(this);
        ArrayList<String> cartItems = AppPreferences.getInstance().getStringList("shopping_card_data_key_list");
        AppPreferences.getInstance().removeCartItems(cartItems);

        PersonalFragment personalFragment;
        // After recreation the FragmentManager has already restored the old fragments, so they are
        // looked up instead of being added again as duplicates.
        if (savedInstanceState != null) {
            //从堆栈恢复fragment
            homeFragment = (HomeFragment) findFragment(HomeFragment.class);
            personalFragment = (PersonalFragment) findFragment(PersonalFragment.class);
        } else {
            //初次加载
            homeFragment = new HomeFragment();
            personalFragment = new PersonalFragment();
        }

        fragments.add(homeFragment);
        fragments.add(personalFragment);

        bottomNavigationBar.titleItems(tabTitles)
                .normalIconItems(tabIcons)
                .selectIconItems(selectedTabIcons)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .mode(1)
                .navigationHeight(100)
                .onTabClickListener((view, position) -> {
                    // Each selection of the personal tab reloads the user's profile.
                    if (position == 1) {
                        // 刷新用户信息
                        personalFragment.refreshUserInfo();
                    }
                    return false;
                })
                .lineHeight(0)
                .smoothScroll(false)
                .build();
        // Paired with the removal in onDestroy.
        EMClient.getInstance().addConnectionListener(connectionListener);
        RxBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        // Only a logged-in user has the login log sent with token and appType and is identified;
        // the app-open event is tracked for every user.
        if (AppPreferences.getInstance().isLoggedIn()) {
            RequestBody body = RequestParams.newBuilder()
                    .put("appType",
                            "ANDROID")
                    .put("token", AppPreferences.getInstance().getUserInfo().getUserToken())
                    .toRequestBody();
            mPresenter.saveUserLog(body);
            // 识别用户
            identifyUser();
        }
        trackAppOpen();
    }

    private void identifyUser() {
        UserInfoBean userInfo = AppPreferences.getInstance().getUserInfo();
        if (userInfo != null) {
            String id = userInfo.getId();
            JSONObject jsonObject = new JSONObject();
            try {
                // If put fails, the user is still identified, with an empty property object.
                jsonObject.put("name", userInfo.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Analytics.getInstance().identify(id, jsonObject);
        }
    }

    private void trackAppOpen() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "打开应用");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.getInstance().track("打开应用", jsonObject);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return VersionPresenter.create();
    }


    @Override
    protected void onNetworkStateChanged(boolean isConnected) {

        super.onNetworkStateChanged(isConnected);
        if (isConnected) {
            checkVersionUpdate();
        }
    }

    /**
     * 获取版本信息
     */

    private void checkVersionUpdate() {
        if (mContext == null) {
            return;
        }

        RequestBody body = RequestParams.newBuilder()
                .put("appType", "ANDROID")
                .put("versionCode", Integer.valueOf(AppUtils.getVersionCode(mContext)))
                .toRequestBody();
        mPresenter.checkVersion(body);
    }

    /**
     * 版本信息返回
     */
    @Override
    public void showVersionInfo(VersionInfo versionInfo) {
        if (versionInfo == null) {
            return;
        }
        // The dialog appears only for a strictly newer server code: installed 12 with server 13
        // shows it, server 12 does not. It is attached to AppManager's current activity, so it
        // appears over whichever screen is on top.
        if (versionInfo.getAppVersionCode() > AppUtils.getVersionCode(mContext)) {
            UpdateDialogHelper dialogHelper = new UpdateDialogHelper(AppManager.getInstance().currentActivity());
            dialogHelper.showDialog(versionInfo);
        }
    }


    @Override
    public void onBackPressedSupport() {
        // 两次返回退出应用
        if (System.currentTimeMillis() - AppConstants.lastBackPressTime < 2000) {
            ZhugeSDK.getInstance().flush(AppContextHolder.getContext());
            AppManager.getInstance().finishAllActivities();
            System.exit(0);
        } else {
            AppConstants.lastBackPressTime = System.currentTimeMillis();
            showToast(getString(R.string.press_again));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from this screen receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    //环信链接状态监听
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            LogUtils.d("" + error);
            // On error code 206 a toast says the account is signed in elsewhere, the app-open
            // event is tracked and LoginActivity is opened; other codes are only logged.
            if (error == 206) {
                showToast("您的账号已在其他设备登录");
                trackAppOpen();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void onConnected() {
            LogUtils.d("onConnected");
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume while connected; onNetworkStateChanged can also start a check when
        // the connection returns.
        if (EaseCommonUtils.isNetWorkConnected(mContext)) {
            checkVersionUpdate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initView, so neither the bus nor the chat client calls
        // into this activity after it is destroyed.
        RxBus.getDefault().unregister(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void showNoUpdate() {

    }


    /**
     * Handles code 10004, which onNewIntent posts: returns to the home tab and scrolls the home
     * list to the top.
     */
    @RxSubscribe(code = 10004)
    public void scrollToOnePage() {
        if (bottomNavigationBar != null) {
            bottomNavigationBar.selectTab(0);
        }
        // homeFragment is set in initView, so these handlers rely on it having run first.
        homeFragment.scrollToTop();
    }

    @RxSubscribe(code = 10011)
    public void scrollToOnePageOnlyTask() {
        if (bottomNavigationBar != null) {
            bottomNavigationBar.selectTab(0);
        }
        // Like scrollToOnePage, but scrolls the home list to its task section.
        homeFragment.scrollToTaskList();
    }

    @RxSubscribe(code = 10009)
    public void goHomeEventBus() {
        // Only switches to the home tab, with no scrolling.
        if (bottomNavigationBar != null) {
            bottomNavigationBar.selectTab(0);
        }
    }
}
