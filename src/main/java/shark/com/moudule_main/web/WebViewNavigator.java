package shark.com.moudule_main.web;

import android.app.Activity;

import com.fennovo.appconver.DefaultConverActionHandler;

import shark.com.component_data.arouter.RouterCenter;

/**
 * Opens the converter's web pages in the app's own web screen; the other actions are the default ones.
 */
public class WebViewNavigator extends DefaultConverActionHandler {

    @Override
    public void openWebPage(Activity activity, String url, int showShare) {
        RouterCenter.toWebView(url);
    }
}
