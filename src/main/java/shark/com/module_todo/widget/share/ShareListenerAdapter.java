/*
 * Implements the share callbacks. Start and cancel do nothing, a result logs the platform, and an
 * error logs the platform together with the throwable. Subclasses override only the callbacks they
 * react to, and may call super to keep the logging.
 */
package shark.com.module_todo.widget.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import shark.com.component_base.util.LogUtil;

/**
 * UMShareListener with empty callbacks, so callers override only the ones they need.
 */
public class ShareListenerAdapter implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        LogUtil.log("Share", "shared to " + share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtil.log("Share", "share to " + share_media + " failed: " + throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
