/*
 * WebView that applies one fixed configuration in each constructor. JavaScript is on, pages are
 * laid out on a wide viewport fitted to the screen, zoom is off, storage and caches are on, and
 * mixed content is allowed from API 21. Download requests are not loaded in the view; they are
 * handed to another app as a VIEW intent.
 */
package com.fennovo.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class SkWebView extends WebView {
    public SkWebView(Context context) {
        super(context);
        initSettings();
    }

    public SkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public SkWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示

        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //  支持内容重新布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 禁止打开new window时，另外打开一个浏览器
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // 设置渲染等级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Mixed content mode only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        int apiVersion = Build.VERSION.SDK_INT;
        // The whole block sits in one catch that swallows exceptions. If a setter throws, every
        // setter after it, down to the cache path, is not applied.
        try {
            webSettings.setAllowFileAccess(true);

            // These guards compare against API levels 5, 7 and 8.
            if (apiVersion >= Build.VERSION_CODES.ECLAIR) {
                webSettings.setDatabaseEnabled(true);
                webSettings.setGeolocationEnabled(true);
            }

            if (apiVersion >= Build.VERSION_CODES.ECLAIR_MR1) {
                webSettings.setAppCacheEnabled(true);
                webSettings.setDomStorageEnabled(true);
                // A wide viewport combined with overview mode lays the page out at its declared
                // width and zooms out to fit the screen.
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
            }

            if (apiVersion >= Build.VERSION_CODES.FROYO) {
                webSettings.setPluginState(WebSettings.PluginState.ON);
            }

            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);

            // The app cache is stored under the app's own cache directory.
            webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        } catch (Exception e) {
        }

        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The download URL goes to whichever app handles ACTION_VIEW for it.
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK is needed because getContext() may not be an Activity, and starting
                    // an activity from a non-activity context requires it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    // Failures such as having no app that can handle the URL are only logged.
                    Log.e("SkWebView", "onDownloadStart:" + e.getMessage());
                }
            }
        });
    }
}
