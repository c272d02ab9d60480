/*
 * Tests chat in a live lesson two ways: through the live topic room's UI, and directly through
 * LiveChatViewModel for a message the server refuses. Each test gets a new BackendStandIn, a
 * signed-in student and a view model built on the test application. The UI test walks from the
 * room's Schedule tab into the chat, acknowledges the notice dialog, and types and sends a
 * message. It then checks both the line echoed on screen and the row the backend stored. The model
 * test observes the error event, enters lesson 101, sends a blank message and waits for the error
 * text.
 */
package co.drasalix.gallara.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import app.livechat.LiveChatViewModel;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.course.Screen;
import co.drasalix.gallara.course.Student;
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.model.live.LiveLesson;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Chatting during a live lesson: in the live room's chat (LiveChatRoomView), whose messages go
 * through the app's API to the stand-in and come back on the lesson's real-time channel, and
 * through its chat model for the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    private BackendStandIn backend;
    private LiveChatViewModel chat;

    @Before
    public void start() {
        backend = BackendStandIn.start();
        Student.signIn();
        chat = new LiveChatViewModel((Application) ApplicationProvider.getApplicationContext());
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    /**
     * Polls done until it holds. Between checks it advances the main looper by 50 ms and sleeps 20
     * ms of real time, so work posted to the main thread and background calls can both progress.
     * It gives up with an AssertionError after 15 seconds of wall-clock time.
     */
    private static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached");
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it; the loop still runs until
                // done holds or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }

    private LiveLesson lesson(String id) {
        // Reads the lesson row from the backend's store and maps it with Gson, so enter gets the
        // same lesson the routes serve.
        return new Gson().fromJson(backend.store().find("live_lessons", "id", id), LiveLesson.class);
    }

    @Test
    public void lessonsChatShowsItsMessagesAndASentOne() {
        // The live room's Schedule tab: the lesson's chat entry opens the room's chat.
        AppHost host = new AppHost();
        Activity room = host.launch(new Intent(ApplicationProvider.getApplicationContext(), LiveTopicMainActivity.class)
                .putExtra("LIVE_TOPIC_ID", 1));
        Screen.waitFor(host, "Live algebra class");
        Screen.tap(host, "Schedule");
        Screen.tap(host, "Lesson 1 of Live algebra class");
        // The chat entry's label comes from the string resource, so the tap follows the text the
        // app actually shows.
        Screen.tap(host, room.getString(R.string.rating_rc_chatroomadjustment_cta));
        // The room's notice, then the lesson's messages, then the stay-safe notice to acknowledge.
        Screen.waitFor(host, "Tutor Chan: Welcome to the class!");
        assertTrue(Screen.shows(host, room.getString(R.string.live_chat_sys)));
        Screen.waitFor(host, room.getString(R.string.social_warning_cta));
        // Taps the positive button of the newest dialog, which is the notice awaited just before.
        co.drasalix.gallara.chat.Shown.tap(AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1).findViewById(R.id.positive));
        Screen.step(host);

        View typing = room.findViewById(R.id.typingView);
        ((EditText) typing.findViewById(R.id.editText)).setText("Is x always positive?");
        // settle lets the text change be handled before send is tapped.
        host.settle();
        co.drasalix.gallara.chat.Shown.tap(typing.findViewById(R.id.sendBtn));

        // Shown as it comes back on the lesson's real-time channel.
        Screen.waitUntil(host, () -> host.visibleTexts().contains("student: Is x always positive?"), "the sent message is not shown");
        // The table starts with one row, as the other test's size check of 1 after a refused send
        // shows, so index 1 is the message just sent.
        JsonObject sent = backend.store().table("live_chat_messages").get(1);
        // The lesson id is compared as a string, so it matches whether it was stored as a number
        // or as text.
        assertEquals("101", sent.get("live_lesson_id").getAsString());
        assertEquals("Is x always positive?", sent.get("description").getAsString());

        // The header's info icon shows the chat's rules, closed by their button.
        Screen.tapId(host, R.id.infoIcon);
        Screen.waitFor(host, room.getString(R.string.live_chat_rule_title));
        Screen.tap(host, room.getString(R.string.got_it));
        // The wait fails if the rules title is still shown after the button is tapped.
        Screen.waitUntil(host, () -> !Screen.shows(host, room.getString(R.string.live_chat_rule_title)), "the rules stay open");
    }

    @Test
    public void emptyMessageGetsTheServersMessage() {
        List<String> errors = new ArrayList<>();
        // observeForever needs no lifecycle owner; each error message the event emits is collected
        // in order.
        chat.getErrorMsgEvent().observeForever(errors::add);
        chat.enter(lesson("101"));

        // A single space is sent; the test relies on the server's refusal coming back through the
        // error event.
        chat.sendMessage(" ");

        // The refusal arrives after the call returns, so the test polls instead of checking right
        // away.
        waitUntil(() -> !errors.isEmpty());
        assertEquals("The message is empty.", errors.get(0));
        // Still one row: the refused message stored nothing.
        assertEquals(1, backend.store().table("live_chat_messages").size());
    }
}
