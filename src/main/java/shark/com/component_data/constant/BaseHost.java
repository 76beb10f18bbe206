/*
 * Maps a HostType constant to the base host string used for that kind of page.
 */
package shark.com.component_data.constant;

/**
 * 常量
 */

public class BaseHost {

    /**
     * 根据页面来获取Host
     */
    public static String getHost(int type) {
        // Stays empty for a type without a case, such as 0 or 4. Types 1 and 3 use inline
        // literals, while type 2 reuses SINA_PHOTO_HOST.
        String host = "";
        switch (type) {
            case HostType.NETEASE_NEWS_VIDEO: host = "http://www.wanandroid.com/";
                break;
            case HostType.GANK_GIRL_PHOTO: host = SINA_PHOTO_HOST;
                break;
            case HostType.NEWS_DETAIL_HTML_PHOTO: host = "http://kaku.com/";
                break;
            default: break;
        }
        return host;
    }

    //网易新闻视频资源
    public static final String NETEAST_HOST = "http://c.m.163.com/";
    //妹子图
    public static final String SINA_PHOTO_HOST = "http://gank.io/api/";

}
