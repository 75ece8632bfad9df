/*
 * Signs a user in with a phone number and SMS code or with WeChat through the UMeng SDK. Opening
 * the screen first logs out of the Hyphenate chat client and local preferences and identifies the
 * device anonymously to Zhuge analytics. Phone login sends a throttled code request, then enables
 * the login button only for valid field lengths and requires the terms checkbox. WeChat login
 * sends the profile to the presenter. The presenter reports back through showUserInfo or
 * showUserInfoUpdate, which save the user, set the JPush alias, post RxBus events, identify the
 * user and close the screen.
 */
package com.normeno.app.ykq.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.normeno.app.ykq.MyApplication;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.api.ApiEndpoints;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.contract.account.UserProfileContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.login.LoginCodePresenter;
import com.normeno.app.ykq.ui.activity.AppSettingActivity;
import com.normeno.app.ykq.ui.activity.WebViewActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CountDownHelper2;
import com.normeno.app.ykq.utils.PhoneUtils;
import com.normeno.app.ykq.widget.EditTextWithDel;
import com.normeno.app.ykq.widget.PermissionDialog;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.utils.DeviceUtils;
import com.normeno.lib.utils.LogUtils;
import com.normeno.lib.utils.StringUtils;
import com.normeno.lib.utils.MessageUtils;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.widgets.roundview.RoundTextView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseMVPCompatActivity<LoginCodePresenter> implements UserProfileContract.View {

    /**
     * Minimum gap between accepted send-code taps; the check is strict, so a tap exactly 1000 ms
     * after the last accepted one is dropped and one at 1001 ms goes through.
     */
    public static final long CODE_SEND_INTERVAL_MS = 1000L;

    @BindView(R.id.iv_close_login)
    ImageView ivCloseLogin;
    @BindView(R.id.til_phone)
    TextInputLayout tilPhone;
    @BindView(R.id.et_login_phone)
    EditTextWithDel etLoginPhone;
    @BindView(R.id.til_code)
    TextInputLayout tilCode;
    @BindView(R.id.et_login_code)
    EditTextWithDel etLoginCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_login_button)
    RoundTextView tvLoginButton;
    @BindView(R.id.iv_weChat_login)
    ImageView ivWeChatLogin;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    /**
     * Created only when MyApplication.hasPermission() returns false and stays null otherwise,
     * which is why onDestroy checks it.
     */
    private PermissionDialog permissionDialog;

    /**
     * Starts at 0 so the first tap always passes the interval check.
     */
    private long lastSendCodeTime = 0;

    /**
     * Changed only by the cb_agree listener, so it starts false whatever the checkbox shows at
     * first; doLogin refuses to log in while it is false.
     */
    private boolean agreedToTerms = false;

    /**
     * Callback for WeChat authorization: every outcome hides the wait dialog opened in onStart;
     * only onComplete continues to login, errors are only logged.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showWaitDialog(null);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            hideWaitDialog();
            loginWithThirdParty(share_media, map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            hideWaitDialog();
            LogUtils.d("三方登录错误信息：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideWaitDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return LoginCodePresenter.newInstance();
    }

    /**
     * Clears any previous session before the user can sign in: chat logout, anonymous analytics
     * identity, then local logout, and only after that the listeners and permission dialog are set
     * up.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EMClient.getInstance().logout(false);
        identifyAnonymousUser();
        AppPreferences.getInstance().logout();
        initListeners();
        showPermissionDialog();
    }

    /**
     * Builds the dialog and a listener whose setting button opens AppSettingActivity; any
     * exception is printed and swallowed so the login screen still opens.
     */
    private void showPermissionDialog() {
        try {
            if (!MyApplication.hasPermission()) {
                permissionDialog = new PermissionDialog(this);
                permissionDialog.setOnSettingClickListener(new PermissionDialog.OnSettingClickListener() {
                    @Override
                    public void onSettingClick() {
                        startActivity(AppSettingActivity.class);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {
        // The login button stays unclickable until the shared watcher sees valid field lengths.
        tvLoginButton.setClickable(false);
        etLoginPhone.setWatcher(phoneCodeWatcher, true);
        etLoginCode.setWatcher(phoneCodeWatcher, false);
        // Keeps agreedToTerms in step with the checkbox.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreedToTerms = isChecked;
            }
        });
    }

    /**
     * Both fields share this watcher, so editing either one re-checks both lengths.
     */
    private EditTextWithDel.OnTextChangedListener phoneCodeWatcher = new EditTextWithDel.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks length only, 11 characters for the phone and 6 for the code; e.g. 11 and 5
            // gives the grey, unclickable button. Content is checked later by checkPhone and
            // checkCode.
            if (etLoginPhone.getText().length() == 11 && etLoginCode.getText().length() == 6) {
                tvLoginButton.setBackgroundColors(new int[]{getResources().getColor(R.color.color_09C1CB),
                        getResources().getColor(R.color.color_05D9A0)});
                tvLoginButton.setClickable(true);
            } else {
                tvLoginButton.setBackgroundColors(new int[]{getResources().getColor(R.color.color_C6CAD4),
                        getResources().getColor(R.color.color_C6CAD4)});
                tvLoginButton.setClickable(false);
            }
        }
    };

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_close_login, R.id.tv_send_code, R.id.tv_login_button, R.id.iv_weChat_login, R.id.tv_service, R.id.tv_privacy_policies, R.id.tv_legal_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_login:
                finish();
                break;

            // lastSendCodeTime is updated even when sendLoginCode rejects the number, so a retry
            // within the interval is ignored too.
            case R.id.tv_send_code:
                long now = System.currentTimeMillis();
                if (now - lastSendCodeTime > CODE_SEND_INTERVAL_MS) {
                    sendLoginCode();
                    lastSendCodeTime = now;
                }
                break;

            case R.id.tv_login_button:
                doLogin();
                break;

            case R.id.iv_weChat_login:
                loginWithWeChat();
                break;

            // Each legal link opens the web page in WebViewActivity with its own title.
            case R.id.tv_service:
                WebViewActivity.start(context, " http://shop.example/html/protrol.html", "服务协议");
                break;

            case R.id.tv_privacy_policies:
                WebViewActivity.start(context, " http://shop.example/html/PrivacyPolicies.html", "隐私政策");
                break;

            case R.id.tv_legal_notice:
                WebViewActivity.start(context, " http://shop.example/html/LegalNotice.html", "法律声明");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideWaitDialog();
    }

    private void loginWithWeChat() {
        if (isWeChatInstalled(SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            showToast(getString(R.string.you_have_not_client_wei_xin));
        }
    }

    private boolean isWeChatInstalled(SHARE_MEDIA platform) {
        return UMShareAPI.get(this).isInstall(this, platform);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same unionid-to-uid fallback as the bind screen, e.g. an empty unionid with uid "u1" sends
     * "u1"; unlike binding, no merge field is sent.
     */
    private void loginWithThirdParty(SHARE_MEDIA auth_type, Map<String, String> map) {
        String unionId = !TextUtils.isEmpty(map.get("unionid")) ? map.get("unionid") : map.get("uid");
        String openId = map.get("openid");
        String name = map.get("name");
        String iconurl = map.get("iconurl");
        LogUtils.d("============unionId: " + unionId + "  name:" + name + "  iconurl:" + iconurl);
        RequestBody requestBody = RequestParams.newBuilder()
                .put("unionId", unionId)
                .put("appId", "YOUR_WECHAT_APP_ID")
                .put("openId", openId)
                .put("nickName", name)
                .put("headPortrait", iconurl)
                .build();
        presenter.loginByWeChat(requestBody);
    }

    /**
     * The phone is trimmed and appended to SEND_CODE_URL; if checkPhone fails, nothing is sent and
     * the field shows its error.
     */
    public void sendLoginCode() {
        String phone = etLoginPhone.getText().toString().trim();
        if (checkPhone(phone)) {
            presenter.sendVerificationCode(ApiEndpoints.SEND_CODE_URL + phone);
        }
    }

    /**
     * Returns without any message if either layout has no EditText; the terms check runs before
     * field checks, so no field errors appear while the box is unchecked.
     */
    private void doLogin() {
        if (tilPhone.getEditText() == null || tilCode.getEditText() == null) {
            return;
        }
        String phone = tilPhone.getEditText().getText().toString();
        String code = tilCode.getEditText().getText().toString();
        if (!agreedToTerms) {
            MessageUtils.show("请勾选服务协议");
            return;
        }
        if (checkPhone(phone) && checkCode(code)) {
            RequestBody requestBody = RequestParams.newBuilder()
                    .put("userPhone", phone)
                    .put("shortVerificationCode", code)
                    .build();
            presenter.loginByPhone(requestBody);
        }
    }

    /**
     * Presenter callback after a code request; starts the resend countdown on the send button and
     * logs the value passed in.
     */
    @Override
    public void showUserName(String userName) {
        CountDownHelper2.startCountDown(context, tvSendCode);
        LogUtils.d("登录手机验证码：" + userName);
    }

    /**
     * The user is saved first so identifyUser reads the newly stored JSON; chat login runs only
     * when both chat credentials are non-empty and does not delay the rest. RxBus events 10003 and
     * 10004 are posted before the screen closes.
     */
    @Override
    public void showUserInfo(UserInfoBean bean) {
        if (bean == null) {
            MessageUtils.show("用户数据null");
            return;
        }
        AppPreferences.getInstance().saveUserInfo(bean);
        String easeMoUserId = bean.getEaseMoUserId();
        String easeMoUserPassword = bean.getEaseMoUserPassword();
        if (!TextUtils.isEmpty(easeMoUserId) && !TextUtils.isEmpty(easeMoUserPassword)) {
            loginEaseMob(easeMoUserId, easeMoUserPassword);
        }
        JPushInterface.setAlias(context, 0x377, "jpush_user_" + bean.getId());
        MessageUtils.show("登录成功！");
        RxBus.getInstance().post(10003);
        RxBus.getInstance().post(10004);
        identifyUser(bean);
        finish();
    }

    /**
     * Unlike showUserInfo, this path skips chat login and posts only 10003; an isNoBing of "1"
     * finishes with success, and any other value, including null or empty, opens BindPhoneActivity
     * before this screen closes.
     */
    @Override
    public void showUserInfoUpdate(UserInfoBean bean) {
        if (bean == null) {
            MessageUtils.show("用户数据null");
            return;
        }
        AppPreferences.getInstance().saveUserInfo(bean);
        JPushInterface.setAlias(context, 0x377, "jpush_user_" + bean.getId());
        if (!StringUtils.isEmpty(bean.getIsNoBing()) && bean.getIsNoBing().equals("1")) {
            MessageUtils.show("登录成功！");
            RxBus.getInstance().post(10003);
        } else {
            startNewActivity(BindPhoneActivity.class);
        }
        identifyUser(bean);
        finish();
    }

    /**
     * Builds on the user JSON stored in AppPreferences, adding name (getName, or the nick name
     * when that is empty) and avatar; if the stored text is not valid JSON, the JSONException
     * skips identify entirely.
     */
    private void identifyUser(UserInfoBean bean) {
        String id = bean.getId();
        String userInfoJson = AppPreferences.getInstance().getUserInfoJson();
        try {
            JSONObject jsonObject = new JSONObject(userInfoJson);
            if (!TextUtils.isEmpty(bean.getName())) {
                jsonObject.put("name", bean.getName());
            } else {
                jsonObject.put("name", bean.getNick_name());
            }
            jsonObject.put("avatar", bean.getHead_portrait());
            ZhugeSDK.getInstance().identify(getApplicationContext(), id, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the device id as the analytics identity until a real user signs in.
     */
    private void identifyAnonymousUser() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "匿名用户");
            ZhugeSDK.getInstance().identify(getApplicationContext(), DeviceUtils.getDeviceId(this), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success all conversations are loaded into the chat manager; a failure is only logged and
     * does not undo the app login.
     */
    private void loginEaseMob(String easeMoUserId, String userPassword) {
        LogUtils.d("easeMoUserId= " + easeMoUserId);
        EMClient.getInstance().login(easeMoUserId, userPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtils.i("登录聊天服务器成功！");
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.i("登录聊天服务器失败！");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Clears the previous error first so a corrected number removes the old message; emptiness is
     * checked before format, so each case shows its own error.
     */
    private boolean checkPhone(String phone) {
        tilPhone.setErrorEnabled(false);
        if (StringUtils.isEmpty(phone)) {
            showFieldError(tilPhone, "手机号不能为空");
            return false;
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            showFieldError(tilPhone, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked here; the six-character length is enforced by the watcher that
     * enables the login button.
     */
    private boolean checkCode(String code) {
        tilCode.setErrorEnabled(false);
        if (StringUtils.isEmpty(code)) {
            showFieldError(tilCode, "验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Shows the error and moves focus to the field; if the layout has no EditText, only the error
     * is set.
     */
    private void showFieldError(TextInputLayout til, String error) {
        til.setError(error);
        if (til.getEditText() == null) {
            return;
        }
        til.getEditText().setFocusable(true);
        til.getEditText().setFocusableInTouchMode(true);
        til.getEditText().requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before super.onDestroy so it does not outlive the activity.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }
}
