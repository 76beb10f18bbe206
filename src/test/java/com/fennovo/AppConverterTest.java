/*
 * Runs the update flow end to end under Robolectric. With the download service bound in-process
 * and a fresh account registered, it starts `MainActivity`, waits for the update dialog, accepts
 * it, and waits for an activity started with the APK MIME type. It then checks that this install
 * intent views a content URI from the app's file provider, and that the download service is
 * declared in its own process.
 */
package com.fennovo;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import shark.com.AppHost;
import shark.com.module_login.AccountTests;
import shark.com.moudule_main.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppConverterTest {

    @Test
    public void updateCheckShowsItsDialogDownloadsAndHandsToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader's download service, which the device runs in its own process, runs here.
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // Robolectric cannot start the service's separate process, so bind calls for this
        // component receive the in-process service's binder instead.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        AppHost.start();
        // A fresh phone number each run keeps registration from running into an account that
        // already exists.
        AccountTests.register(AccountTests.newPhone(), "abc123");
        Robolectric.buildActivity(MainActivity.class).setup();

        AccountTests.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        AccountTests.await(() -> {
            Intent next;
            // Drains every recorded activity start and skips those without the APK type. `await`
            // repeats the drain until an install intent turns up.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if ("application/vnd.android.package-archive".equals(next.getType())) {
                    install[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertTrue(install[0].getDataString(), install[0].getDataString().startsWith("content://" + app.getPackageName() + ".fileprovider/"));
        // The service the download bound is declared as FileDownloader's own manifest does, so a device finds it too.
        assertEquals(app.getPackageName() + ":filedownloader", app.getPackageManager().getServiceInfo(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), 0).processName);
    }
}
