/*
 * Renders a download's notification each time the download library calls `show`. It makes sure the
 * low-importance channel exists and swaps the description for the pending, completed and error
 * states. The notification stays ongoing while the download is pending or in progress, and a
 * progress bar is drawn when asked. Each call posts under the item's id, so it replaces the
 * previous notification.
 */
package shark.com.moudule_main.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * The notification of an update download: its title, description and progress by download status.
 */
public class DownloadNotification extends BaseNotificationItem {

    private static final String CHANNEL_ID = "app_update";

    public DownloadNotification(int id, String title, String desc) {
        super(id, title, desc);
    }

    @Override
    public void show(boolean statusChanged, int status, boolean isShowProgress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates it, so repeating this on every
            // `show` is fine. Below Android O there are no channels.
            getManager().createNotificationChannel(new NotificationChannel(CHANNEL_ID, "软件更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        String desc = getDesc();
        switch (status) {
            case FileDownloadStatus.pending:
                desc = "等待下载";
                break;
            case FileDownloadStatus.completed:
                desc = "下载完成";
                break;
            case FileDownloadStatus.error:
                desc = "下载失败";
                break;
            default:
                break;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getTitle())
                .setContentText(desc)
                .setOngoing(status == FileDownloadStatus.progress || status == FileDownloadStatus.pending);
        if (isShowProgress) {
            // A total of zero or less means the size is unknown and gives an indeterminate bar.
            // For example, total -1 with 500 bytes so far shows a spinning bar rather than a
            // fraction.
            builder.setProgress(getTotal(), getSofar(), getTotal() <= 0);
        }
        getManager().notify(getId(), builder.build());
    }
}
