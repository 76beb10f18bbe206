/*
 * Builds the entries shown in the share panel. `of` sets the title, icon and type. `ofPlatform`
 * builds on `of` with type 1, one shared platform drawable and the display title that
 * `getPlatformTitle` picks for the platform.
 */
package shark.com.module_todo.widget.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

import shark.com.module_todo.R;

/**
 * One entry of the share panel: a platform (type 1) or a local action such as saving the image (other types).
 */
public class ShareItem {

    public String title;
    public int icon;
    public int type;
    public SHARE_MEDIA platform;

    public static ShareItem of(String title, int icon, int type) {
        ShareItem item = new ShareItem();
        item.title = title;
        item.icon = icon;
        item.type = type;
        return item;
    }

    public static ShareItem ofPlatform(SHARE_MEDIA platform) {
        ShareItem item = of(getPlatformTitle(platform), R.drawable.settings_share_platform, 1);
        item.platform = platform;
        return item;
    }

    /**
     * A null platform gives an empty string, so an entry's title is never null. Any platform
     * outside the five listed cases falls back to its enum constant name, exactly as declared.
     */
    public static String getPlatformTitle(SHARE_MEDIA platform) {
        if (platform == null) {
            return "";
        }
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case SINA:
                return "新浪微博";
            default:
                return platform.name();
        }
    }
}
