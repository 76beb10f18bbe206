/*
 * Checks that the two web screens reached through RouterCenter load the right address.
 * toUserWebView opens WebViewActivity on the agreement page, and toWebView opens WebViewActivityCa
 * on the address it is given. Each started intent is caught, the activity is built from it, and
 * the shadow WebView reports the last URL it was asked to load.
 */
package shark.com.module_login;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import shark.com.component_data.arouter.RouterCenter;
import shark.com.module_login.activity.WebViewActivity;
import shark.com.module_login.activity.WebViewActivityCa;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void agreementAndMainUrlPagesLoadTheirAddress() throws Exception {
        AccountTests.start();
        RouterCenter.toUserWebView();
        WebViewActivity agreement = Robolectric.buildActivity(WebViewActivity.class, AccountTests.awaitStarted(WebViewActivity.class)).setup().get();
        // getLastLoadedUrl returns what the activity passed to loadUrl during setup, so no page is
        // fetched.
        assertEquals("http://www.calendar.example/support/eula.html", shadowOf((WebView) agreement.findViewById(R.id.userWv)).getLastLoadedUrl());

        RouterCenter.toWebView("http://www.app-support.example/support/logout.html");
        Intent page = AccountTests.awaitStarted(WebViewActivityCa.class);
        WebViewActivityCa activity = Robolectric.buildActivity(WebViewActivityCa.class, page).setup().get();
        assertEquals("http://www.app-support.example/support/logout.html", shadowOf((WebView) activity.findViewById(R.id.userWv)).getLastLoadedUrl());
    }
}
