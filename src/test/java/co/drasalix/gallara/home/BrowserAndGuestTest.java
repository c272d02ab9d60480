/*
 * Launches the in-app browser and the guest explore screen on a fixed 411 × 891 dp screen, each
 * test with its own BackendStandIn and AppHost. The browser test reads the shadow WebView's last
 * loaded URL. The explore tests set the region and course-entry prefs before launching, wait on
 * visible texts, and then find the shown tab by walking the support fragment manager's fragments.
 * Prefs changed after a launch only take effect in a later launch, so the course tab needs a fresh
 * ExploreMainActivity.
 */
package co.drasalix.gallara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.explore.ExploreMainActivity;
import co.drasalix.gallara.start.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A web page in the in-app browser, and the guest explore screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BrowserAndGuestTest {
    private BackendStandIn backend;
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own host through
     * this field.
     */
    private final AppHost host = new AppHost();

    @Before
    public void start() {
        backend = BackendStandIn.start();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    @Test
    public void webPageOpensInTheInAppBrowserUnderItsTitle() {
        // The activity is named by its class name in a string, and the two extras are the keys it
        // reads for the page and the toolbar.
        Intent page = new Intent().setClassName(ApplicationProvider.getApplicationContext(),
                        "co.drasalix.gallara.feature.inappbrowser.InAppBrowserActivity")
                .putExtra("InAppBrowserUrl", "https://www.gallara.example/help")
                .putExtra("ToolbarTitle", "Help centre");
        Activity browser = host.launch(page);
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Help centre"));
        WebView web = browser.findViewById(R.id.in_app_browser);
        // The WebView must load the URL from the extra exactly as given.
        assertEquals("https://www.gallara.example/help", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void guestExploreOpensOnItsHomeTabListsCoursesAndAskLeadsToSignUp() {
        // The guest chose a region on the way to explore.
        co.gallara.datamodel.coredata.PrefManager.setRegionString(ApplicationProvider.getApplicationContext(), "hk");
        Activity explore = host.launch(new Intent(ApplicationProvider.getApplicationContext(), ExploreMainActivity.class));
        // Explore fills its home asynchronously, so the test settles until the home description
        // shows before inspecting fragments.
        HomeScreensTest.settleUntil(host, () -> host.visibleTexts().contains(explore.getString(R.string.explore_home_desc)));
        String shown = null;
        // Keeps the last visible fragment found, so any visible fragment other than the home would
        // change the result.
        for (Fragment f : ((FragmentActivity) explore).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown = f.getClass().getSimpleName();
        }
        assertEquals("HomePageFragment", shown);
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(explore.getString(R.string.explore_home_desc)));
        // The home's sections load: the region's articles.
        HomeScreensTest.settleUntil(host, () -> host.visibleTexts().contains("How to ask a good question"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("How to ask a good question"));

        // Four tabs (the course entry stays hidden until the launch's settings show it): the ask sits in the middle.
        co.drasalix.gallara.chat.Shown.tap(explore.findViewById(R.id.ask_button));
        host.settle();
        // A guest has no account, so tapping ask leads to onboarding instead of an ask screen.
        assertEquals("OnboardingIntroActivity", host.current().getClass().getSimpleName());

        // Once the settings show the course entry, the courses tab lists the region's courses.
        co.gallara.datamodel.coredata.PrefManager.setHideCourseEntry(ApplicationProvider.getApplicationContext(), false);
        Activity again = host.launch(new Intent(ApplicationProvider.getApplicationContext(), ExploreMainActivity.class));
        co.drasalix.gallara.chat.Shown.tap(again.findViewById(R.id.course_button));
        // The courses tab loads the region's courses from the backend, so the test waits for one
        // course title.
        HomeScreensTest.settleUntil(host, () -> host.visibleTexts().contains("Algebra basics"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Algebra basics"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Reading and writing"));
    }

    /** A turn of the device recreates explore on the guest's tab, shown alone. */
    @Test
    public void recreatedExploreShowsOnlyTheTabItShowed() {
        // Both prefs are set before launch, so the course button exists from the start.
        co.gallara.datamodel.coredata.PrefManager.setRegionString(ApplicationProvider.getApplicationContext(), "hk");
        co.gallara.datamodel.coredata.PrefManager.setHideCourseEntry(ApplicationProvider.getApplicationContext(), false);
        Activity explore = host.launch(new Intent(ApplicationProvider.getApplicationContext(), ExploreMainActivity.class));
        co.drasalix.gallara.chat.Shown.tap(explore.findViewById(R.id.course_button));
        host.settle();

        // The system draws each frame as it comes; the host otherwise draws frames only as its clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        explore.recreate();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        host.settle();
        // Collects every visible fragment rather than the last one, so a home tab left showing
        // beside the courses tab would make the list longer than one.
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown.add(f.getClass().getSimpleName());
        }
        assertEquals(java.util.Collections.singletonList("CoursesFragment"), shown);
    }
}
