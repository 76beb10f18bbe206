/*
 * Opens the share screen for a reminder and checks that tapping the first of its six share targets
 * writes the rendered card as a non-empty PNG under the public Pictures/schedule folder. The
 * reminder reaches the activity as the "remind_to_details" extra.
 */
package shark.com.module_todo.settings;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import shark.com.component_data.bean.RemindBean;
import shark.com.module_login.AccountTests;
import shark.com.module_todo.R;
import shark.com.module_todo.activity.DetailsShareActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareCardTest {

    @Test
    public void theCardSavesAsAnImageFile() throws Exception {
        // Robolectric denies ungranted runtime permissions, so storage is granted before the
        // activity tries to save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RemindBean bean = new RemindBean();
        bean.setRemindType(1);
        bean.setStartTime(System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsShareActivity.class)
                .putExtra("remind_to_details", bean);
        DetailsShareActivity activity = Robolectric.buildActivity(DetailsShareActivity.class, intent).setup().get();
        AccountTests.idle();

        RecyclerView panel = activity.findViewById(R.id.shareHorizontalPanel);
        assertEquals(6, panel.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for an item that has not been laid out,
        // which would make this line throw.
        panel.findViewHolderForAdapterPosition(0).itemView.performClick();

        // listFiles gives null if the folder was never created, so a failed save shows up as a
        // NullPointerException on the next line.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "schedule").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }
}
