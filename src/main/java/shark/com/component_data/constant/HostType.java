package shark.com.component_data.constant;

/**
 *  接口地址类型
 *
 */

public class HostType {

    /**
     * 网易视频新闻页面
     */
    public static final int NETEASE_NEWS_VIDEO = 1;

    /**
     * 妹子图页面
     */
    public static final int GANK_GIRL_PHOTO  = 2;


    /**
     * 图文混排新闻页面
     */
    public static final int NEWS_DETAIL_HTML_PHOTO  = 3;

    /**
     * HOST个数
     */
    public static final int TYPE_COUNT  = 3;
}
