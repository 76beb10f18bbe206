/*
 * Default actions for a tapped promotion dialog: download an APK with FileDownloader, open a store
 * listing, open an in-app web page through a package-specific intent action, or open an external
 * browser. The three intent-based actions swallow ActivityNotFoundException, so a missing handler
 * app leaves the user where they were.
 */
package com.fennovo.appconver;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

/**
 * 导流后操作
 */

public class DefaultConverActionHandler implements ConverActionHandler {

    @Override
    public void downloadApk(FileDownloadNotificationListener listener, boolean isForce, final Activity activity, String
            queryUrl) {
        FileDownloadListener downloadListener = listener;
        // A forced download gets a non-cancelable progress dialog whose listener replaces the one
        // passed in; otherwise the caller's notification listener receives the progress.
        if (isForce) /*强制显示进度框*/ {
            View view = View.inflate(activity, R.layout.sk_alert_down_layout, null);
            final ProgressBar progressBar = view.findViewById(R.id.progressBar);
            final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("软件包更新中")
                    .setCancelable(false)
                    .setView(view).create();
            // Shown before the listener is built because ProgressDialogListener looks up the
            // percent view on the dialog.
            dialog.show();
            downloadListener = new AppConverter.ProgressDialogListener(activity, dialog, progressBar);
        }
        // A millisecond timestamp gives each download its own file name inside the cache folder.
        String fileName = System.currentTimeMillis() + ".apk";
        // 初始化文件下载
        FileDownloader.getImpl().create(queryUrl)
                // 设置存储的文件夹
                .setPath(AppConverter.getCacheDir() + fileName)
                .setListener(downloadListener)
                .start();
    }

    @Override
    public void openMarket(Activity activity, String pkg) {

        // A null or empty pkg falls back to this app's package.
        if (TextUtils.isEmpty(pkg)) {
            pkg = activity.getPackageName();
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id" +
                    "=" + pkg)));
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void openWebPage(Activity activity, String url, int showShare) {
        // 读取内置浏览器协议:
        String packageName = activity.getPackageName();
        // The page opens through an action made of this app's package name plus .VIEW and a fixed
        // data URI, so only a component declaring that action receives it.
        String action = packageName + ".VIEW";
        Uri uri = Uri.parse("shark://jizhang/webview");
        Intent webIntent = new Intent(action);
        webIntent.putExtra("url", url);
        webIntent.setData(uri);
        // showShare为1时显示分享按钮，否则隐藏
        if (showShare == 1) {
            // showShare 1 sets hideNavRightItem to 0; any other value, including -1, hides the
            // item.
            webIntent.putExtra("hideNavRightItem", 0);
        } else {
            webIntent.putExtra("hideNavRightItem", 1);
        }

        try {
            activity.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void openBrowser(Activity activity, String url) {
        try {
            // url 是导流字段返回的url的值，通过intent打开外部浏览器，
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
