/*
 * Robolectric tests drive the tutor app against a BackendStandIn that each test starts in setUp
 * and shuts down in tearDown, with Tutor.signIn run after the start. Two tests open the
 * competition screen by tapping the rescue view on the main list's row for COMPETITION, pick an
 * option, submit it, and then read stored question 502. Picking "D" sets answered_by and leads on
 * to ChatroomActivity, while picking "C" only hides the answer button. The other two tests insert
 * a public question in the matching state and open MatchingTutorActivity from its row. One then
 * broadcasts matching_success to reach the chat room, and the other checks the candidate queue.
 * The shared AppHost launches activities, reports visible texts and settles pending work, and
 * waitFor moves the main looper's clock forward for steps the app delays.
 */
package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.broadcast.BroadcastSender;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.feature.matchingsystem.MatchingTutorActivity;
import co.drasalix.gallara.feature.tutorcompetition.TutorCompetitionActivity;
import co.drasalix.gallara.main.tutor.TutorMainActivity;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.model.question.chat.MatchingPubnubMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A competition question answered from the open questions, and a question taken through matching. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionMatchingTest {
    /**
     * The main list counts as loaded once this text is visible, and the same text finds the row to
     * tap.
     */
    private static final String COMPETITION = "Which option is the derivative of x^3?";
    private BackendStandIn backend;
    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own host.
     */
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

    private Activity openMain() {
        // Waiting for the competition text means the list has been filled before any caller looks
        // for a row in it.
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        Tutor.until(host, () -> host.visibleTexts().contains(COMPETITION));
        return main;
    }

    private JsonObject question(int id) {
        // The store matches the id field as a string, so the int is converted, and each call reads
        // the record again so that waits see the app's latest writes.
        return backend.store().find("questions", "id", String.valueOf(id));
    }

    private Activity enterCompetition() {
        Activity main = openMain();
        // rowWith finds the row holding the text and its rescue view, and scrollTap brings that
        // view on screen before tapping it.
        co.drasalix.gallara.course.Screen.scrollTap(Tutor.rowWith(main.getWindow().getDecorView(), COMPETITION, R.id.rescue));
        Tutor.until(host, () -> host.current() instanceof TutorCompetitionActivity);
        return host.current();
    }

    private void waitFor(long ms) {
        // idleFor runs every main-looper task that falls due within the given time, and settle
        // then lets the host finish whatever work those tasks started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        host.settle();
    }

    @Test
    public void theRightAnswerWinsTheCompetitionAndOpensTheChatRoom() {
        Activity room = enterCompetition();
        assertTrue(host.visibleTexts().contains(COMPETITION));

        // The answer options sit further down the list, so it is scrolled to the end before "D" is
        // tapped.
        Tutor.scrollToEnd(room, R.id.recyclerView);
        co.drasalix.gallara.course.Screen.tap(host, "D");
        co.drasalix.gallara.chat.Shown.tap(room.findViewById(R.id.answerBtn));
        // The wait for answered_by comes first, and the 2500 ms advance then lets the app's
        // delayed move to ChatroomActivity run.
        Tutor.until(host, () -> question(502).has("answered_by"));
        waitFor(2500);
        Tutor.until(host, () -> host.current() instanceof ChatroomActivity);

        // The answering tutor is recorded as id 2, the id the matching test below also gives to
        // this tutor.
        assertEquals(2, question(502).getAsJsonObject("answered_by").get("id").getAsInt());
    }

    @Test
    public void aWrongAnswerEndsTheTutorsTurn() {
        Activity room = enterCompetition();

        Tutor.scrollToEnd(room, R.id.recyclerView);
        co.drasalix.gallara.course.Screen.tap(host, "C");
        co.drasalix.gallara.chat.Shown.tap(room.findViewById(R.id.answerBtn));
        // A wrong answer shows no new screen, so the hidden answer button is the only sign to wait
        // for.
        Tutor.until(host, () -> room.findViewById(R.id.answerBtn).getVisibility() == View.GONE);

        assertEquals(View.GONE, room.findViewById(R.id.answerBtn).getVisibility());
        // The record is left untouched: its state stays open and it has no answered_by.
        assertEquals("open", question(502).get("aasm_state").getAsString());
        assertFalse(question(502).has("answered_by"));
    }

    @Test
    public void aTutorMatchedToAQuestionEntersItsChatRoom() {
        // An empty candidate list, so only the question text and countdown are checked here.
        JsonObject matching = openMatchingQuestion("[]");
        assertTrue(host.visibleTexts().contains("Explain Newton's second law."));
        // The time left is counted in seconds and says so.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().stream().anyMatch(t -> t.matches("Matching ends in \\d+ seconds")));

        // The matching ends with this tutor chosen, as the question's channel announces.
        matching.addProperty("aasm_state", "on_going");
        // The stored record is changed before the message is sent, so any read of the question
        // after the message agrees with what it announces.
        matching.add("answered_by", JsonParser.parseString("{\"id\": 2, \"username\": \"tutor\", \"instructor_ids\": []}"));
        // The message carries the question's stored id, the matching_success status and tutor id
        // 2, with its other fields left null.
        BroadcastSender.INSTANCE.sendMatchingQuestionStatus(new MatchingPubnubMessage(matching.get("id").getAsInt(), "matching_success", 2, null, null, null));
        // settle delivers the broadcast, and the 2500 ms advance then runs the delayed move to the
        // chat room.
        host.settle();
        waitFor(2500);
        Tutor.until(host, () -> host.current() instanceof ChatroomActivity);
    }

    @Test
    public void theTutorsQueuedForAMatchingQuestionSlideInAndAreReleased() {
        // Two candidates with ids 7 and 8 and empty picture URLs.
        openMatchingQuestion("[{\"id\": 7, \"profile_pic_url\": \"\"}, {\"id\": 8, \"profile_pic_url\": \"\"}]");
        // 2000 ms of looper time lets the slide-in animations finish.
        waitFor(2000);

        // Once the avatars (the two candidates and any tutor who joined) have slid in, the list may
        // recycle their holders again.
        RecyclerView queue = host.current().findViewById(R.id.tutorQueueRecyclerView);
        // The list may also hold a tutor who joined, so only a lower bound of 2 is asserted.
        assertTrue(queue.getChildCount() >= 2);
        for (int i = 0; i < queue.getChildCount(); i++) {
            // A holder still held for its slide-in would report isRecyclable false, so every
            // visible holder must have been released.
            assertTrue(queue.getChildViewHolder(queue.getChildAt(i)).isRecyclable());
        }
    }

    /** Opens, from the tutor's main, the matching screen of a public question with these candidates. */
    private JsonObject openMatchingQuestion(String candidatesPics) {
        // insert returns the stored object with the id the store assigned, which the matching test
        // reads and edits later.
        JsonObject matching = backend.store().insert("questions", JsonParser.parseString(
                "{\"description\": \"Explain Newton's second law.\", \"aasm_state\": \"matching\","
                        + " \"question_type\": \"normal\", \"ask_type\": \"to_public\","
                        + " \"asked_by\": {\"id\": 1, \"username\": \"student\", \"instructor_ids\": []},"
                        + " \"matching_info\": {\"matching_end_at\": \"2099-01-01 10:00:00 +0000\", \"matching_candidates_pics\": "
                        + candidatesPics + "}, \"created_at\": \"2024-01-01 10:00:00 +0000\"}").getAsJsonObject());
        // openMain only waits for the competition text, so the list is scrolled to its end to
        // bring the new question's row into reach.
        Activity main = openMain();
        Tutor.scrollToEnd(main, R.id.recyclerView);
        co.drasalix.gallara.course.Screen.scrollTap(Tutor.rowWith(main.getWindow().getDecorView(), "Explain Newton's second law.", R.id.rescue));
        Tutor.until(host, () -> host.current() instanceof MatchingTutorActivity);
        return matching;
    }
}
