/*
 * A form for completing personal details: name and an 18-character ID number, plus a phone number
 * and a four-character SMS code unless the isBingPhone extra is true. One text watcher re-checks
 * every field on each edit; it enables the submit button and lights up the send-code button.
 * onClick handles closing the hint, submitting, and sending a code. Submit validates the input and
 * hands a parameter map to the presenter. The presenter calls back showCodeSent, which starts a
 * countdown, and showUserInfoSaved, which stores the name and closes the screen. initView relies
 * on isBindingPhone having been read from the intent by initIntentData.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.api.ApiEndpoints;
import com.normeno.app.ykq.contract.doctor.CheckContract;
import com.normeno.app.ykq.network.RequestParams;
import com.normeno.app.ykq.presenter.business.SettingPresenter;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.CountDownHelper;
import com.normeno.app.ykq.utils.PhoneUtils;
import com.normeno.app.ykq.widget.EditTextWithDel;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.utils.LogUtils;
import com.normeno.lib.utils.StringUtils;
import com.normeno.lib.widgets.dialog.ValueCallback;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import java.util.Map;

/**
 * 完善个人信息
 */
public class ImproveInformationActivity extends BaseMVPCompatActivity<SettingPresenter> implements CheckContract.CheckView {
    /**
     * The minimum gap between two send-code taps. Taps at 5000 ms and 5800 ms differ by 800, which
     * is not more than 1000, so the second tap is ignored.
     */
    public static final long SEND_CODE_INTERVAL = 1000;//ms
    @BindView(R.id.rl_remind)
    RelativeLayout rlRemind;
    @BindView(R.id.et_name)
    EditTextWithDel etName;
    @BindView(R.id.et_id_card)
    EditTextWithDel etIdCard;
    @BindView(R.id.et_phone)
    EditTextWithDel etPhone;
    @BindView(R.id.et_code)
    EditTextWithDel etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    private String doctorId;
    /**
     * Starts at zero, so the first tap always passes the interval check.
     */
    private long lastSendCodeTime = 0L;//点击获取验证码时间
    private boolean isBindingPhone;
    /**
     * False while the countdown after a sent code is running; the watcher uses it only to decide
     * how the send-code button is styled.
     */
    private boolean canSendCode = true;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return SettingPresenter.newInstance();
    }


    @Override
    protected void initIntentData() {
        super.initIntentData();
        doctorId = getIntent().getStringExtra("doctorId");
        // The key must match the one written in start(). When true, only name and ID card are
        // collected.
        isBindingPhone = getIntent().getBooleanExtra("isBingPhone", false);

    }

    @Override
    protected void initView(Bundle bundle) {
        new DefaultTitleBar.DefaultBuilder(this)
                .setTitle(getString(R.string.improve_information_title))
                .create();
        // Submit stays disabled until the watcher finds every required field at its expected
        // length.
        tvButton.setClickable(false);//初始禁止点击
        // In this mode the phone and code rows are hidden, and neither the watcher nor submit
        // looks at them.
        if (isBindingPhone) {
            llPhone.setVisibility(View.GONE);
            llCode.setVisibility(View.GONE);
        }
        etName.requestFocus();
        // All four fields share one watcher, so an edit in any field re-evaluates the whole form.
        etName.setWatcher(inputWatcher, true);
        etIdCard.setWatcher(inputWatcher, true);
        etPhone.setWatcher(inputWatcher, true);
        etCode.setWatcher(inputWatcher, false);

    }



    @OnClick({R.id.iv_close_remind, R.id.tv_button, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_remind://关闭提示
                rlRemind.setVisibility(View.GONE);
                break;
            case R.id.tv_button://提交
                submit();
                break;
            case R.id.tv_send_code://发送验证码
                long currentTimeMillis = System.currentTimeMillis();
                // The comparison is strict: a gap of exactly 1000 ms is still rejected.
                if (currentTimeMillis - lastSendCodeTime > SEND_CODE_INTERVAL) {
                    sendVerifyCode();
                    // The timestamp is updated whenever sendVerifyCode runs, even if checkPhone
                    // then rejects the number, so a retry must also wait out the interval.
                    this.lastSendCodeTime = currentTimeMillis;

                }
                break;
        }
    }

    public void sendVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        if (checkPhone(phone)) {
            // The phone digits are appended straight onto the endpoint path rather than sent as a
            // parameter.
            mPresenter.sendVerificationCode(ApiEndpoints.verificationCodeUrl + phone);
        }
    }


    private void submit() {
        String name = etName.getText().toString();
        String idCard = etIdCard.getText().toString();
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        // In binding-phone mode, name and ID card are sent without further checks here; the only
        // gate is the watcher's length test that made the button clickable.
        if (isBindingPhone) {
            Map<String, Object> params = RequestParams.newBuilder()
                    .put("name", name)
                    .put("identCard", idCard)
                    .build();
            mPresenter.submitInformation(params);
        } else {
            // The checks run in order; the first one that fails shows its toast and returns, so no
            // request is sent.
            if (!checkPhone(phone)) {
                return;
            }
            if (!checkCode(code)) {
                return;
            }
            Map<String, Object> params = RequestParams.newBuilder()
                    .put("name", name)
                    .put("identCard", idCard)
                    .put("phone", phone)
                    .put("shortVerificationCode", code)
                    .build();

            mPresenter.submitInformation(params);
        }


    }

    private boolean checkPhone(String phone) {
        // An empty value gets its own message before the format check in PhoneUtils runs.
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return false;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return false;
        }

        return true;
    }

    private boolean checkCode(String code) {
        if (StringUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return false;
        }
        // The code must be exactly four characters: "123" and "12345" are both rejected, which
        // matches the watcher's length-4 gate.
        if (code.length() != 4) {
            showToast("验证码长度为4位");
            return false;
        }
        return true;
    }

    /**
     * Fires on each change in any field it is attached to; the position and count arguments are
     * ignored.
     */
    private EditTextWithDel.OnTextChangedListener inputWatcher = new EditTextWithDel.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (isBindingPhone) {
                // Only lengths are tested: a name of at least one character and an ID of exactly
                // 18 characters.
                if (etName.getText().length() >= 1
                        && etIdCard.getText().length() == 18) {
                    tvButton.setBackgroundResource(R.drawable.btn_improve_info_can);
                    tvButton.setClickable(true);
                } else {
                    tvButton.setBackgroundResource(R.drawable.btn_improve_info_un);
                    tvButton.setClickable(false);
                }

            } else {
                // The send-code highlight needs name, an 18-character ID, an 11-character phone
                // and no countdown running; it changes colours only, not clickability.
                if (etName.getText().length() >= 1
                        && etIdCard.getText().length() == 18
                        && etPhone.getText().length() == 11
                        && canSendCode) {
                    tvSendCode.setTextColor(getResources().getColor(R.color.color_00B9AD));
                    tvSendCode.setBackgroundResource(R.drawable.shape_improve_get_code_light);
                } else {
                    tvSendCode.setTextColor(ColorUtils.getColor(mContext, R.color.color_C7C7C7));
                    tvSendCode.setBackgroundResource(R.drawable.shape_improve_get_code);
                }


                // Submit additionally needs a four-character code but does not depend on
                // canSendCode, so a pending countdown does not block it.
                if (etName.getText().length() >= 1
                        && etIdCard.getText().length() == 18
                        && etPhone.getText().length() == 11
                        && etCode.getText().length() == 4) {
                    tvButton.setBackgroundResource(R.drawable.btn_improve_info_can);
                    tvButton.setClickable(true);
                } else {
                    tvButton.setBackgroundResource(R.drawable.btn_improve_info_un);
                    tvButton.setClickable(false);
                }
            }


        }

    };

    @Override
    public void showCodeSent(String message) {
        // Stays false until the countdown helper's callback sets it back to true.
        canSendCode = false;
        CountDownHelper.startCountDown(mContext, tvSendCode, new ValueCallback() {
            @Override
            public void accept(Object o) {
                canSendCode = true;
            }
        });
        LogUtils.log("完善信息验证码已发送");
    }


    @Override
    public void showUserInfoSaved(Boolean success) {
        // The trimmed name is written into the cached user info so that other screens reading
        // AppPreferences see it after this one finishes.
        AppPreferences.getInstance().getUserInfo().setName(etName.getText().toString().trim());
        finish();

    }


    /**
     * Entry point for this screen; the extra keys must match those read in initIntentData.
     */
    public static void start(Context context, String doctorId, boolean isBingPhone) {
        Intent intent = new Intent(context, ImproveInformationActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("isBingPhone", isBingPhone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_information;
    }

    @Override
    protected void loadData() {

    }

}
