/*
 * Base for download listeners that show library notifications and also keep the Activity needed to
 * install the finished APK; subclasses call installDownloadedApk, which forwards the task to
 * AppConverter.installApk.
 */
package com.fennovo.appconver;

import android.app.Activity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

public abstract class ActivityDownloadListener extends FileDownloadNotificationListener {
    Activity activity;

    public ActivityDownloadListener(Activity activity, FileDownloadNotificationHelper target) {
        super(target);
        this.activity = activity;
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
    }

    public void installDownloadedApk(BaseDownloadTask task) {
        AppConverter.installApk(activity, task);
    }

    
}
