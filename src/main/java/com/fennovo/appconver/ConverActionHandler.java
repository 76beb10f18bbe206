package com.fennovo.appconver;

import android.app.Activity;

import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

/**
 * 导流后操作
 */

public interface ConverActionHandler {
    /**
     * 下载
     *
     * @param listener
     * @param isForce
     * @param activity
     * @param queryUrl
     */
    void downloadApk(FileDownloadNotificationListener listener, boolean isForce, Activity activity, String queryUrl);

    /**
     * 打开市场
     *
     * @param activity
     * @param pkg
     */
    void openMarket(Activity activity, String pkg);

    /**
     * 打开内置浏览器
     *
     * @param activity
     * @param url
     */
    void openWebPage(Activity activity, String url, int showShare);

    /**
     * 打开外置浏览器
     *
     * @param activity
     * @param url
     */
    void openBrowser(Activity activity, String url);
}
