// Stand-in for the Umeng share SDK's ShareAction (plain stand-in, contacts no server and no
// platform app): open() shows a share board listing the platforms; choosing one, or share() with a
// platform set, logs what would be shared and answers the callback with onStart and onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board; the chosen platform is shared to at once. */
    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = nameOf(displayList[i]);
        }
        // The board here is a plain text list in an AlertDialog, unlike the SDK's board of
        // platform icons, and config.indicatorVisibility is not read.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPlatform(displayList[which]).share();
                    }
                })
                .setNegativeButton(config.cancelButtonText, null);
        if (config.titleVisibility) {
            builder.setTitle("分享到");
        }
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(config.shareboardBackgroundColor));
        dialog.show();
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(config.cancelButtonPressedColor));
        background.addState(new int[0], new ColorDrawable(config.cancelButtonColor));
        cancel.setBackground(background);
        cancel.setTextColor(config.cancelButtonTextColor);
    }

    /** Shares to the platform set with setPlatform: nothing is sent, the callback hears onStart, then onResult. */
    public void share() {
        final SHARE_MEDIA target = platform;
        Log.i(TAG, "share " + media + " to " + target + " (stand-in, nothing sent)");
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        // Every share here ends in onResult, which is posted to the main looper and so runs after
        // share() returns. onError and onCancel are never called, while the SDK calls them when a
        // share fails or the user backs out.
        listener.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(target);
            }
        });
    }

    private static String nameOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            default:
                return "新浪微博";
        }
    }
}
