/*
 * Drives the chat room under Robolectric against a BackendStandIn started fresh for each test,
 * then checks the rows the app wrote into that backend's store. setUp starts the backend and
 * inserts the shared question before any test body runs. Each test then seeds its own messages or
 * subtopics, signs in through ChatSession.student or ChatSession.tutor, and only after that
 * launches screens through AppHost. The app's calls run on other threads, so tests wait on them
 * with ChatSession.settleUntil. Recording runs under the RecorderStandIn shadow that the class's
 * Config installs.
 */
package co.drasalix.gallara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.chatroom.ConceptTaggingActivity;
import co.drasalix.gallara.feature.chatroom.PaintingBoardActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The chat room's tools: an audio message, the tutor's concept tags, drawing on a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecorderStandIn.class)
public class ChatToolsTest {
    /**
     * Started anew in setUp and shut down in tearDown, so each test sees only the tables it seeds
     * itself.
     */
    private BackendStandIn backend;
    /**
     * The question row held in that store; message() copies its id into every message so the room
     * lists them.
     */
    private JsonObject question;

    @Before
    public void setUp() {
        // Order matters: ChatSession.question inserts into this backend's store, and message()
        // later reads the question's id, so both exist before any test seeds rows.
        backend = BackendStandIn.start();
        question = ChatSession.question(backend);
    }

    @After
    public void tearDown() {
        // Stops this test's backend so the next test's start begins from its own tables.
        backend.shutdown();
    }

    /**
     * Inserts a message for the shared question as if sent by user `from`, where 1 is the student
     * who asked and 2 the tutor who answers it. The inserted row is returned, so a caller can add
     * fields such as description or picture_url to it.
     */
    private JsonObject message(int from, String type, String action) {
        JsonObject m = new JsonObject();
        m.addProperty("mtype", type);
        m.add("question_id", question.get("id"));
        m.addProperty("gallara_uid", from);
        m.addProperty("message_action", action);
        m.addProperty("created_at", "2024-01-01 10:01:00 +0000");
        return backend.store().insert("messages", m);
    }

    /**
     * Scans the whole messages table and keeps, in table order, the rows whose gallara_uid equals
     * user; an empty table gives an empty list.
     */
    private List<JsonObject> messagesFrom(int user) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject m : backend.store().table("messages")) if (m.get("gallara_uid").getAsInt() == user) rows.add(m);
        return rows;
    }

    @Test
    public void recordedAudioIsSentAndComesBackIntoTheList() throws InterruptedException {
        // Signs in before the launch: ChatSession.student drops the repositories cached by an
        // earlier test and sets the token, role and id that the room reads.
        ChatSession.student();
        // Grants storage write as well as recording and image reading; the next test leaves
        // storage write out.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost host = new AppHost();
        Activity room = host.launch(ChatSession.room(question));

        // Opens the recording panel, then starts a take; the 1200 ms sleep keeps it past the
        // one-second minimum.
        room.findViewById(R.id.audioBtn).performClick();
        room.findViewById(R.id.startRecordingButton).performClick();
        // A take shorter than a second is dropped.
        Thread.sleep(1200);
        room.findViewById(R.id.sendRecordingButton).performClick();
        // Waits until an audiobox view exists and is shown, which is the sent take coming back
        // into the list, or until the 10 s limit.
        ChatSession.settleUntil(host, () -> room.findViewById(R.id.audiobox) != null && room.findViewById(R.id.audiobox).isShown());

        // No message was seeded, so the first row is the one this send created.
        JsonObject sent = backend.store().table("messages").get(0);
        assertEquals("audio", sent.get("mtype").getAsString());
        assertNotNull(sent.get("audio_record_url"));
        // The description is parsed as a number and must be at least 1000, which the 1200 ms sleep
        // allows.
        assertTrue(Long.parseLong(sent.get("description").getAsString()) >= 1000);
        assertTrue(room.findViewById(R.id.audiobox).isShown());
    }

    /** A device on API 33 or later never grants the old storage write permission; the take is sent all the same. */
    @Test
    public void audioIsSentWithThePermissionsOfANewDevice() throws InterruptedException {
        ChatSession.student();
        // Only recording and image reading are granted, so the send must not depend on storage
        // write.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        AppHost host = new AppHost();
        Activity room = host.launch(ChatSession.room(question));

        room.findViewById(R.id.audioBtn).performClick();
        room.findViewById(R.id.startRecordingButton).performClick();
        Thread.sleep(1200);
        room.findViewById(R.id.sendRecordingButton).performClick();
        // Waits for any row to appear, then the assertions require exactly one and that it is
        // audio.
        ChatSession.settleUntil(host, () -> !backend.store().table("messages").isEmpty());

        assertEquals(1, backend.store().table("messages").size());
        assertEquals("audio", backend.store().table("messages").get(0).get("mtype").getAsString());
    }

    @Test
    public void takeShorterThanASecondIsNotSent() {
        ChatSession.student();
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost host = new AppHost();
        Activity room = host.launch(ChatSession.room(question));

        room.findViewById(R.id.audioBtn).performClick();
        room.findViewById(R.id.startRecordingButton).performClick();
        // Send follows start with no sleep, so the take is well under a second.
        room.findViewById(R.id.sendRecordingButton).performClick();
        host.settle();

        // The latest toast's text view must show the too-short message, and the send must add no
        // row.
        assertEquals(room.getString(R.string.common_audio_too_short_msg),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertTrue(backend.store().table("messages").isEmpty());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tutorTagsTheSessionsConcepts() throws java.io.IOException {
        // Two subtopics in subject 1, the question's subject; only Quadratics gets tagged, so the
        // id check tells the two apart.
        backend.store().insert("subtopics", JsonParser.parseString("{\"name\": \"Linear equations\", \"subject_id\": 1}").getAsJsonObject());
        JsonObject quadratics = backend.store().insert("subtopics", JsonParser.parseString("{\"name\": \"Quadratics\", \"subject_id\": 1}").getAsJsonObject());
        // The room's tagging notice (the stand-in's system message) asks the tutor to tag the session.
        message(1, "text", "tagging");
        // The tutor signs in after seeding, so the room loads the tagging message when it opens.
        ChatSession.tutor();
        AppHost host = new AppHost();
        Activity room = host.launch(ChatSession.room(question));
        // Waits until btn_check is actually drawn, not merely present, before tapping it.
        ChatSession.settleUntil(host, () -> room.findViewById(R.id.btn_check) != null && Shown.drawn(room.findViewById(R.id.btn_check)));

        Shown.tap(room.findViewById(R.id.btn_check));
        // Tapping opens the tagging screen; the wait ends once the Quadratics row is visible, and
        // that screen must be the current activity.
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Quadratics"));
        Activity tagging = host.current();
        assertTrue(String.valueOf(tagging), tagging instanceof ConceptTaggingActivity);

        // Taps the clickable row holding the label, not the label itself.
        rowShowing(tagging.getWindow().getDecorView(), "Quadratics").performClick();
        host.settle();
        Shown.screenshot(host, "chat-concept-tagging");
        Shown.tap(tagging.findViewById(R.id.btnSend));
        // Sending must end the tagging screen; the wait stops once it is finishing.
        ChatSession.settleUntil(host, tagging::isFinishing);

        // The stored question must list exactly one tutor-defined subtopic, and its id must be
        // that of Quadratics.
        JsonObject stored = backend.store().find("questions", "id", question.get("id").getAsString());
        assertEquals(1, stored.getAsJsonArray("tutor_defined_subtopics").size());
        assertEquals(quadratics.get("id").getAsInt(), stored.getAsJsonArray("tutor_defined_subtopics").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(tagging.getString(R.string.qa_tut_tag_toast),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertTrue(tagging.isFinishing());
    }

    /** A tutor opening a taggable session that has ended finds one tagging notice, after its messages. */
    @Test
    public void endedTaggableSessionShowsOneTaggingNotice() {
        // An unrated question marked subtopic_taggable is the ended, taggable session this test
        // needs.
        question.addProperty("aasm_state", "unrated");
        question.addProperty("subtopic_taggable", true);
        // The tutor's single reply; its text must come before the notice.
        message(2, "text", "content").addProperty("description", "It is 4.");
        ChatSession.tutor();
        AppHost host = new AppHost();
        Activity room = host.launch(ChatSession.room(question));
        String notice = room.getString(R.string.qa_tut_tag_title1);
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains(notice));
        // One more settle after the notice appears, so a second copy has had its chance to show
        // before the count.
        host.settle();

        List<String> texts = host.visibleTexts();
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, notice));
        // In the visible-text order the reply's index is lower than the notice's.
        assertTrue(texts.toString(), texts.indexOf("It is 4.") < texts.indexOf(notice));
    }

    /**
     * Drawing on the tutor's photo, from the room reached as a student reaches it: the student main's
     * questions tab lists the session, its row opens the room, the tutor's photo opens the board, and
     * the drawing comes back to the room, which sends it as a photo message.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h2400dp")
    public void drawingFromTheRoomOfTheQuestionsTabReachesTheStandIn() {
        // The tutor's photo, served from the backend's files, is the room's first message and
        // carries the photoEditReceived control.
        message(2, "image", "content").addProperty("picture_url", backend.url() + "files/image/1");
        ChatSession.student();
        AppHost host = new AppHost();
        // Starts from the app's main screen, as a student would, rather than opening the room
        // directly.
        Activity main = host.launch(AppHost.launchIntent(null, null));
        Shown.tap(main.findViewById(R.id.tutor_button));
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("What is 2 + 2?"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("What is 2 + 2?"));
        Shown.tap(rowShowing(main.getWindow().getDecorView(), "What is 2 + 2?"));
        // Waits until the room is current and the received photo's edit control is drawn.
        ChatSession.settleUntil(host, () -> host.current() instanceof co.drasalix.gallara.feature.chatroom.ChatroomActivity
                && host.current().findViewById(R.id.photoEditReceived) != null && Shown.drawn(host.current().findViewById(R.id.photoEditReceived)));
        Activity room = host.current();

        Shown.tap(room.findViewById(R.id.photoEditReceived));
        host.settle();
        Activity board = host.current();
        assertTrue(String.valueOf(board), board instanceof PaintingBoardActivity);
        View canvas = board.findViewById(R.id.board);
        // One stroke on the board: down at (10,10), a move to (80,90) 50 ms later, and up at 100
        // ms, all sharing down time t.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 90, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 80, 90, 0));
        Shown.tap(board.findViewById(R.id.done));
        List<JsonObject> messages = backend.store().table("messages");
        // Waits until a row beyond the tutor's photo is stored.
        ChatSession.settleUntil(host, () -> messages.size() > 1);

        // Finishing the board returns to the same room instance.
        assertEquals(room, host.current());
        // The student's drawing is the room's second message (the tutor's photo is the first).
        assertEquals(messages.toString(), 2, messages.size());
        // The second row was sent by user 1, the student, as an image with a picture URL.
        assertEquals(1, messages.get(1).get("gallara_uid").getAsInt());
        assertEquals("image", messages.get(messages.size() - 1).get("mtype").getAsString());
        assertTrue(messages.get(messages.size() - 1).has("picture_url"));
    }

    /** The list row (clickable) around the shown text. */
    private static View rowShowing(View root, String text) {
        // Fails at once if no view in the tree shows the text.
        View label = Shown.find(root, text);
        if (label == null) throw new AssertionError("nothing shows " + text);
        View v = label;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}
