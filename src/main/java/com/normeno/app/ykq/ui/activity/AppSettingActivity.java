/*
 * Provides a screen that shows which backend environment is selected and lets the user switch to
 * another one. loadData reads the stored environment name and checks the matching box. Tapping a
 * row whose box is unchecked opens a confirmation dialog. Confirming sets the new environment
 * through ApiUrl, logs out of EMClient and the stored session, then restarts the app.
 */
package com.normeno.app.ykq.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.api.ApiUrl;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.common.AppManager;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

public class AppSettingActivity extends BaseMVPCompatActivity {

    /**
     * The three checkboxes mirror the stored environment; only loadData sets them, and tapping a
     * row does not.
     */
    @BindView(R.id.cb_change_envir_beta)
    CheckBox mCBBeta;
    @BindView(R.id.cb_change_envir_stage)
    CheckBox mCBStage;
    @BindView(R.id.cb_change_envir_prod)
    CheckBox mCBProd;

    @BindView(R.id.tv_version_code)
    TextView mVersionCode;
    @BindView(R.id.tv_version_name)
    TextView mVersionName;
    @BindView(R.id.tv_http_address)
    TextView mHttpAddress;
    @BindView(R.id.tv_gray_version)
    TextView mGrayVersion;
    @BindView(R.id.tv_build_type)
    TextView mBuildType;
    @BindView(R.id.tv_flavor)
    TextView mFlavor;

    /**
     * A tap on the row whose box is already checked does nothing, so the current environment
     * cannot be chosen again.
     */
    @OnClick({R.id.rl_change_envir_beta, R.id.rl_change_envir_stage, R.id.rl_change_envir_prod})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_envir_beta:
                if (!mCBBeta.isChecked()) {
                    showEnvirSwitchDialog(ApiUrl.Envir.BETA);
                }
                break;
            case R.id.rl_change_envir_stage:
                if (!mCBStage.isChecked()) {
                    showEnvirSwitchDialog(ApiUrl.Envir.STAGE);
                }
                break;
            case R.id.rl_change_envir_prod:
                if (!mCBProd.isChecked()) {
                    showEnvirSwitchDialog(ApiUrl.Envir.PROD);
                }
                break;
        }
    }

    private void showEnvirSwitchDialog(final ApiUrl.Envir envir) {
        String message = null;
        // Maps the chosen environment to the label placed in the confirmation text.
        switch (envir) {
            case BETA:
                message = "测试环境";
                break;
            case STAGE:
                message = "预发环境";
                break;
            case PROD:
                message = "正式环境";
                break;
        }
        final DialogBuilder dialog = new DialogBuilder(mContext, null, false);
        dialog.setTitle("提示!!");
        dialog.setMessage("确认切换到" + message + "？");
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The restart runs last, so it happens after the new environment and both
                        // logouts have been applied.
                        dialog.dismiss();
                        ApiUrl.setEnvir(envir);
                        EMClient.getInstance().logout(false);
                        AppPreferences.getInstance().logout();
                        AppManager.getInstance().restartApp((Context) AppSettingActivity.this.mContext);
                    }
                })
                .show();
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DefaultTitleBar
                .DefaultBuilder(this)
                .setTitle(getString(R.string.app_name_))
                .create();
    }

    @Override
    protected void loadData() {
        // The stored name is lowercased before matching, so "BETA" and "beta" both check the beta
        // box; an unrecognized name leaves every box unchecked.
        String currentEnvir = AppPreferences.getInstance().getEnvir();
        if (!TextUtils.isEmpty(currentEnvir)) {

            // the stored environment decides which environment is shown as checked
            switch (currentEnvir.toLowerCase()) {
                case "beta":
                    mCBBeta.setChecked(true);
                    mHttpAddress.setText("http://test.shop.example/");
                    break;
                case "stage":
                    mCBStage.setChecked(true);
                    mHttpAddress.setText("http://stage.shop.example/");
                    break;
                case "prod":
                    mCBProd.setChecked(true);
                    mHttpAddress.setText(" http://shop.example/");
                    break;
            }
        } else {
            mHttpAddress.setText(" http://shop.example/");
        }

        // These fixed values are written on every path, including the address line, which replaces
        // whatever the switch above set.
        mVersionCode.setText("245");
        mVersionName.setText("2.4.5");
        mHttpAddress.setText(" http://shop.example/");
        mGrayVersion.setText("2.4.0");
        mBuildType.setText("release");
        mFlavor.setText("prod");
    }
}
