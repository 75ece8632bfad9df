/*
 * Shows an update dialog for a VersionInfo and drives the update flow that starts from it. Tapping
 * update requests storage permission, then checks the network; on mobile data a warning dialog is
 * shown before downloading. The APK is downloaded through AppUpdateRepository into a
 * DownloadSubscriber. When the finish callback arrives, the file is installed only if its package
 * name and signatures match the running app. With a force update, closing and skipping are blocked
 * or lead back to the dialog, and so does a failed download.
 */
package com.normeno.app.ykq.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.update.VersionInfo;
import com.normeno.app.ykq.repository.AppUpdateRepository;
import com.normeno.app.ykq.utils.PermissionDialogs;
import com.normeno.lib.utils.NetworkUtils;
import com.normeno.lib.utils.MessageUtils;
import com.normeno.lib.utils.ColorUtils;
import com.normeno.lib.widgets.dialog.DialogBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateDialogHelper {
    private final Activity activity;
    /**
     * Holds the currently shown dialog; dismissDialog sets it back to null, so the next showDialog
     * builds a new one.
     */
    private AlertDialog dialog;


    public UpdateDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(VersionInfo info) {

        // Skips showing when the host activity is gone, since a window cannot be attached to it.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Prevents a second dialog from stacking over one already shown.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.NoTitleDialog);
        View rootView = View.inflate(activity, R.layout.dialog_update, null);

        TextView tvVersionName = rootView.findViewById(R.id.tv_version_name);
        TextView tvApkSize = rootView.findViewById(R.id.tv_apk_size);
        TextView tvUpdateContent = rootView.findViewById(R.id.tv_update_content);
        ImageView ivClose = rootView.findViewById(R.id.iv_close_dialog);
        TextView tvUpdateNow = rootView.findViewById(R.id.tv_update_now);

        builder.setView(rootView);
        dialog = builder.create();

        tvVersionName.setText(String.valueOf("V"+info.getAppVersion()));
        tvApkSize.setText(String.valueOf("版本大小："+info.getAppPackageSizeStr()));
        // The regex matches a literal backslash followed by n and replaces it with a space,
        // newline and space.
        tvUpdateContent.setText(info.getAppVersionDescription().replaceAll("\\\\n"," \n "));

        // With a force update the close icon is hidden, so the only way out is the update button.
        if (info.isForceUpdate()) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }

        ivClose.setOnClickListener(this::onCloseClick);

        tvUpdateNow.setOnClickListener(v -> requestStoragePermission(info, v));

        dialog.setOnCancelListener(this::onDialogCancel);
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside touches are disabled; the close icon and the network paths are the ones
        // that dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onCloseClick(View v) {
        dismissDialog();
    }

    /**
     * Permission is requested on every tap, and each result is handled in onPermissionResult.
     */
    private void requestStoragePermission(VersionInfo info, View v) {
        new RxPermissions(activity)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> onPermissionResult(info, permission));
    }

    /**
     * Granted leads to the network check. When a rationale should be shown, a short message
     * appears; otherwise PermissionDialogs shows its dialog for the storage permission.
     */
    private void onPermissionResult(VersionInfo info, Permission permission) throws Exception {
        if (permission.granted) {
            checkNetworkAndDownload(info);

        } else {
            if (permission.shouldShowRequestPermissionRationale) {
                MessageUtils.showMessage(activity.getString(R.string.please_open_storage_permission));
            } else {
                PermissionDialogs.showPermissionWidgetDialog(activity, activity.getString(R.string.storage_permission_name), false);
            }
        }
    }

    private void onDialogCancel(DialogInterface dialog1) {
        dismissDialog();
    }

    /**
     * -1 shows the no-network message and keeps the dialog open; 0 closes it and shows the
     * mobile-data warning; 1 closes it and downloads. Any other value does nothing.
     */
    private void checkNetworkAndDownload(VersionInfo info) {
        int networkState = NetworkUtils.getNetworkState(activity);
        switch (networkState) {
            case -1:
                MessageUtils.showMessage(activity.getString(R.string.empty_network_error));
                break;
            case 0:
                dismissDialog();
                showMobileDataWarning(info);
                break;
            case 1:
                dismissDialog();
                startDownload(info);
                break;
        }
    }

    private void showMobileDataWarning(VersionInfo info) {
        DialogBuilder warningDialog = new DialogBuilder(activity, null, true);
        warningDialog.setTitleVisible(false);
        warningDialog.setContent("非wifi环境，更新将消耗您的数据流量!");
        warningDialog.setRightButtonTextColor(ColorUtils.getColor(activity, R.color.text_color_E02E24));
        // The left button continues with the download; the right button, in the highlight color,
        // skips it.
        warningDialog.setLeftButton("继续更新", v -> onContinueUpdate(info, warningDialog, v));
        warningDialog.setRightButton("暂不更新", v -> onSkipUpdate(info, warningDialog, v))
                .show();
    }

    private void onContinueUpdate(VersionInfo info, DialogBuilder warningDialog, View v) {
        startDownload(info);
        warningDialog.dismiss();
    }

    /**
     * With a force update, skipping reopens the update dialog instead of leaving the user without
     * it.
     */
    private void onSkipUpdate(VersionInfo info, DialogBuilder warningDialog, View v) {
        if (!info.isForceUpdate()) {
            warningDialog.dismiss();
        } else {
            warningDialog.dismiss();
            showDialog(info);
        }
    }

    private void startDownload(VersionInfo info) {
        // Every download uses the same file name, so a complete earlier copy of the same length is
        // reused by FileDownloader.
        AppUpdateRepository.create().downloadApk(info.getAppDownloadUrl(), new DownloadSubscriber("ykq.apk") {
            @Override
            public void onProgressUpdate(long downloaded, long total, float percent, boolean isFinish, String filePath) {
                // Installation starts only on the callback flagged as finished, not on
                // intermediate progress.
                if (isFinish) {
                    installApk(filePath, activity);
                }
            }

            // Posts to the main thread before showing the message, because onError may be called
            // from a background thread.
            @Override
            @SuppressLint("CheckResult")
            public void onError(Throwable e) {
                //切换到主线程提示
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showDownloadError);
            }

            private void showDownloadError(Integer integer) throws Exception {
                MessageUtils.showMessage("下载安装包失败");
                // A failed forced update brings the update dialog back so the user can retry.
                if (info.isForceUpdate()) {
                    showDialog(info);
                }
            }
        });
    }

    /**
     * Clears the field only when the dialog was showing; a dialog that is not showing stays
     * referenced.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static void installApk(String filePath, Context context) {
        final File file = new File(filePath);
        // Empty, missing or non-regular files are ignored without starting the installer.
        if (file.length() <= 0 || !file.exists() || !file.isFile()) {
            return;
        }
        // A package that does not match the running app is deleted instead of being offered for
        // install.
        if (!matchesInstalledApp(context, file)) {
            file.delete();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri;
        // From API 24 the file is shared through a FileProvider content URI with read and write
        // grants; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.normeno.app.ykq.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.parse("file://" + filePath);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The installer is launched as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns true only if the archive's package name equals this app's and both signature sets
     * are non-empty and equal. Set comparison ignores order and duplicates. For example, an
     * archive with the same package name but a different certificate returns false.
     */
    private static boolean matchesInstalledApp(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
