// Stand-in for PictureSelector's PictureSelectionModel (support-era library, not served): the
// picker options; forResult "picks" one placeholder JPEG (a solid square, or the asked aspect
// ratio) written to the app's cache, and delivers it to the activity's onActivityResult with
// RESULT_OK on the main thread, as the real picker's result intent would.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PictureSelectionModel {

    private static final String TAG = "PictureSelector";

    private final Activity activity;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = 2;
    private boolean showCamera = true;
    private boolean compress;
    private boolean previewImage;
    private boolean enableCrop;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** 1 = single, 2 = multiple. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public void forResult(final int requestCode) {
        File dir = new File(activity.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, (camera ? "CAMERA_" : "IMG_") + System.currentTimeMillis() + ".jpg");
        int width = 240;
        int height = Math.max(1, width * Math.max(1, aspectRatioY) / Math.max(1, aspectRatioX));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x9E, 0xC9, 0xF0));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            Log.e(TAG, "placeholder image not written", e);
            return;
        } finally {
            bitmap.recycle();
        }
        Log.i(TAG, (camera ? "camera" : "gallery") + " stand-in picked " + file
                + " (max " + maxSelectNum + ", mode " + selectionMode + ", camera item " + showCamera
                + ", preview " + previewImage + ")");
        String path = file.getAbsolutePath();
        // the placeholder is already small and of the asked aspect ratio: it serves as the
        // compressed and the cropped version too
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(path, compress, path, enableCrop, path));
        final Intent data = new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(requestCode, data);
            }
        });
    }

    private void deliver(int requestCode, Intent data) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, Activity.RESULT_OK, data);
                return;
            } catch (NoSuchMethodException e) {
                // declared further up
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
