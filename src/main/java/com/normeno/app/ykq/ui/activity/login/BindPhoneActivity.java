/*
 * Screen where a logged-in user links a phone number through an SMS code, with all network work
 * handed to a presenter as parameter maps. A send-code tap, throttled by the last send time,
 * validates the phone and asks for a code; a bind tap validates both fields and submits with merge
 * set to false. Presenter callbacks drive the rest: one starts the resend countdown, one reports
 * success, fires an event bus notice, identifies the user to analytics and closes the screen, and
 * a failure with code 4 opens a dialog that resubmits with merge set to true. Leaving through the
 * close icon or back logs the stored user out.
 */
package com.normeno.app.ykq.ui.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.login.UserInfoBean;
import com.normeno.app.ykq.contract.account.AccountActionContract;
import com.normeno.app.ykq.presenter.login.BindPresenter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CountDownHelper2;
import com.normeno.app.ykq.utils.PhoneUtils;
import com.normeno.app.ykq.utils.ToastUtils;
import com.normeno.app.ykq.widget.EditTextWithDel;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.rx.BaseException;
import com.normeno.lib.rxbus.RxBus;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.LogUtils;
import com.normeno.lib.utils.StringUtils;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseMVPCompatActivity<BindPresenter> implements AccountActionContract.View {

    /**
     * Minimum gap between accepted send-code taps: 1000 ms.
     */
    public static final long CLICK_INTERVAL_MILLIS = 1 * 1000;

    @BindView(R.id.iv_close_bind_phone)
    ImageView ivCloseBindPhone;
    @BindView(R.id.et_login_phone)
    EditTextWithDel etLoginPhone;
    @BindView(R.id.til_phone)
    TextInputLayout tilPhone;
    @BindView(R.id.et_login_code)
    EditTextWithDel etLoginCode;
    @BindView(R.id.til_code)
    TextInputLayout tilCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;


    /**
     * Shared by both inputs, so it re-checks both lengths whenever either field changes.
     */
    private EditTextWithDel.OnTextChangedListener inputWatcher = new EditTextWithDel.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only exact lengths count: an 11-character phone and a 4-character code enable the
            // button; for example, a 3-character code keeps it disabled. Format is checked only on
            // submit.
            if (etLoginPhone.getText().length() == 11 && etLoginCode.getText().length() == 4) {
                tvBindPhone.setBackgroundResource(R.drawable.btn_can_click);
                tvBindPhone.setClickable(true);
            } else {
                tvBindPhone.setBackgroundResource(R.drawable.btn_un_click);
                tvBindPhone.setClickable(false);
            }

        }
    };

    /**
     * 创建presenter
     */
    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return BindPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListeners();
    }

    private void initListeners() {
        // Disables the bind button until the watcher enables it. View.setOnClickListener marks a
        // view clickable, so this must run after the binding attaches its listener or the button
        // would start out enabled.
        tvBindPhone.setClickable(false);
        etLoginPhone.setWatcher(inputWatcher, true);
        etLoginCode.setWatcher(inputWatcher, false);
    }

    /**
     * Time of the last accepted send-code tap; starting at 0 lets the first tap through.
     */
    private long lastSendTimeMillis = 0;

    @OnClick({R.id.iv_close_bind_phone, R.id.tv_bind_phone, R.id.tv_send_code})
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_bind_phone:
                // Closing without binding drops the stored login, so a half-finished account is
                // not kept.
                AppPreferences.getInstance().logout();
                finish();
                break;
            case R.id.tv_bind_phone:
                // A direct tap never merges; merging is requested only from the dialog.
                submitBind(false);
                break;
            case R.id.tv_send_code:
                long currentTimeMillis = System.currentTimeMillis();
                long intervalMillis = currentTimeMillis - lastSendTimeMillis;
                // Strictly greater than: with a previous send at t, a tap at t+800 ms is ignored
                // and one at t+1200 ms is sent.
                if (intervalMillis > CLICK_INTERVAL_MILLIS) {
                    sendCode();
                    // The timestamp is updated even when sendCode stops on an invalid phone, so a
                    // retry within a second after fixing the number is also ignored.
                    lastSendTimeMillis = currentTimeMillis;
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void submitBind(boolean isMerger) {
        // Text is read through the TextInputLayouts, which can have no EditText; in that case
        // nothing is submitted.
        if (tilPhone.getEditText() == null || tilCode.getEditText() == null) {
            return;
        }

        String phone = tilPhone.getEditText().getText().toString();
        String code = tilCode.getEditText().getText().toString();

        // Short-circuits: when the phone is invalid the code is not validated, so any earlier
        // error shown on the code field is left as it was.
        if (!validatePhone(phone) || !validateCode(code)) {
            return;
        }

        String token = AppPreferences.getInstance().getUserInfo().getUserToken();

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // A null or empty token is sent as an empty string so the key is always present.
        params.put("token", TextUtils.isEmpty(token) ? "" : token);
        params.put("validateCode", code);
        // false from the bind button; true when the merge dialog is confirmed.
        params.put("merge", isMerger);

        mPresenter.bindPhone(params);

        LogUtils.log("登录 手机号：" + phone);
    }

    /**
     * 发送验证码
     */
    public void sendCode() {
        // The phone is trimmed here, but submitBind sends the text untrimmed.
        String phone = etLoginPhone.getText().toString().trim();

        if (!validatePhone(phone)) {
            return;
        }

        String token = AppPreferences.getInstance().getUserInfo().getUserToken();

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("merge", true);
        params.put("token", TextUtils.isEmpty(token) ? "" : token);

        mPresenter.sendCode(params);

        LogUtils.log("手机号：" + phone);
    }

    /**
     * 验证 手机号
     *
     * @return 是否正确
     */
    private boolean validatePhone(String phone) {
        // Clears any previous error first, so a now-valid number hides the old message.
        tilPhone.setErrorEnabled(false);
        if (StringUtils.isEmpty(phone)) {
            showFieldError(tilPhone, "请输入手机号");
            return false;
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            showFieldError(tilPhone, "请输入正确的手机号");
            return false;
        }

        return true;
    }

    /**
     * 验证 验证码
     *
     * @return 是否正确
     */
    private boolean validateCode(String code) {
        tilCode.setErrorEnabled(false);
        if (StringUtils.isEmpty(code)) {
            showFieldError(tilCode, "请输入验证码");
            return false;
        } else if (code.length() != 4) {
            showFieldError(tilCode, "验证码长度为4位");
            return false;
        }

        return true;
    }

    /**
     * 显示错误信息
     *
     * @param msg 错误 信息
     */
    private void showFieldError(TextInputLayout til, String msg) {
        til.setError(msg);
        if (til.getEditText() == null) {
            return;
        }
        // Making the field focusable before requestFocus ensures the cursor moves to the field
        // that has the error.
        til.getEditText().setFocusable(true);
        til.getEditText().setFocusableInTouchMode(true);
        til.getEditText().requestFocus();
    }

    @Override
    public void onBindSuccess() {
        // A sent code starts the resend countdown on the send-code button.
        CountDownHelper2.start(context, tvSendCode);
    }

    @Override
    public void onUnbindSuccess() {
        // Bind success: it shows a toast, posts an event, identifies the user, then closes the
        // screen.
        showToast("绑定手机号成功");

        // 通知绑定成功
        RxBus.getDefault().post(10003);

        identifyUser(AppPreferences.getInstance().getUserInfo());

        finish();
    }

    @Override
    public void showFailure(Throwable e, String errorMsg) {
        // Code 4 offers to merge with the existing account. Any other failure, including
        // non-BaseException errors, keeps the login so the user can retry; the error handler has
        // already shown the message.
        if (e instanceof BaseException) {
            int i = ((BaseException) e).getCode();
            // Code 4 is the merge case; no other code gets special handling.
            if (i == 4) {
                showMergeDialog();
            }
        }
    }

    private void showMergeDialog() {
        DialogBuilder dialog =
                new DialogBuilder(this, null, false);
        dialog.setTitle("");
        dialog.setContent("该微信已存在账号，是否进行合并？");
        dialog.setRightButtonTextColor(ColorUtils.getColor(context, R.color.color_00B9AD));
        // Cancel does not resubmit; it only shows a toast, and the user stays on the screen still
        // logged in.
        dialog.setLeftButton("取消", (view) -> {
            ToastUtils.show("微信绑定失败");
            dialog.dismiss();
        });
        // Confirm repeats the whole submission, including validation, with merge true, using
        // whatever the fields hold now.
        dialog.setRightButton("确认", (view) -> {
            submitBind(true);
            dialog.dismiss();
        }).show();
    }


    @Override
    public void onBack() {
        super.onBack();
        // Back is treated like the close icon: the stored login is cleared after the base
        // handling.
        AppPreferences.getInstance().logout();
    }

    /**
     * 识别 用户
     */
    private void identifyUser(UserInfoBean bean) {
        // The id comes from the bean, while the profile sent with it is the stored user JSON with
        // name and avatar overwritten.
        String id = bean.getId();

        String userInfo = AppPreferences.getInstance().getUserInfoJson();

        JSONObject userJson = null;
        try {
            userJson = new JSONObject(userInfo);

            // Falls back to the nickname when the name is empty.
            if (!TextUtils.isEmpty(bean.getName())) {
                userJson.put("name", bean.getName());
            } else {
                userJson.put("name", bean.getNick_name());
            }
            userJson.put("avatar", bean.getHead_portrait());
            ZhugeSDK.getInstance().identify(getApplicationContext(), id, userJson);
        } catch (JSONException e) {
            // A stored string that is not valid JSON only skips analytics identification; the
            // screen still closes.
            e.printStackTrace();
        }

    }
}
