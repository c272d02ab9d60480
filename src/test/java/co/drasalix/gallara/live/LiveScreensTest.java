/*
 * Opens each live-class screen the way the app's links and callers do, with the classes, actions
 * and extras shown here. Each test runs against a fresh BackendStandIn with a signed-in student,
 * then waits for known seed text. save writes a saved-lesson row straight into the backend's
 * store, so the schedule, My Live and My Learning screens have lessons to list without using a
 * save button. Some tests clear a table and destroy a repository instance first, so data cached by
 * an earlier screen cannot answer for the emptied table.
 */
package co.drasalix.gallara.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.liveclass.ui.RegularClassFragment;
import app.liveclass.ui.UpcomingLessonsFragment;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.course.FragmentHost;
import co.drasalix.gallara.course.Screen;
import co.drasalix.gallara.course.Student;
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live classes' screens, started as the app's links and callers start them, against the
 * backend stand-in (stubs/backend/LiveRoutes, seed-live.json) with the seed student signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final AppHost host = new AppHost();
    private BackendStandIn backend;

    @Before
    public void start() {
        backend = BackendStandIn.start();
        Student.signIn();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    /**
     * Rows are keyed by student_token. This value matches the jwt that StudyRoomTest uses to look
     * up the seed user, so the rows count as the signed-in student's saves.
     */
    private void save(String lessonId) {
        JsonObject row = new JsonObject();
        row.addProperty("student_token", "seed-student-token");
        row.addProperty("live_lesson_id", lessonId);
        backend.store().table("saved_live_lessons").add(row);
    }

    @Test
    public void liveClassesBySubject() {
        // FragmentHost.intent hosts the single fragment class in an activity; the null argument
        // passes no extras.
        host.launch(FragmentHost.intent(context, RegularClassFragment.class, null));

        Screen.waitFor(host, "Live algebra class");
    }

    @Test
    public void upcomingLessons() {
        host.launch(FragmentHost.intent(context, UpcomingLessonsFragment.class, null));

        Screen.waitFor(host, "Lesson 1 of Live algebra class");
    }

    @Test
    public void myScheduleListsSavedLessons() {
        save("101");
        // On SingleFragmentActivity the intent action picks the screen, and the action bar title
        // travels as an extra.
        host.launch(new Intent(context, co.drasalix.gallara.activity.SingleFragmentActivity.class)
                .setAction("ACTION_VIEW_MY_SCHEDULE_LIVE_LESSON").putExtra("STRING_ACTION_BAR_TEXT", "Schedule"));

        Screen.waitFor(host, "Lesson 1 of Live algebra class");
    }

    @Test
    public void myLiveScreenOpensOnTheSchedule() {
        save("101");
        host.launch(new Intent(context, co.drasalix.gallara.feature.regularclass.mylive.MyLiveMainActivity.class));

        Screen.waitFor(host, "Lesson 1 of Live algebra class");
    }

    @Test
    public void myLearningShowsWhatComesNextAndWhatToContinue() {
        save("101");
        // Two saved lessons: 101 for what comes next and 103 for what to continue.
        save("103");
        host.launch(FragmentHost.intent(context, co.drasalix.gallara.feature.mylearning.MyLearningDashboardFragment.class, null));

        // What comes next heads the page; the user scrolls down to what to continue.
        Screen.waitFor(host, "Get started");
        // The list is looked up only after "Get started" shows, so the page's RecyclerView is
        // already in place.
        RecyclerView list = host.current().findViewById(R.id.recyclerview);
        // Each check scrolls 100 pixels further and then looks for lesson 3 again. If it never
        // comes into view, the wait fails with the given message.
        Screen.waitUntil(host, () -> {
            list.scrollBy(0, 100);
            return Screen.shows(host, "Lesson 3 of Live algebra class");
        }, "nothing to continue");
    }

    @Test
    public void myLearningOffersAllOfMoreThanThreeCompletedQuestions() {
        // Clearing the table leaves only the four questions inserted below. Destroying
        // QuestionRepository drops any questions it kept from an earlier fetch.
        backend.store().table("questions").clear();
        app.fennelix.QuestionRepository.destroyInstance();
        // Four finished questions are one more than the three the section shows, so its see-more
        // link has something to lead to.
        for (int i = 1; i <= 4; i++) {
            JsonObject q = com.google.gson.JsonParser.parseString("{\"question_type\": \"normal\", \"student_id\": 1, \"subject_id\": 1,"
                    + " \"subject\": {\"id\": 1, \"name\": \"Mathematics\", \"description\": \"Mathematics\"},"
                    + " \"asked_by\": {\"id\": 1, \"username\": \"student\", \"instructor_ids\": []}, \"aasm_state\": \"finished\","
                    + " \"created_at\": \"2024-01-01 00:00:00 +0000\", \"updated_at\": \"2024-01-01 00:00:00 +0000\"}").getAsJsonObject();
            // Distinct descriptions keep the four questions apart on screen.
            q.addProperty("description", "Question " + i);
            backend.store().insert("questions", q);
        }
        host.launch(FragmentHost.intent(context, co.drasalix.gallara.feature.mylearning.MyLearningDashboardFragment.class, null));

        // Switches the page to its Ask section before scrolling for completed questions.
        Screen.tap(host, "Ask");
        RecyclerView list = host.current().findViewById(R.id.recyclerview);
        Screen.waitUntil(host, () -> {
            list.scrollBy(0, 100);
            return Screen.shows(host, "Completed questions");
        }, "no completed questions");
        // Three of the four show; the section's "Show all" link leads to the rest.
        android.view.View title = co.drasalix.gallara.chat.Shown.find(list, "Completed questions");
        // seeMore is looked up in the title's parent, so it is this section's link and not another
        // section's.
        android.view.View showAll = ((android.view.View) title.getParent()).findViewById(R.id.seeMore);
        assertEquals(android.view.View.VISIBLE, showAll.getVisibility());
    }

    @Test
    public void liveTopicRoomShowsItsLessons() {
        // Topic 1 is the seed topic used throughout these tests.
        host.launch(new Intent(context, LiveTopicMainActivity.class).putExtra("LIVE_TOPIC_ID", 1));

        // The topic's details and its free replay (lesson 3), with the tabs of its lessons, syllabus
        // and materials.
        Screen.waitFor(host, "Live algebra class");
        Screen.waitFor(host, "Lesson 3 of Live algebra class");
        assertTrue(host.visibleTexts().contains("Materials"));
    }

    @Test
    public void monthlyReportShowsTheFirstMonthWithItsFigures() {
        host.launch(new Intent(context, co.drasalix.gallara.feature.student.dashboard.DashboardActivity.class));

        Screen.waitFor(host, "Nov 2026");
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("My report"));
    }

    @Test
    public void monthlyReportOfAStudentWithNoMonthsYetOpens() {
        // With every month removed, the test checks that the report still leaves its loading
        // state.
        backend.store().table("report_months").clear();
        // A fresh process has no months cached from an earlier report.
        dashboard.StudentDashboardRepository.destroyInstance();
        try {
            host.launch(new Intent(context, co.drasalix.gallara.feature.student.dashboard.DashboardActivity.class));

            // The months' answer arrives: the spinner goes and the (empty) report shows.
            Screen.waitUntil(host, () -> host.current().findViewById(R.id.loading).getVisibility() != android.view.View.VISIBLE,
                    "the report never loaded");
            assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("My report"));
        } finally {
            // The next test's process would not have this student's (empty) months cached.
            dashboard.StudentDashboardRepository.destroyInstance();
        }
    }

    @Test
    public void continueWatchingListsSavedLessonsWithAVideo() {
        // Both lessons are saved, but only 103 should show, since lesson 101 has no video.
        save("101");
        save("103");
        host.launch(FragmentHost.intent(context, co.drasalix.gallara.feature.mylearning.ContinueWatchFragment.class, null));

        Screen.waitFor(host, "Lesson 3 of Live algebra class");
        // Lesson 1 has no video yet: nothing to continue.
        assertTrue(!host.visibleTexts().contains("Lesson 1 of Live algebra class"));
    }
}
