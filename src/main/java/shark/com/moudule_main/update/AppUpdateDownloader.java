/*
 * Plugs into the converter library's download listener. An update download gets a
 * `DownloadNotification` titled as a software update. When the download finishes, the base
 * completion handling runs first and then `installDownloadedApk` receives the finished task.
 */
package shark.com.moudule_main.update;

import android.app.Activity;

import com.fennovo.appconver.ActivityDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;

/**
 * Downloads the offered update with a progress notification and hands the finished file to the installer.
 */
public class AppUpdateDownloader extends ActivityDownloadListener {

    public AppUpdateDownloader(Activity activity, FileDownloadNotificationHelper<DownloadNotification> helper) {
        super(activity, helper);
    }

    @Override
    protected BaseNotificationItem create(BaseDownloadTask task) {
        return new DownloadNotification(task.getId(), "软件更新", "正在下载");
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        // Called after `super.completed`, so the base class's completion work is done before
        // installation starts.
        installDownloadedApk(task);
    }
}
