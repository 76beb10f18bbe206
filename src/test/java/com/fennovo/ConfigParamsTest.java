/*
 * Checks that the `remove_account` config fetched at app start lands both in the preference and in
 * `ConfigProvider`. It also checks that `RemoveAccountConfirmActivity`'s warning text ends with
 * the config's `important` field. Waiting for a non-empty preference makes the test depend on the
 * server's answer arriving.
 */
package com.fennovo;

import android.app.Application;
import android.database.Cursor;
import android.widget.TextView;

import com.fennovo.configparams.ConfigDatabaseHelper;
import com.fennovo.configparams.ConfigProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

import shark.com.component_base.util.PreferenceUtil;
import shark.com.module_login.AccountTests;
import shark.com.module_todo.R;
import shark.com.module_todo.activity.RemoveAccountConfirmActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfigParamsTest {

    @Test
    public void configLandsInTheProviderAndTheDeleteAccountScreenShowsTheServersText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MyApp's start has already asked the server
        AccountTests.await(() -> !((String) PreferenceUtil.getPreference(app, "remove_account", "")).isEmpty());
        // The row is looked up by its key column, and `moveToFirst` fails the test when the
        // provider has no such row. try-with-resources closes the cursor.
        try (Cursor rows = app.getContentResolver().query(ConfigProvider.contentUri, null,
                ConfigDatabaseHelper.TABLE_FIELD_KEY + "=?", new String[]{"remove_account"}, null)) {
            assertTrue(rows.moveToFirst());
        }
        // The preference holds a JSON object. `getString` throws when `important` is absent, which
        // fails the test.
        String important = new JSONObject((String) PreferenceUtil.getPreference(app, "remove_account", "")).getString("important");

        RemoveAccountConfirmActivity activity = Robolectric.buildActivity(RemoveAccountConfirmActivity.class).setup().get();
        String shown = ((TextView) activity.findViewById(R.id.tv_warning)).getText().toString();
        assertTrue(shown, shown.endsWith(important));
    }
}
