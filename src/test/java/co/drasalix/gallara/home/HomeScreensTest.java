package co.drasalix.gallara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.MainActivity;
import co.drasalix.gallara.start.AppHost;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The signed-in student's main screen: its bottom tabs, the home page and what it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeScreensTest {
    private BackendStandIn backend;
    private final AppHost host = new AppHost();

    @Before
    public void signIn() throws InterruptedException {
        backend = BackendStandIn.start();
        SignedInStudent.signIn();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    private Activity openMain() {
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        // The home list shows once all its sections have answered, or the retry when one failed.
        settleUntil(host, () -> host.visibleTexts().contains("Recommended reads")
                || main.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Lets the app run until what a test waits for shows (answers may come after a first settle). */
    static void settleUntil(AppHost host, java.util.function.BooleanSupplier shown) {
        for (int i = 0; i < 20 && !shown.getAsBoolean(); i++) host.settle();
    }

    private Activity tap(Activity activity, int id) {
        co.drasalix.gallara.chat.Shown.tap(activity.findViewById(id));
        host.settle();
        return host.current();
    }

    private static String shownTab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass().getSimpleName();
        }
        return null;
    }

    @Test
    public void tabsOpenTheirPagesAndBackReturnsToTheLastOne() {
        backend.store().insert("questions", com.google.gson.JsonParser.parseString("{\"question_type\": \"normal\","
                + " \"student_id\": 1, \"subject_id\": 1, \"description\": \"What is 2+2?\", \"aasm_state\": \"open\","
                + " \"subject\": {\"id\": 1, \"name\": \"Mathematics\", \"description\": \"Mathematics\"},"
                + " \"asked_by\": {\"id\": 1, \"username\": \"student\"},"
                + " \"created_at\": \"2024-01-02 10:00:00 +0000\", \"updated_at\": \"2024-01-02 10:00:00 +0000\"}").getAsJsonObject());
        Activity main = openMain();
        // A first start welcomes the student with the region's free questions for a complete profile: he closes it.
        co.drasalix.gallara.chat.Shown.tap(AppHost.shownDialogs().get(0).findViewById(R.id.dismiss));
        assertEquals("HomePageFragment", shownTab(main));

        tap(main, R.id.tutor_button);
        assertEquals("StudentQuestionMainFragment", shownTab(main));
        // The ongoing question shows when it was last active.
        settleUntil(host, () -> host.visibleTexts().contains("What is 2+2?"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("2 Jan 2024"));
        tap(main, R.id.course_button);
        assertEquals("CoursesFragment", shownTab(main));
        tap(main, R.id.qz_button);
        assertEquals("QuizSimpleMainFragment", shownTab(main));

        main.onBackPressed();
        host.settle();
        assertEquals("CoursesFragment", shownTab(main));
        tap(main, R.id.home_button);
        assertEquals("HomePageFragment", shownTab(main));
        main.onBackPressed();
        host.settle();
        assertTrue(main.isFinishing());
    }

    /** A turn of the device recreates the main on its tab; the next tab then shows alone. */
    @Test
    public void aRecreatedMainGoesOnShowingOneTabAtATime() {
        Activity main = openMain();
        co.drasalix.gallara.chat.Shown.tap(AppHost.shownDialogs().get(0).findViewById(R.id.dismiss));
        tap(main, R.id.course_button);

        // The system draws each frame as it comes; the host otherwise draws frames only as its clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        main.recreate();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        host.settle();
        Activity again = tap(host.current(), R.id.qz_button);
        assertEquals("QuizSimpleMainFragment", shownTab(again));
    }

    @Test
    public void homeGreetsTheStudentAndShowsTutorsAndArticles() {
        Activity main = openMain();
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Hi student"));
        assertTrue(texts.toString(), texts.contains("Tutor Chan"));
        assertTrue(texts.toString(), texts.contains("Mathematics・Physics"));
        assertTrue(texts.toString(), texts.contains("How to ask a good question"));
        assertTrue(texts.toString(), texts.contains("Algebra tips for exams"));
        // The stand-in's quota of the seed student.
        assertTrue(texts.toString(), texts.contains("3 questions left"));
        // The ask button ends with its count: no blank band of hidden lines under it.
        View count = main.findViewById(R.id.remaining);
        assertEquals(count.getBottom(), ((View) count.getParent()).getHeight());
        // The region hides timed classes: their lesson button leaves no band on the home.
        assertEquals(0, ((View) main.findViewById(R.id.second_button_click_area).getParent()).getHeight());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // for the screenshot
    public void aGradeThatShowsTheAcademyPutsItsLearningCornerOnTheHome() {
        // The grade page the student main opens for an account with no grade: Secondary 2 shows the academy.
        host.launch(new Intent(ApplicationProvider.getApplicationContext(),
                co.drasalix.gallara.feature.onboarding.selectGrade.OnboardingSelectSchoolActivity.class));
        tapRow("Secondary");
        tapRow("Secondary 2");
        tap(host.current(), R.id.complete_button);
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        settleUntil(host, () -> host.visibleTexts().contains("Learning corner")
                || main.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        List<String> texts = host.visibleTexts();
        assertEquals(View.GONE, main.findViewById(R.id.empty_state).getVisibility());
        assertTrue(texts.toString(), texts.contains("Learning corner"));
        assertTrue(texts.toString(), texts.contains("Featured article"));
        // The region's first academy channel: the posts of its first subtopic.
        assertTrue(texts.toString(), texts.contains("Solving for x (video)"));
        try {
            host.screenshot(new java.io.File("target/academy-home.png"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertTrue(texts.toString(), texts.contains("Hi student"));
    }

    /** Taps the shown row of the grade page's list that holds the name. */
    private void tapRow(String name) {
        android.view.ViewGroup rows = host.current().findViewById(R.id.list_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && row.getAlpha() > 0 && co.drasalix.gallara.chat.Shown.find(row, name) != null) {
                co.drasalix.gallara.chat.Shown.tap(row);
                host.settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsTheHome() {
        boolean[] failing = {true};
        backend.route("GET", "/api/v2/banners", (call, store) -> {
            if (failing[0]) return BackendStandIn.error(500, "500", "Server error");
            com.google.gson.JsonObject data = new com.google.gson.JsonObject();
            data.add("banners", store.all("banners"));
            return BackendStandIn.ok(data);
        });
        Activity main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_state).getVisibility());

        failing[0] = false;
        tap(main, R.id.retry);
        settleUntil(host, () -> host.visibleTexts().contains("How to ask a good question"));
        assertEquals(View.GONE, main.findViewById(R.id.empty_state).getVisibility());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("How to ask a good question"));
    }

    @Test
    public void articleOpensInTheContentBrowser() {
        openMain();
        Activity shown = tapText("How to ask a good question");
        assertEquals("ContentBrowserActivity", shown.getClass().getSimpleName());
        android.webkit.WebView page = shown.findViewById(R.id.in_app_browser);
        String url = org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.gallara.example/articles/1"));
    }

    @Test
    public void redirectTargetKeptByTheStartOpensItsScreenFromTheStudentMain() {
        // What PreActivateActivity does with a redirect_target before it lands the student here.
        app.ui3.RedirectManager.INSTANCE.setRedirectionFlag(
                co.gallara.datamodel.model.basic.BranchTarget.Companion.fromValue("search/algebra"));
        // The student main redirects a second after it shows.
        host.launch(new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        settleUntil(host, () -> host.visibleTexts().contains("Algebra basics"));
        assertEquals("SearchActivity", host.current().getClass().getSimpleName());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Algebra basics"));
    }

    @Test
    public void profilePictureOpensTheProfileSheetAndItsFavouriteTutors() {
        Activity shown = tap(openMain(), R.id.profile_pic);
        assertEquals("HomeProfileSheetActivity", shown.getClass().getSimpleName());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Senior high"));
        // The signed-in student's own name (not that of a user an earlier test signed in).
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("student"));

        shown = tap(shown, R.id.fav_tutor_btn);
        assertEquals("TutorListActivity", shown.getClass().getSimpleName());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(shown.getString(R.string.ask_find_tutor_quick_list)));
    }

    @Test
    public void bellOpensTheInbox() {
        Activity shown = tap(openMain(), R.id.bell);
        assertEquals("SingleFragmentActivity", shown.getClass().getSimpleName());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Customer support"));
    }

    private Activity tapText(String text) {
        tapText(host.current(), text);
        host.settle();
        return host.current();
    }

    /** Taps the shown text's view, or the nearest parent that takes taps. */
    static void tapText(Activity activity, String text) {
        View view = co.drasalix.gallara.chat.Shown.find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) view = (View) view.getParent();
        co.drasalix.gallara.chat.Shown.tap(view);
    }
}
