/*
 * Drives the trophy redirect end to end against a BackendStandIn started for each test, with a
 * student signed in. openTrophyPage launches the app, sets RedirectManager's TROPHY flag and
 * passes the current activity to handleRedirection. It then dismisses the welcome screen that
 * comes first, so the tests see the page underneath. One test reads the seeded trophy groups off
 * the page. The other first replaces the trophies route so the only trophy is achieved with a goal
 * of zero, then taps it to reach its detail.
 */
package co.drasalix.gallara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseActivity;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.fragment.TrophyFragment;
import co.drasalix.gallara.start.AppHost;
import co.drasalix.gallara.util.RedirectManager;
import co.gallara.datamodel.model.basic.BranchTarget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The trophy redirect (util/RedirectManager's TROPHY) opens the trophy page in SingleFragmentActivity,
 * which shows the student's trophy groups from the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TrophyPageTest {
    private BackendStandIn backend;
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppHost and no launched
     * activity carries over.
     */
    private final AppHost host = new AppHost();

    @Before
    public void start() throws InterruptedException {
        backend = BackendStandIn.start();
        // Sign-in runs after the backend starts, because it makes the login and app-launch calls.
        SignedInStudent.signIn();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    private void openTrophyPage() {
        host.launch(AppHost.launchIntent(null, null));
        // The flag must be set before handleRedirection, which receives the activity launched just
        // above.
        RedirectManager.setRedirectionFlag(BranchTarget.Companion.fromEnum(BranchTarget.TargetPage.TROPHY));
        RedirectManager.handleRedirection((BaseActivity) host.current());
        // settle lets the activity started by the redirect come up before host.current() is read.
        host.settle();

        // The first visit shows the new-trophy welcome over the page; its button closes it.
        assertEquals("TransparentActivity", host.current().getClass().getSimpleName());
        // Tapping buttonCheck dismisses the welcome screen, so settle leaves the trophy page as
        // the current activity.
        co.drasalix.gallara.chat.Shown.tap(host.current().findViewById(R.id.buttonCheck));
        host.settle();
    }

    @Test
    public void trophyRedirectOpensTheTrophyPage() {
        openTrophyPage();
        Activity page = host.current();
        assertEquals("SingleFragmentActivity", page.getClass().getSimpleName());
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TrophyFragment));
        // The list must be shown, not just present, so the trophies are actually on screen.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue(list.isShown());
        // The stand-in's "Questions" group, fetched when the page opens, with its trophies.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(
                java.util.Arrays.asList("Questions", "First question", "Curious mind")));
    }

    @Test
    public void anAchievedTrophyWithNoGoalOpensItsDetail() {
        // The route is replaced before the page opens, so the fetch made on opening gets only this
        // group. Progress 0 with goal 0 and achieved 1 is the case under test.
        backend.route("GET", "/api/v2/students/{student_id}/trophies", (call, store) -> BackendStandIn.ok(com.google.gson.JsonParser.parseString(
                "{\"trophy_groups\":[{\"id\":2,\"name\":\"Events\",\"trophies\":[{\"id\":201,\"name\":\"Early bird\","
                        + "\"motto\":\"First in class\",\"requirement\":\"Join a live class\",\"progress\":0,\"goal\":0,"
                        + "\"achieved\":1,\"call_to_action\":\"qa\",\"deadline\":\"\",\"is_multiple\":false,\"deadline_ts\":[]}]}]}")));
        openTrophyPage();
        co.drasalix.gallara.course.Screen.tap(host, "Early bird");
        // The detail is confirmed by the trophy's motto, which shows only after the tap.
        co.drasalix.gallara.course.Screen.waitFor(host, "First in class");
    }
}
