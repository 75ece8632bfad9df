/*
 * Links a WeChat account to the app user through the UMeng social SDK. The bind button checks that
 * the WeChat client is installed and requests its profile. On success the listener passes the
 * profile map to bindWeChat, which builds the request for the presenter. A successful reply is
 * saved to AppPreferences and the screen closes. If the presenter reports a BaseException with
 * code 4, a dialog offers to merge accounts, and confirming resends the stored profile with merge
 * set to true.
 */
package com.normeno.app.ykq.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.contract.account.UserInfoContract;
import com.normeno.app.ykq.presenter.login.LoginUserPresenter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.ToastUtils;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.LogUtils;
import com.normeno.lib.utils.MessageUtils;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rx.BaseException;
import com.normeno.lib.widgets.dialog.DialogBuilder;

import java.util.Map;

import okhttp3.RequestBody;

public class BindWeChatActivity extends BaseMVPCompatActivity<LoginUserPresenter> implements UserInfoContract.View {

    /**
     * Profile map from the most recent successful WeChat authorization, stored so the merge
     * confirmation can resend it without authorizing again; it stays null until onComplete has run
     * once.
     */
    private Map<String, String> userInfo;

    /**
     * Callback for getPlatformInfo: each outcome hides the wait dialog that onStart opened, but
     * only onComplete goes on to bind, and always with merge false on this first attempt; errors
     * are only logged and a cancel shows nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showWaitDialog(null);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            hideWaitDialog();
            bindWeChat(share_media, map, false);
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
        return R.layout.activity_bind_we_chat;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return LoginUserPresenter.newInstance();
    }

    /**
     * Dismisses the wait dialog whenever the screen leaves the foreground, so it is not still
     * showing when the user returns and no listener callback has closed it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideWaitDialog();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    /**
     * The close icon and the skip text fall through to the same finish(); only tv_binding_weChat
     * starts authorization.
     */
    @OnClick({R.id.iv_close_bind, R.id.tv_binding_weChat, R.id.tv_no_binding_weChat})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_close_bind:
            case R.id.tv_no_binding_weChat:
                finish();
                break;

            case R.id.tv_binding_weChat:
                launchWeChatLogin();
                break;

            default:
                break;
        }
    }

    /**
     * When the client is missing, a toast is shown and no authorization is requested, so
     * authListener never fires.
     */
    private void launchWeChatLogin() {
        if (isWeChatInstalled(SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
            showToast(getString(R.string.you_have_not_client_wei_xin));
        }
    }

    private boolean isWeChatInstalled(SHARE_MEDIA platform) {
        return UMShareAPI.get(this).isInstall(this, platform);
    }

    /**
     * Passing the result to UMShareAPI is what lets the SDK finish an authorization that returns
     * through an activity result and invoke authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the map before building the request so the merge path can reuse it; unionId falls back
     * to uid when unionid is missing or empty, e.g. {"unionid":"", "uid":"u1"} sends "u1".
     * isBinding becomes the merge field, false on the first try and true after the user confirms.
     */
    private void bindWeChat(SHARE_MEDIA auth_type, Map<String, String> map, boolean isBinding) {
        userInfo = map;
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
                .put("merge", isBinding)
                .build();
        presenter.bindWeChat(requestBody);
    }

    /**
     * A null bean shows a message and leaves the screen open; otherwise the user is saved before
     * the screen closes.
     */
    @Override
    public void showUserInfo(UserInfoBean bean) {
        if (bean == null) {
            MessageUtils.show("用户数据null");
            return;
        }
        AppPreferences.getInstance().saveUserInfo(bean);
        MessageUtils.show("绑定成功！");
        finish();
    }

    /**
     * Only a BaseException with code 4 leads to the merge dialog; any other failure leaves the
     * screen as it is, with no message from this method.
     */
    @Override
    public void showFailure(Throwable e, String msg) {
        // code 4: this WeChat account already has an account that can be merged
        if (e instanceof BaseException) {
            if (((BaseException) e).getCode() == 4) {
                showMergeDialog();
            }
        }
    }

    /**
     * The dialog is built as not cancelable through its third argument; the negative button
     * reports failure and the positive one retries with merge enabled, and both dismiss it.
     */
    private void showMergeDialog() {
        DialogBuilder dialog = new DialogBuilder(this, null, false);
        dialog.setTitle("");
        dialog.setMessage("该微信已存在账号，是否进行合并？");
        dialog.setTextColor(ColorUtils.getColor(context, R.color.color_00B9AD));
        dialog.setNegativeButton("取消", view -> onCancelMerge(dialog, view));
        dialog.setPositiveButton("确认", view -> onConfirmMerge(dialog, view))
                .show();
    }

    private static void onCancelMerge(DialogBuilder dialog, View view) {
        ToastUtils.show("微信绑定失败");
        dialog.dismiss();
    }

    /**
     * userInfo still holds the map from the authorization whose bind attempt came back with code
     * 4, so the same profile is sent again with merge true.
     */
    private void onConfirmMerge(DialogBuilder dialog, View view) {
        bindWeChat(SHARE_MEDIA.WEIXIN, userInfo, true);
        dialog.dismiss();
    }
}
