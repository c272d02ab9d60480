package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.main.tutor.TutorMainActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutor main: its tabs, and picking or declining the open questions of its first tab. */
@RunWith(RobolectricTestRunner.class)
public class TutorMainTest {
    private BackendStandIn backend;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        Tutor.signIn();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /**
     * The open question the tests pick; the picking tests check its stored row as question 501.
     */
    private static final String FIRST = "How do I factor x^2 - 5x + 6?";
    /**
     * The shown text of question 503, which the declining test also names literally.
     */
    private static final String SESSION = "Can you check my essay outline?";

    /** The tutor main, once its open questions have come. */
    private Activity launch() {
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        Tutor.until(host, () -> host.visibleTexts().contains(FIRST));
        return main;
    }

    private JsonObject question(int id) {
        return backend.store().find("questions", "id", String.valueOf(id));
    }

    @Test
    public void tabsSwitchBetweenOpenQuestionsSessionsAndDashboard() {
        // A session of the tutor's: on the sessions tab, not among the open questions.
        question(503).addProperty("aasm_state", "on_going");
        question(503).add("answered_by", com.google.gson.JsonParser.parseString("{\"id\": 2, \"username\": \"Tutor Chan\"}"));
        Activity main = launch();
        // This is asserted only after launch has waited for FIRST, so the list is loaded when
        // SESSION is found missing.
        assertFalse(host.visibleTexts().contains(SESSION));

        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.profile_button));
        Tutor.until(host, () -> host.visibleTexts().contains("Hi Tutor Chan"));
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Hi Tutor Chan"));
        assertFalse(texts.contains(FIRST));

        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.qa_button));
        Tutor.until(host, () -> host.visibleTexts().contains(SESSION));
        assertFalse(host.visibleTexts().contains("Hi Tutor Chan"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(SESSION));
        assertFalse(host.visibleTexts().contains(FIRST));

        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.open_button));
        host.settle();
        assertTrue(host.visibleTexts().contains(FIRST));
    }

    /** A turn of the device recreates the main; leaving its open questions then hides them. */
    @Test
    public void aRecreatedMainStillLeavesTheOpenQuestions() {
        Activity main = launch();
        // The system draws each frame as it comes; the host otherwise draws frames only as its clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        // recreate destroys the activity and builds a new instance, so later taps go through
        // host.current() rather than main.
        main.recreate();
        // 100 ms of looper time with frames drawn lets the new instance lay out; pausing again
        // returns the host to its usual frame timing before it settles.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        host.settle();

        co.drasalix.gallara.chat.Shown.tap(host.current().findViewById(R.id.profile_button));
        Tutor.until(host, () -> host.visibleTexts().contains("Hi Tutor Chan"));
        assertFalse(host.visibleTexts().toString(), host.visibleTexts().contains(FIRST));
    }

    /** A tutor with no sessions reads why the sessions tab is empty, with no ask button. */
    @Test
    public void sessionsOfATutorWithNoneShowTheEmptyText() {
        Activity main = launch();
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.qa_button));
        // drawnTexts leaves out the tab pages beside the shown one, so the empty text and the
        // missing ask button are judged on the sessions page alone.
        Tutor.until(host, () -> Tutor.drawnTexts(main).contains("No ongoing questions"));
        List<String> texts = Tutor.drawnTexts(main);
        assertTrue(texts.toString(), texts.contains("Questions you pick up show here."));
        assertFalse(texts.toString(), texts.contains("Ask now"));
    }

    @Test
    public void pickingAQuestionOpensItsChatRoom() {
        Activity main = launch();
        // rowWith climbs from the question's label to the nearest ancestor that holds a rescue
        // view, so the tapped button belongs to FIRST's row.
        co.drasalix.gallara.course.Screen.scrollTap(Tutor.rowWith(main.getWindow().getDecorView(), FIRST, R.id.rescue));
        Tutor.until(host, () -> host.current() instanceof ChatroomActivity);

        // Picking changes the stored row to on_going, answered by the tutor with id 2.
        assertEquals("on_going", question(501).get("aasm_state").getAsString());
        assertEquals(2, question(501).getAsJsonObject("answered_by").get("id").getAsInt());

        // The tutor's first message goes to the stand-in and comes back on the question's channel.
        Activity room = host.current();
        ((android.widget.EditText) room.findViewById(R.id.editText)).setText("Let us factor it together.");
        host.settle();
        co.drasalix.gallara.chat.Shown.tap(room.findViewById(R.id.sendBtn));
        Tutor.until(host, () -> host.visibleTexts().contains("Let us factor it together."));
        assertEquals("Let us factor it together.", backend.store().find("messages", "question_id", "501").get("description").getAsString());
    }

    /** A question in matching whose queue the tutor joined leaves the open questions for his sessions. */
    @Test
    public void aJoinedMatchingQuestionShowsUnderSessions() {
        String matching = "Explain Newton's second law.";
        backend.store().insert("questions", com.google.gson.JsonParser.parseString(
                "{\"description\": \"" + matching + "\", \"aasm_state\": \"matching\","
                        + " \"question_type\": \"normal\", \"ask_type\": \"to_open\","
                        + " \"asked_by\": {\"id\": 1, \"username\": \"student\", \"instructor_ids\": []},"
                        + " \"matching_info\": {\"matching_end_at\": \"2099-01-01 10:00:00 +0000\", \"matching_candidates_pics\": []},"
                        + " \"created_at\": \"2024-01-01 10:00:00 +0000\"}").getAsJsonObject());
        Activity main = launch();
        // RecyclerView binds views only for rows near the screen, and rowWith searches only shown
        // views, so the list is first scrolled to its end, where the added row is expected.
        Tutor.scrollToEnd(main, R.id.recyclerView);
        co.drasalix.gallara.course.Screen.scrollTap(Tutor.rowWith(main.getWindow().getDecorView(), matching, R.id.rescue));
        Tutor.until(host, () -> host.current() instanceof co.drasalix.gallara.feature.matchingsystem.MatchingTutorActivity);
        // The tutor goes back to the main while the matching runs.
        host.current().onBackPressed();
        // until waits for the back press to finish the matching screen and bring the same main
        // instance to the front.
        Tutor.until(host, () -> host.current() == main);

        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.qa_button));
        Tutor.until(host, () -> host.visibleTexts().contains(matching));
        assertTrue(host.visibleTexts().contains(matching));
    }

    @Test
    public void decliningAQuestionAskedOfTheTutorTakesItOffTheList() {
        Activity main = launch();
        Tutor.scrollToEnd(main, R.id.recyclerView);
        // The row of a question asked of this tutor is declined through its assignDecline view,
        // which must first open a dialog.
        co.drasalix.gallara.course.Screen.scrollTap(Tutor.rowWith(main.getWindow().getDecorView(), "Can you check my essay outline?", R.id.assignDecline));
        host.settle();
        Tutor.clickInDialog(host, "Decline");
        Tutor.until(host, () -> question(503).has("rejected_by"));

        // The tutor's id appears in the array as a quoted string, so the check looks for 2 with
        // its quotes.
        assertTrue(question(503).getAsJsonArray("rejected_by").toString().contains("\"2\""));
        assertFalse(host.visibleTexts().contains("Can you check my essay outline?"));
        assertTrue(host.visibleTexts().contains(FIRST));
    }

    @Test
    public void aQuestionAnotherTutorTookShowsWhyItCannotBePicked() {
        Activity main = launch();
        question(501).addProperty("aasm_state", "on_going");
        co.drasalix.gallara.course.Screen.scrollTap(Tutor.rowWith(main.getWindow().getDecorView(), FIRST, R.id.rescue));
        Tutor.until(host, () -> host.visibleTexts().contains("Another tutor has already taken this question."));

        // The pick is refused with the message, and the main screen stays in front.
        assertEquals(main, host.current());
    }
}
