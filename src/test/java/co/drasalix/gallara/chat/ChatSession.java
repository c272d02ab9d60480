package co.drasalix.gallara.chat;

import androidx.test.core.app.ApplicationProvider;
import alterel.FavTutorRepository;
import app.calvodex.CalvoDexRepository;
import app.config2.AppPrefs;
import app.fennelix.QuestionRepository;
import app.home2.HomeRepository;
import app.tutorprofile.repository.TutorProfileRepository;
import co.gallara.datamodel.enumeration.Role;
import co.drasalix.gallara.start.AppHost;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The seed student signed in on a device, for the chat tests: each test has its own backend
 * stand-in, so the caches that an earlier test bound to its stand-in are dropped first, as the app's
 * logout drops them (the host drops its real-time client).
 */
final class ChatSession {
    private ChatSession() {}

    static void student() {
        device();
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.INSTANCE.setRole(Role.STUDENT);
        AppPrefs.UserPrefs.INSTANCE.setId(1);
    }

    /** The seed tutor, signed in through the app's own calls (the app launch brings the canned messages). */
    static void tutor() {
        device();
        co.drasalix.gallara.tutor.TutorSession.signIn("tutor@gallara.test");
        AppPrefs.INSTANCE.setRole(Role.TUTOR);
    }

    private static void device() {
        // Frames run as the clock moves (the please-wait dialog's logo animates without end).
        ShadowChoreographer.setPaused(true);
        QuestionRepository.destroyInstance();
        TutorProfileRepository.destroyInstance();
        HomeRepository.destroyInstance();
        FavTutorRepository.destroyInstance();
        CalvoDexRepository.destroyInstance();
        chatroom.TaggingConceptRepository.destroyInstance();
    }

    /** A question the seed student asked in subject 1, which the seed tutor answers, with its real-time channel. */
    static com.google.gson.JsonObject question(backend.BackendStandIn backend) {
        com.google.gson.JsonObject question = backend.store().insert("questions", com.google.gson.JsonParser.parseString(
                "{\"description\": \"What is 2 + 2?\", \"aasm_state\": \"on_going\", \"question_type\": \"normal\","
                        + " \"subject\": {\"id\": 1, \"description\": \"Mathematics\"},"
                        + " \"asked_by\": {\"id\": 1, \"username\": \"student\", \"display_name\": \"student\", \"instructor_ids\": []},"
                        + " \"answered_by\": {\"id\": 2, \"username\": \"tutor\", \"display_name\": \"tutor\", \"instructor_ids\": []},"
                        + " \"created_at\": \"2024-01-01 10:00:00 +0000\"}").getAsJsonObject());
        // The real-time client reads the question id from the channel's name.
        question.addProperty("pubnub_channel_name", "question_" + question.get("id").getAsInt());
        return question;
    }

    /** The intent that opens the question's chat room, as ChatroomActivity.startQuestionRoomActivity makes it. */
    static android.content.Intent room(com.google.gson.JsonObject question) {
        android.content.Intent intent = new android.content.Intent(ApplicationProvider.getApplicationContext(),
                co.drasalix.gallara.feature.chatroom.ChatroomActivity.class);
        intent.putExtra("co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING", question.toString());
        return intent;
    }

    /** Taps the positive button of the dialog shown (ImageDialogFragment's). */
    static void confirmDialog() {
        for (android.app.Dialog d : AppHost.shownDialogs()) {
            android.view.View positive = d.getWindow().getDecorView().findViewById(co.drasalix.gallara.R.id.positive);
            if (positive != null && positive.isShown()) {
                positive.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog with a positive button is shown");
    }

    static boolean dialogShown() {
        for (android.app.Dialog d : AppHost.shownDialogs()) {
            android.view.View positive = d.getWindow().getDecorView().findViewById(co.drasalix.gallara.R.id.positive);
            if (positive != null && positive.isShown()) return true;
        }
        return false;
    }

    /** Settles the app until [done] holds (its calls to the stand-in run on other threads), at most 10 s. */
    static void settleUntil(AppHost host, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            host.settle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
