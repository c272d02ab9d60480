/*
 * Robolectric tests that drive the exam coach screens against a backend started fresh for each
 * test, checking what a user would see and what reaches the backend. Each test begins from setUp's
 * signed-in seed student and cleared repository caches, launches one activity through AppHost,
 * settles it, then reads visible texts, dialogs and view visibility. The failure tests reroute one
 * backend path with a handler that reads a one-element boolean array, so the test can switch the
 * answer from failure to success between the first load and the retry tap. The target tests
 * compare the whole visible text list, so any added, missing or reordered label fails them.
 */
package co.drasalix.gallara.feature.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.MainActivity;
import co.drasalix.gallara.feature.garvanix.phase1.assessment.ExamSubtopicActivity;
import co.drasalix.gallara.feature.garvanix.phase1.common.GarvaNixRepository;
import co.drasalix.gallara.feature.garvanix.phase1.common.SubtopicUseCases;
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LearningContentActivity;
import co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetActivity;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.model.basic.BranchTarget;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The exam coach: learning content by subtopic, the target, and the today's-practice entry. */
@RunWith(RobolectricTestRunner.class)
public class ExamCoachTest {
    /**
     * The backend for the current test; setUp replaces it and tearDown shuts it down, so a route
     * added by one test never outlives that test.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        // Started before sign-in and before any screen is launched, so every request the app makes
        // during the test reaches it.
        backend = BackendStandIn.start();
        QuizScreens.signInSeedStudent();
        // The repository is a process-wide cache; each test is a fresh process on a device.
        GarvaNixRepository.destroyInstance();
        // The academy repository is cleared for the same reason, so learning content is loaded
        // from this test's backend rather than kept from an earlier test.
        co.drasalix.gallara.feature.garvanix.phase1.learningcontent.AcademyRepository.destroyInstance();
    }

    @After
    public void tearDown() {
        // Shutting down after each test releases the server together with any routes the test
        // added.
        backend.shutdown();
    }

    @Test
    public void subtopicListOpensTheSubtopicsLearningContent() throws InterruptedException {
        // Signed in as the app does it, so the region's academy flag is kept.
        QuizScreens.signInThroughTheApp();
        AppHost host = new AppHost();
        // The subtopic list is opened directly with the CONTENT case under the DATA_SERIALIZABLE
        // key, as the list is opened for learning content.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExamSubtopicActivity.class)
                .putExtra("DATA_SERIALIZABLE", SubtopicUseCases.Case.CONTENT);
        Activity list = host.launch(intent);
        // The list loads asynchronously, so waitForText keeps stepping until the first subtopic
        // shows; only then is "Triangles" checked.
        QuizScreens.waitForText(host, "Linear equations");
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Triangles"));

        QuizScreens.tapText(list, "Linear equations");
        // settle lets the started activity come up, so host.current() is the learning content
        // screen rather than the list.
        host.settle();

        assertTrue(String.valueOf(host.current()), host.current() instanceof LearningContentActivity);
        List<String> texts = host.visibleTexts();
        // No dialog here means none of the content screen's loads failed.
        assertTrue(AppHost.shownDialogs().toString(), AppHost.shownDialogs().isEmpty());
        // The subtopic's academy channel: its videos and articles first, then its study guides.
        assertTrue(texts.toString(), texts.contains("Linear equations"));
        assertTrue(texts.toString(), texts.contains("Solving for x (video)"));
        // The study-guide tab is found by its localized label; settle lets its page load and show
        // the card stack.
        QuizScreens.tapText(host.current(), host.current().getString(R.string.learning_content_tab_study_guide));
        host.settle();
        texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Solving for x"));
        // The counter text "1/2" shows the study-guide card stack has loaded.
        assertTrue(texts.toString(), texts.contains("1/2"));

        // The top card opens its study guide.
        co.drasalix.gallara.chat.Shown.tap(((android.view.ViewGroup) host.current().findViewById(R.id.cardStack)).getChildAt(0));
        // settle runs the started guide screen so its title text is on screen for the check.
        host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Study guide: Solving for x"));
    }

    @Test
    public void learningContentOpensOnItsAcademyTabWithTheStudyGuidesHidden() throws InterruptedException {
        QuizScreens.signInThroughTheApp();
        AppHost host = new AppHost();
        // What the subtopic list sends for a subtopic with both an academy channel and study guides.
        host.launch(new Intent(ApplicationProvider.getApplicationContext(), LearningContentActivity.class)
                .putExtra("INT_SUBTOPIC_ID", 111).putExtra("INT_CHANNEL_ID", 111).putExtra("STRING_SUBTOPIC_NAME", "Linear equations")
                .putExtra("BOOLEAN_HAS_ACADEMY", true).putExtra("BOOLEAN_HAS_STUDY_GUIDE", true));
        // Waiting for the academy video proves the academy tab is the one shown first.
        QuizScreens.waitForText(host, "Solving for x (video)");

        // The study guide's card and counter stay hidden until its tab is tapped.
        List<String> texts = host.visibleTexts();
        // The counter's absence confirms the study-guide page is not shown while the academy tab
        // is selected.
        assertFalse(texts.toString(), texts.contains("1/2"));
    }

    @Test
    public void failedStudyGuidesShowTheErrorAndATapRetries() {
        // A one-element array lets the route's lambda, which can only capture effectively final
        // locals, see the switch to success made before the retry tap.
        boolean[] failing = {true};
        // While failing, every request answers HTTP 500 with the message "Server busy"; afterwards
        // it answers a list holding the one guide built by guide().
        backend.route("GET", "/api/v3/students/subtopics/{subtopic_id}/study_guides", (call, store) -> failing[0]
                ? BackendStandIn.error(500, "500", "Server busy")
                : BackendStandIn.ok(new com.google.gson.Gson().toJsonTree(java.util.Collections.singletonList(guide()))));
        AppHost host = new AppHost();
        // No channel id extra is given, so only the study guides and the watch records are
        // requested.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LearningContentActivity.class)
                .putExtra("INT_SUBTOPIC_ID", 111).putExtra("STRING_SUBTOPIC_NAME", "Linear equations")
                .putExtra("BOOLEAN_HAS_STUDY_GUIDE", true);
        Activity content = host.launch(intent);
        // The one error is the study guides' (the watch records, shown without a channel, load).
        assertEquals(1, AppHost.shownDialogs().size());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Server busy"));
        // The error view is taken by position, as the fourth child of rootLayout; a change in that
        // layout's child order breaks this lookup.
        android.view.View errorView = ((android.view.ViewGroup) content.findViewById(R.id.rootLayout)).getChildAt(3);
        assertEquals(android.view.View.VISIBLE, errorView.getVisibility());

        // Switched before the tap so the retry request gets the success answer.
        failing[0] = false;
        QuizScreens.tapText(content, content.getString(R.string.common_try_again));
        host.settle();

        // After the retry the error view is gone and the name from guide() is shown.
        assertEquals(android.view.View.GONE, errorView.getVisibility());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Solving for x"));
    }

    /**
     * Builds the smallest study guide the route answers with: id 1001, name "Solving for x" and an
     * empty contents array.
     */
    private static JsonObject guide() {
        JsonObject guide = new JsonObject();
        guide.addProperty("id", 1001);
        guide.addProperty("name", "Solving for x");
        guide.add("contents", new com.google.gson.JsonArray());
        return guide;
    }

    @Test
    public void chosenTargetReachesTheBackendAndTheScreenCloses() {
        AppHost host = new AppHost();
        Activity screen = host.launch(new Intent(ApplicationProvider.getApplicationContext(), SetTargetActivity.class));
        // The offered default goal, 5 quizzes a day, 1 day a week.
        assertEquals(target(screen, "B", "5", "1"), host.visibleTexts());

        ((SeekBar) screen.findViewById(R.id.seekbar)).setProgress(3);
        co.drasalix.gallara.chat.Shown.tap(screen.findViewById(R.id.plus));
        // Moving the seek bar to 3 and one plus tap together give goal A and 10 quizzes a day,
        // while days stay at 1.
        host.settle();
        assertEquals(target(screen, "A", "10", "1"), host.visibleTexts());
        co.drasalix.gallara.chat.Shown.tap(screen.findViewById(R.id.button));
        // settle lets the save request reach the backend and the screen close.
        host.settle();

        // The saved target is read from the backend store's quiz_targets table; get(0) expects
        // this save to be that table's first row.
        JsonObject target = backend.store().table("quiz_targets").get(0);
        assertEquals("A", target.get("goal").getAsString());
        assertEquals(10, target.get("number_of_quizzes").getAsInt());
        assertEquals(1, target.get("days").getAsInt());
        // The screen closes itself once the save succeeds and shows the profile success toast.
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.profile_update_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void targetThatCannotLoadShowsNoInternetAndATapRetries() {
        boolean[] offline = {true};
        // While offline the server drops the connection at start, so the request fails with no
        // HTTP answer; afterwards it answers default goal B with its level, day and quiz-count
        // ranges.
        backend.route("GET", "/api/v3/students/target", (call, store) -> offline[0]
                ? new okhttp3.mockwebserver.MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START)
                : BackendStandIn.ok(com.google.gson.JsonParser.parseString("{\"level\": \"C\", \"default_goal\": \"B\", "
                        + "\"select_level_range\": [\"C\", \"B\"], \"select_days_range\": [1, 2], \"select_quizzes_count_range\": [5, 10]}")));
        AppHost host = new AppHost();
        Activity screen = host.launch(new Intent(ApplicationProvider.getApplicationContext(), SetTargetActivity.class));
        android.view.View noInternet = screen.findViewById(R.id.noInternetLayout);
        // The save button is hidden while the no-internet layout shows, so no target can be sent
        // before one has loaded.
        assertEquals(android.view.View.VISIBLE, noInternet.getVisibility());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.button).getVisibility());

        offline[0] = false;
        QuizScreens.tapText(screen, screen.getString(R.string.common_try_again));
        host.settle();

        assertEquals(android.view.View.GONE, noInternet.getVisibility());
        // After the retry the screen shows goal B from default_goal, and 5 and 1, the first values
        // of the quiz-count and day ranges.
        assertEquals(target(screen, "B", "5", "1"), host.visibleTexts());
    }

    @Test
    public void targetAnsweredWithAnErrorPageShowsNoInternet() {
        // A 502 with an HTML body carries no JSON target; the test expects the same no-internet
        // state as a dropped connection.
        backend.route("GET", "/api/v3/students/target", (call, store) ->
                new okhttp3.mockwebserver.MockResponse().setResponseCode(502).setBody("<html><body>Bad Gateway</body></html>"));
        AppHost host = new AppHost();
        Activity screen = host.launch(new Intent(ApplicationProvider.getApplicationContext(), SetTargetActivity.class));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.noInternetLayout).getVisibility());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.button).getVisibility());
    }

    /** What the target screen reads: its title and description, the goal, quizzes a day, days a week, its button. */
    private static List<String> target(Activity screen, String goal, String quizzes, String days) {
        // The list is in screen order, so comparing it with visibleTexts also proves nothing else
        // is shown and the order holds.
        return List.of(screen.getString(R.string.qz_set_target_title), screen.getString(R.string.qz_set_target_description),
                goal, quizzes, days, screen.getString(R.string.app_qz_garvanix_setgoal_btn));
    }

    @Test
    public void todaysPracticeEntryOpensTheQuizTab() throws InterruptedException {
        QuizScreens.signInThroughTheApp();
        AppHost host = new AppHost();
        // Opened directly after signing in through the app, so the main screen greets the seed
        // student by name.
        MainActivity main = (MainActivity) host.launch(new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Hi student"));

        // What the redirect managers do with the target on the shown student main.
        main.setSelect(BranchTarget.TargetPage.TODAY_PRACTICE);
        // waitForText steps until the quiz tab's subtopics load; the subject is checked on the
        // same screen after that.
        QuizScreens.waitForText(host, "Linear equations");
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Mathematics"));
    }
}
