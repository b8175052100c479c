package com.quanotor.partner.zg.common_lib.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.quanotor.partner.zg.common_lib.widget.CommonDialog;

/**
 * 版本更新：提示框，确认后用系统下载管理器下载安装包，下载完成后打开安装界面。
 */
public class ApkDownloader {

    private final Activity activity;
    private CommonDialog dialog;
    private long downloadId = -1;

    public ApkDownloader(Activity activity) {
        this.activity = activity;
    }

    /**
     * A forced update offers only "立即更新"; otherwise the dialog can also be put off. The dialog
     * stays open during a forced update's download.
     */
    public void showUpdateDialog(final String url, String versionName, String upgradeText, final boolean forcedUpdate) {
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setMessage("发现新版本 " + versionName + "\n" + (upgradeText == null ? "" : upgradeText));
        View.OnClickListener update = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forcedUpdate) {
                    dialog.dismiss();
                }
                download(url);
            }
        };
        if (forcedUpdate) {
            builder.setSingleButton("立即更新", update);
            dialog = builder.buildSingleButton();
        } else {
            builder.setPositiveButton("立即更新", update);
            builder.setNegativeButton("以后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = builder.buildTwoButtons();
        }
        dialog.show();
    }

    private void download(String url) {
        // A second tap while a forced update downloads starts nothing new.
        if (downloadId != -1) {
            return;
        }
        final DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        downloadId = manager.enqueue(request);
        ToastUtils.showShort("正在下载新版本");
        activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                downloadId = -1;
                if (apk == null) {
                    ToastUtils.showShort("下载失败");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
