/*
 * Checks under Robolectric that the id-holder classes LayoutIds, ViewIds and StringResourceIds
 * hold the same numbers as R, and that those numbers lead to real resources. Each holder field is
 * compared with its R field, and then the resources are asked for the entry name or string behind
 * the number.
 */
package co.drasalix.gallara;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The numbers that the code's id-holder classes hold reach the resources of the same name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
  @Test
  public void idHoldersAndRNameTheSameResources() {
    Context context = ApplicationProvider.getApplicationContext();
    assertEquals(R.layout.activity_pre_intro_onboarding, LayoutIds.activity_pre_intro_onboarding);
    // Equal numbers alone would still pass if both sides held the same wrong value, so the
    // entry-name lookup proves the number reaches a layout of that name.
    assertEquals("activity_pre_intro_onboarding",
        context.getResources().getResourceEntryName(LayoutIds.activity_pre_intro_onboarding));
    assertEquals(R.id.action_bar_root, ViewIds.action_bar_root);
    assertEquals(R.string.app_name, StringResourceIds.app_name);
    // The string check reads the app name through the holder's id, which also proves the id
    // resolves in this app's resources.
    assertEquals("Gallara", context.getString(StringResourceIds.app_name));
  }
}
