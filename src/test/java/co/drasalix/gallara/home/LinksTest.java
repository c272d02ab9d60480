/*
 * Starts the app through AppHost.launchIntent with either a deep link or a redirect_target, waits
 * out the student main's one-second redirect, and checks which activity ends on top. Every test
 * first gets a BackendStandIn and a signed-in student. Two tests guard how the link's values are
 * read: a bare search link that follows a search link with a keyword, and a live-course link whose
 * lesson id has no value.
 */
package co.drasalix.gallara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.BackendStandIn;
import co.drasalix.gallara.start.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A link or redirect_target given to the start reaches RedirectManager and opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LinksTest {
    private BackendStandIn backend;
    private final AppHost host = new AppHost();

    @Before
    public void start() throws InterruptedException {
        backend = BackendStandIn.start();
        SignedInStudent.signIn();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    @Test
    public void redirectTargetOpensItsScreenAfterTheStart() {
        // Only a redirect_target is given here: a bare screen name with no link and no keyword.
        host.launch(AppHost.launchIntent(null, "search"));
        redirectDelay();
        assertEquals("SearchActivity", host.current().getClass().getSimpleName());
    }

    @Test
    public void deepLinkOpensItsScreenAfterTheStart() {
        host.launch(AppHost.launchIntent("gallara://search/algebra", null));
        redirectDelay();
        assertEquals("SearchActivity", host.current().getClass().getSimpleName());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Algebra basics"));
    }


    @Test
    public void searchLinkWithoutAKeywordDoesNotReuseTheLastLinksKeyword() {
        // The first launch searches with a keyword, so the later bare search link has an earlier
        // keyword it could carry over.
        host.launch(AppHost.launchIntent("gallara://search/algebra", null));
        redirectDelay();
        // Back leaves the search screen before the second launch.
        host.current().onBackPressed();
        host.settle();
        host.launch(AppHost.launchIntent("gallara://search", null));
        redirectDelay();
        assertEquals("SearchActivity", host.current().getClass().getSimpleName());
        assertFalse(host.visibleTexts().toString(), host.visibleTexts().contains("Algebra basics"));
    }

    @Test
    public void liveCourseLinkWithoutALessonValueOpensTheTopic() {
        // lesson_id has no equals sign or value, and the test expects the link's topic_id to still
        // open the topic screen.
        host.launch(AppHost.launchIntent("gallara://live_course/topic_id=1&lesson_id", null));
        redirectDelay();
        assertEquals("LiveTopicMainActivity", host.current().getClass().getSimpleName());
    }

    /** The student main redirects a second after it shows. */
    private void redirectDelay() {
        // Advancing the main looper's clock by one second lets the delayed redirect run, and the
        // settle then brings up the screen it opened.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        host.settle();
    }
}
