/*
 * Clicks through the settings tab's link rows and checks that each one opens its screen. The tab
 * comes from SettingsTest.settings(), so one registered account and a running MainActivity are in
 * place first. The five activity links are driven from one table. The market, share, help and
 * network-warning entries each need their own check.
 */
package shark.com.module_todo.settings;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import shark.com.module_login.AccountTests;
import shark.com.module_todo.R;
import shark.com.module_todo.activity.HelpActivity;
import shark.com.module_todo.activity.NetWorkWarningActivity;
import shark.com.module_todo.activity.TodoUserInfoActivity;
import shark.com.module_todo.activity.WhiteListActivity;
import shark.com.module_todo.activity.YinsiActivity;
import shark.com.module_todo.lock.LockSettingActivity;

import com.fennovo.feedback.FeedbackActivity;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @Test
    public void eachLinkOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric denies any runtime permission that has not been granted, so this grant is
        // made before the settings fragment is built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View view = SettingsTest.settings().getView();
        // Each row is a view id followed by the activity class that clicking it should start. The
        // casts in the loop rely on every row keeping an Integer first and a Class second.
        Object[][] links = {
                {R.id.login, TodoUserInfoActivity.class},
                {R.id.toWhiteListLayout, WhiteListActivity.class},
                {R.id.toYinsiLayout, YinsiActivity.class},
                {R.id.toFeedbackLayout, FeedbackActivity.class},
                {R.id.lockLayout, LockSettingActivity.class},
        };
        for (Object[] link : links) {
            view.findViewById((Integer) link[0]).performClick();
            AccountTests.awaitStarted((Class<?>) link[1]);
        }
        view.findViewById(R.id.toMarketLayout).performClick();
        // getNextStartedActivity hands back the next started intent from the shadow's queue, and
        // the message argument shows the actual data string if the prefix check fails.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertTrue(market.getDataString(), market.getDataString().startsWith("market://details?id="));

        // recommend to friends: MainActivity's share board
        view.findViewById(R.id.toShareLayout).performClick();
        // The share board is a dialog, so pending main-looper work is flushed before
        // ShadowDialog's latest dialog is read.
        AccountTests.idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Passing null only works as long as the handler never touches its View argument.
        help.onClickWhiteList(null);
        AccountTests.awaitStarted(WhiteListActivity.class);

        NetWorkWarningActivity network = Robolectric.buildActivity(NetWorkWarningActivity.class).setup().get();
        // ShadowWebView records the last URL given to loadUrl, so this checks which bundled asset
        // the activity loads without rendering it.
        assertEquals("file:///android_asset/network_warning.htm",
                shadowOf((WebView) network.findViewById(R.id.userWv)).getLastLoadedUrl());
    }
}
