package co.drasalix.gallara.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import app.livechat.ChatMessage2;
import app.livechat.LiveChatViewModel;
import backend.BackendStandIn;
import co.drasalix.gallara.course.Student;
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
 * Chatting during a live lesson through the live room's chat model (LiveChatRoomView's), whose
 * messages go through the app's API to the stand-in.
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

    private static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached");
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private LiveLesson lesson(String id) {
        return new Gson().fromJson(backend.store().find("live_lessons", "id", id), LiveLesson.class);
    }

    @Test
    public void enteringShowsTheNoticeAndTheLessonsMessages() {
        List<List<ChatMessage2>> shown = new ArrayList<>();
        chat.getUpdateMessagesEvent().observeForever(shown::add);

        chat.enter(lesson("101"));

        waitUntil(() -> !shown.isEmpty());
        List<ChatMessage2> messages = shown.get(0);
        assertTrue(messages.get(0) instanceof ChatMessage2.SystemMessage);
        assertEquals("Welcome to the class!", ((ChatMessage2.NormalMessage) messages.get(1)).getMessage());
    }

    @Test
    public void sentMessageReachesTheLessonsChat() {
        chat.enter(lesson("101"));

        chat.sendMessage("Is x always positive?");

        waitUntil(() -> backend.store().table("live_chat_messages").size() == 2);
        JsonObject sent = backend.store().table("live_chat_messages").get(1);
        assertEquals("101", sent.get("live_lesson_id").getAsString());
        assertEquals("Is x always positive?", sent.get("description").getAsString());
    }

    @Test
    public void emptyMessageGetsTheServersMessage() {
        List<String> errors = new ArrayList<>();
        chat.getErrorMsgEvent().observeForever(errors::add);
        chat.enter(lesson("101"));

        chat.sendMessage(" ");

        waitUntil(() -> !errors.isEmpty());
        assertEquals("The message is empty.", errors.get(0));
        assertEquals(1, backend.store().table("live_chat_messages").size());
    }
}
