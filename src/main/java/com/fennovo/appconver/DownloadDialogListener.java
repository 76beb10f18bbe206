/*
 * Sample-listener base that keeps the Activity, so subclasses such as
 * AppConverter.ProgressDialogListener can call installApk when a download finishes; installApk
 * forwards to AppConverter.installApk.
 */
package com.fennovo.appconver;

import android.app.Activity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

public class DownloadDialogListener extends FileDownloadSampleListener {
    protected Activity activity;

    public DownloadDialogListener(Activity activity) {
        this.activity = activity;
    }

    public void installApk(BaseDownloadTask task) {
        AppConverter.installApk(activity, task);
    }
}
