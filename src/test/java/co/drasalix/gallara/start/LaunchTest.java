package co.drasalix.gallara.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import app.config2.AppPrefs;
import backend.BackendStandIn;
import co.gallara.datamodel.enumeration.Role;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: what the launcher leads to for a new user, a signed-in student and a failed launch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.shutdown();
    }

    private static void signInStudent() {
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.INSTANCE.setRole(Role.STUDENT);
    }

    @Test
    public void newUserEndsOnOnboardingIntro() {
        backend = BackendStandIn.start();
        AppHost host = new AppHost();
        Activity shown = host.launch(AppHost.launchIntent(null, null));
        assertEquals("co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity", shown.getClass().getName());
    }

    @Test
    public void signedInStudentEndsOnStudentMain() {
        backend = BackendStandIn.start();
        signInStudent();
        AppHost host = new AppHost();
        Activity shown = host.launch(AppHost.launchIntent(null, null));
        assertEquals("co.drasalix.gallara.activity.MainActivity", shown.getClass().getName());
        // A link that arrives while the app is in front: the launcher drops itself and the student
        // main, in front again, opens the link's screen.
        host.launch(AppHost.launchIntent("gallara://search/algebra", null));
        assertEquals("co.drasalix.gallara.feature.search.SearchActivity", host.current().getClass().getName());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Algebra basics"));
    }

    @Test
    public void failedLaunchShowsNoInternetDialogAndRetryLaunchesAgain() {
        // No server answers at this address: the launch call fails as without a connection.
        System.setProperty("gallara.server", "http://127.0.0.1:9/");
        signInStudent();
        AppHost host = new AppHost();
        host.launch(AppHost.launchIntent(null, null));
        List<Dialog> dialogs = AppHost.shownDialogs();
        assertEquals(1, dialogs.size());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(
                host.current().getString(co.drasalix.gallara.R.string.common_no_internet_msg)));

        backend = BackendStandIn.start();
        View retry = dialogs.get(0).findViewById(co.drasalix.gallara.R.id.positive);
        co.drasalix.gallara.chat.Shown.tap(retry);
        host.settle();
        assertEquals("co.drasalix.gallara.activity.MainActivity", host.current().getClass().getName());
    }
}
