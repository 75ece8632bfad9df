/*
 * Shows the consultant image loaded from a URL that the presenter supplies and lets the user save
 * it to the device gallery. initView requests the data directly, because loadData is empty.
 * showConsultant stores the URL and displays the image. A save click checks the URL, requests
 * storage permission, downloads the bitmap with Glide and inserts it through MediaStore. The save
 * button stays disabled while a download runs, and both Glide callbacks re-enable it. A denied
 * permission opens a dialog whose positive button opens the app settings.
 */
package com.normeno.app.ykq.ui.activity.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.contract.personal.MyConsultantContract;
import com.normeno.app.ykq.bean.personal.MyConsultantBean;
import com.normeno.app.ykq.presenter.order.MyConsultantPresenter;
import com.normeno.app.ykq.utils.ImageLoader;
import com.normeno.lib.base.BasePresenter;
import com.normeno.lib.base.activity.BaseMVPCompatActivity;
import com.normeno.lib.utils.AppSettingsUtils;
import com.normeno.lib.widgets.dialog.DialogBuilder;
import com.normeno.lib.widgets.statusview.StatusViewLayout;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

import io.reactivex.functions.Consumer;

/**
 * 我的私人顾问
 */
public class MyConsultantActivity extends BaseMVPCompatActivity<MyConsultantPresenter> implements MyConsultantContract.View {

    @BindView(R.id.statusViewLayout)
    StatusViewLayout statusViewLayout;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Set only by showConsultant. It stays null until a non-null bean arrives, and the save click
     * checks for that.
     */
    private String userPicUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_consultant;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return MyConsultantPresenter.newInstance();
    }

    /**
     * Left empty because the request is made from initView and from the retry listener.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置titleBar
        new DefaultTitleBar.DefaultBuilder(context)
                .setTitle("我的私人顾问")
                .create();
        // Shows content immediately; showConsultant switches to empty when the bean is null.
        statusViewLayout.showContent();
        statusViewLayout.setOnRetryListener(new RetryListener());
        requestConsultant();
    }

    private void requestConsultant() {
        mPresenter.loadMyConsultant();
    }

    @Override
    public void showConsultant(MyConsultantBean bean) {
        if (bean == null) {
            statusViewLayout.showEmpty();
            return;
        }
        // Stored before loading so that the save path downloads the same URL that is displayed.
        userPicUrl = bean.getUserPicUrl();
        statusViewLayout.showContent();
        //加载图片
        ImageLoader.load(context, ivCode, userPicUrl);
    }

    @Override
    public void onRequestFinished() {
        statusViewLayout.showError();
    }

    @Override
    public void showLoading() {
        statusViewLayout.showError();
    }


    class RetryListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestConsultant();
        }
    }

    /**
     * Bound to tv_save only, so the switch has a single case.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Before any URL has arrived, the click only shows a toast and requests nothing.
                if (TextUtils.isEmpty(userPicUrl)) {
                    showToast("请稍后再试...");
                    return;
                }
                saveQrCode();
                break;
        }
    }

    /**
     * Opens a wait dialog. Both callbacks close it and re-enable tvSave, which undoes the disable
     * set after the permission is granted.
     */
    private void downloadAndSaveImage(String url) {
        showWaitDialog("处理中...");
        // Loads as a Bitmap because MediaStore insertImage takes a Bitmap rather than a Drawable.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                hideWaitDialog();
                tvSave.setEnabled(true);
                saveBitmapToGallery(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                hideWaitDialog();
                tvSave.setEnabled(true);
                showToast("图片下载失败...");
            }
        });
    }

    /**
     * insertImage returns the new image's URI string, or null when the insert fails. The title and
     * description are fixed strings.
     */
    private void saveBitmapToGallery(Bitmap resource) {
        String result = MediaStore.Images.Media.insertImage(getContentResolver(), resource, "title", "description");
        if (!TextUtils.isEmpty(result)) {
            showToast("保存图片成功");
        } else {
            showToast("保存失败");
        }
    }

    /**
     * The lint warning is suppressed because the returned subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private void saveQrCode() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a Boolean for a single permission, so the Object is cast to Boolean
        // below.
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean granted) throws Exception {
                        if (!granted) {
                            showPermissionDialog(context, "需要存储权限", true);
                        } else {
                            // Disabled before the download starts so that repeated taps do not
                            // start parallel downloads.
                            tvSave.setEnabled(false);
                            downloadAndSaveImage(userPicUrl);
                        }
                    }
                });
    }

    /**
     * 权限提示弹窗
     */
    public void showPermissionDialog(Context context, String name, Boolean isCancel) {
        // Builds a non-cancelable dialog whose message is the given name followed by a hint to
        // grant the permission in the app settings.
        DialogBuilder dialogBuilder = new DialogBuilder(context, null, isCancel);
        dialogBuilder.setMessage(name + "权限，请到 “应用信息 -> 权限” 中授予！");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButtonColor(context.getResources().getColor(R.color.colorAccent));
        dialogBuilder.hideTitle();
        // The cancel button exists only when isCancel is true. saveQrCode always passes true.
        if (isCancel) {
            dialogBuilder.setNegativeButton("取消", view -> dismissDialog(dialogBuilder, view));
        } else {
            dialogBuilder.setNegativeButtonVisible(false);
        }
        // The positive button opens the app settings and then dismisses the dialog.
        dialogBuilder.setPositiveButton("去授权", view -> openPermissionSettings(context, dialogBuilder, view)).show();
    }

    private static void dismissDialog(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss();
    }

    private static void openPermissionSettings(Context context, DialogBuilder dialogBuilder, View view) {
        AppSettingsUtils.openAppSettings(context);
        dialogBuilder.dismiss();
    }
}
