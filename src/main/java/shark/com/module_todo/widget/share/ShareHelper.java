/*
 * Works on a rendered bitmap in two static ways. shareImage hands it to the Umeng ShareAction for
 * one platform and reports the outcome to the given listener. saveImage writes it as a PNG under
 * the public pictures folder in "schedule", asks the media scanner to index it, and toasts the
 * result.
 */
package shark.com.module_todo.widget.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import shark.com.component_base.util.ToastUtils;

/**
 * Shares a drawn card to a platform, or saves it as a PNG in the pictures folder.
 */
public class ShareHelper {

    public static void shareImage(Bitmap bitmap, SHARE_MEDIA platform, Activity activity, UMShareListener listener) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(listener)
                .share();
    }

    /**
     * Returns the saved file, or null when it could not be written.
     */
    public static File saveImage(Bitmap bitmap, ShareItem item, Activity activity) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "schedule");
        // The name carries the current milliseconds, so successive saves create new files instead
        // of replacing earlier ones.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // throws and the catch below shows the failure toast and returns null.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored by the compressor.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtils.show(activity, "保存失败");
            return null;
        }
        // The broadcast lets the media scanner index the new file so gallery apps can see it.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.show(activity, "图片已保存至" + file.getParent());
        return file;
    }
}
