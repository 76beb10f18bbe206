package shark.com.module_login.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;

import shark.com.module_login.R;

/**
 * Web page opened by RouterCenter.toWebView: loads the "mainUrl" extra in a SkWebView and shows
 * the page's title. Everything else (bindings, toolbar, presenter) is the agreement page's.
 */
@Route(path = "/webview/webviewactivityca")
public class WebViewActivityCa extends WebViewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_web_view_ca;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("");
        mUserWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleTv.setText(title);
            }
        });
        mUserWv.loadUrl(getIntent().getStringExtra("mainUrl"));
    }
}
