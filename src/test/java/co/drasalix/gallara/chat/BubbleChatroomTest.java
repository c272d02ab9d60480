/*
 * Drives BubbleChatroomActivity under Robolectric against a fresh BackendStandIn per test, opening
 * it by an intent that carries only the question's id. setUp starts the backend and takes the
 * question ChatSession creates in it. Each test picks the student or tutor side through
 * ChatSession before AppHost launches the room, then types, taps and waits with settleUntil until
 * the screen or the backend's store reaches the expected state. Assertions read both sides:
 * host.visibleTexts() for what the room shows, and backend.store() tables for what reached the
 * server. tearDown shuts the backend down, so no state carries from one test to the next.
 */
package co.drasalix.gallara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.chatroom.BubbleChatroomActivity;
import co.drasalix.gallara.feature.rate.session.VelteLinActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The chat room as a notification bubble (BubbleChatroomActivity, opened with the question's id):
 * messages, the tutor's canned messages, and the session's stages up to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleChatroomTest {
    /**
     * Started anew in setUp and shut down in tearDown; its store is where each test reads what the
     * room sent.
     */
    private BackendStandIn backend;
    private JsonObject question;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        // The question every bubble() intent points at; askerConfirmsTheEndAndTheRatingOpens
        // changes its answer_stage before launching the room.
        question = ChatSession.question(backend);
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /**
     * Builds the only launch intent in this class: the room is told just the integer id under
     * QUESTION_ID, so it must load the question itself, unlike ChatroomActivity, which is handed
     * the whole question as JSON.
     */
    private Intent bubble() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BubbleChatroomActivity.class);
        intent.putExtra("QUESTION_ID", question.get("id").getAsInt());
        return intent;
    }

    @Test
    public void bubbleLoadsItsQuestionAndItsMessageComesBack() {
        ChatSession.student();
        AppHost host = new AppHost();
        Activity room = host.launch(bubble());
        // Seeing the question's text means loading has finished; the tutor's name is checked only
        // after that.
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("What is 2 + 2?"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("tutor"));

        ((EditText) room.findViewById(R.id.editText)).setText("Is it 4?");
        room.findViewById(R.id.sendBtn).performClick();
        // The typed text counts only once it shows after settling, that is, once the sent message
        // is back in the room.
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Is it 4?"));

        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Is it 4?"));
        // Row 0 is the only message in the store, so its mtype shows how a plain send was tagged.
        assertEquals("text", backend.store().table("messages").get(0).get("mtype").getAsString());
    }

    /** A bubble whose question no longer exists closes instead of staying open as an empty room. */
    @Test
    public void bubbleOfAMissingQuestionCloses() {
        ChatSession.student();
        AppHost host = new AppHost();
        // putExtra replaces the id bubble() set, so the room asks for a question the store does
        // not hold.
        Activity room = host.launch(bubble().putExtra("QUESTION_ID", 99999));
        // room::isDestroyed is the stop condition: the test passes only if the activity tears
        // itself down while the host settles.
        ChatSession.settleUntil(host, room::isDestroyed);

        assertTrue(room.isDestroyed());
    }

    /** Two messages sent a second apart, while the room listens on its channel, keep their order. */
    @Test
    public void twoQuickMessagesKeepTheirOrder() throws InterruptedException {
        ChatSession.student();
        AppHost host = new AppHost();
        Activity room = host.launch(bubble());
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("What is 2 + 2?"));

        ((EditText) room.findViewById(R.id.editText)).setText("Is it 4?");
        room.findViewById(R.id.sendBtn).performClick();
        // Advances Robolectric's main-looper clock by one second, so the tasks the first send
        // posted run before the second send.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Also lets one second of wall-clock time pass, so the backend sees the two sends a second
        // apart in real time as well.
        Thread.sleep(1000);
        ((EditText) room.findViewById(R.id.editText)).setText("Or is it 5?");
        room.findViewById(R.id.sendBtn).performClick();
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Is it 4?") && host.visibleTexts().contains("Or is it 5?"));

        // The store's order must match the send order: row 0 holds the first text and row 1 the
        // second.
        java.util.List<JsonObject> stored = backend.store().table("messages");
        assertEquals("Is it 4?", stored.get(0).get("description").getAsString());
        assertEquals("Or is it 5?", stored.get(1).get("description").getAsString());
        java.util.List<String> shown = host.visibleTexts();
        // The check indexOf >= 0 makes sure the first text is present; the second comparison then
        // needs the later text further down the screen's list.
        assertTrue(shown.toString(), shown.indexOf("Is it 4?") >= 0 && shown.indexOf("Is it 4?") < shown.indexOf("Or is it 5?"));
    }

    @Test
    public void tutorSendsTheStagesCannedMessageAndAsksToEnd() {
        // Stage type 1 is the type the assertion below expects to be offered; the inserted row is
        // kept so its id can be compared later.
        JsonObject greeting = backend.store().insert("canned_messages", JsonParser.parseString(
                "{\"title\": \"Greeting\", \"description\": \"Hello, I am reading your question.\", \"question_stage_type\": 1}").getAsJsonObject());
        // A second canned message, of stage type 2, which must not be offered yet.
        backend.store().insert("canned_messages", JsonParser.parseString(
                "{\"title\": \"Anything else?\", \"description\": \"Is anything still unclear?\", \"question_stage_type\": 2}").getAsJsonObject());
        ChatSession.tutor();
        AppHost host = new AppHost();
        Activity room = host.launch(bubble());
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Greeting"));
        // Only the canned messages of the session's stage (it has begun) are offered.
        assertFalse(host.visibleTexts().toString(), host.visibleTexts().contains("Anything else?"));

        RecyclerView canned = room.findViewById(R.id.cannedMsgRecyclerView);
        // Only Greeting is offered, so the first row is Greeting; tapping it copies its
        // description into the typing field instead of sending it.
        canned.getChildAt(0).performClick();
        assertEquals("Hello, I am reading your question.", ((TextView) room.findViewById(R.id.editText)).getText().toString());
        room.findViewById(R.id.sendBtn).performClick();
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Hello, I am reading your question."));
        // The stored message carries the id of the canned row it came from.
        assertEquals(greeting.get("id").getAsInt(), backend.store().table("messages").get(0).get("canned_message_id").getAsInt());
        // The system messages the backend lists are offered from the typing bar's menu.
        // Typing folded the typing bar's tools away; the tutor opens them with the "more" icon.
        Shown.tap(room.findViewById(R.id.expandToolboxIcon));
        Shown.tap(room.findViewById(R.id.systemMessageBtn));
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Photo unclear"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Please wait"));
        // The tutor picks one; it shows as a preview over the typing bar, and he sends it.
        tapText(room.getWindow().getDecorView(), "Photo unclear");
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Please send a clearer photo of the question."));
        View preview = Shown.find(room.getWindow().getDecorView(), "Please send a clearer photo of the question.");
        // The preview's own send button is looked up through the preview's parent, and the test
        // waits until that button is drawn before tapping it.
        ChatSession.settleUntil(host, () -> Shown.drawn(((View) preview.getParent()).findViewById(R.id.sendBtn)));
        Shown.tap(((View) preview.getParent()).findViewById(R.id.sendBtn));
        // The message is found by message_action rather than by position, because the store also
        // holds the canned message sent earlier.
        ChatSession.settleUntil(host, () -> backend.store().find("messages", "message_action", "system_message") != null);
        assertEquals("Please send a clearer photo of the question.",
                backend.store().find("messages", "message_action", "system_message").get("description").getAsString());

        // Picks the done option of the room's menu; confirmDialog then accepts the question it
        // raises.
        Shadows.shadowOf(room).clickMenuItem(R.id.done);
        host.settle();
        ChatSession.confirmDialog();
        // The stand-in tells the room on the question's channel; the room counts down the asker's answer.
        ChatSession.settleUntil(host, () -> room.findViewById(R.id.waiting_countdown_bar).isShown());

        // Stage 3 is the value the asker's side reads as the tutor's request to end; the next test
        // sets it by hand.
        assertEquals(3, backend.store().find("questions", "id", question.get("id").getAsString()).get("answer_stage").getAsInt());
        assertTrue(room.findViewById(R.id.waiting_countdown_bar).isShown());
    }

    /**
     * Clicks the view showing the text, or its nearest clickable ancestor, because the text itself
     * often sits inside a clickable row; fails the test if nothing shows the text.
     */
    private static void tapText(View root, String text) {
        View v = Shown.find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void askerConfirmsTheEndAndTheRatingOpens() {
        // The tutor has asked to end the session.
        question.addProperty("answer_stage", 3);
        ChatSession.student();
        AppHost host = new AppHost();
        host.launch(bubble());
        // Opened at stage 3, the room raises the end-of-session question by itself.
        ChatSession.settleUntil(host, ChatSession::dialogShown);

        ChatSession.confirmDialog();
        ChatSession.settleUntil(host, () -> host.current() instanceof VelteLinActivity);

        JsonObject stored = backend.store().find("questions", "id", question.get("id").getAsString());
        // Confirming moves the stage from 3 to 4 and sets aasm_state to unrated, the state the
        // rating screen then follows.
        assertEquals(4, stored.get("answer_stage").getAsInt());
        assertEquals("unrated", stored.get("aasm_state").getAsString());
        assertTrue(String.valueOf(host.current()), host.current() instanceof VelteLinActivity);
    }
}
