package co.drasalix.gallara.asking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import app.emptystate.StudentActiveFragment;
import androidx.test.core.app.ApplicationProvider;
import app.config2.AppPrefs;
import app.resources.ViewIds;
import backend.BackendStandIn;
import co.drasalix.gallara.feature.qa.flow.QaWaitingActivity;
import co.drasalix.gallara.feature.qa.history.QaHistoryActivity;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.model.question.chat.Question;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Part "asking", jobs 2 and 5: waiting for a tutor (cancel) and the past questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {
    private BackendStandIn backend;

    @Before
    public void signIn() {
        backend = BackendStandIn.start();
        // A fresh session: the app drops its cached questions at sign-out the same way.
        app.fennelix.QuestionRepository.destroyInstance();
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.UserPrefs.INSTANCE.setId(1);
        AppPrefs.INSTANCE.setRole(co.gallara.datamodel.enumeration.Role.STUDENT);
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    /** A question of the seed student kept by the stand-in, in the given state. */
    private JsonObject stored(String description, String state) {
        JsonObject q = JsonParser.parseString("{\"question_type\": \"normal\", \"student_id\": 1, \"subject_id\": 1,"
                + " \"subject\": {\"id\": 1, \"name\": \"Mathematics\", \"description\": \"Mathematics\"},"
                + " \"asked_by\": {\"id\": 1, \"username\": \"student\"},"
                + " \"created_at\": \"2024-01-01 00:00:00 +0000\", \"updated_at\": \"2024-01-01 00:00:00 +0000\"}")
                .getAsJsonObject();
        q.addProperty("description", description);
        q.addProperty("aasm_state", state);
        return backend.store().insert("questions", q);
    }

    /** Job 2: on the waiting screen the student cancels the question; the stand-in cancels it. */
    @Test
    public void waitingQuestionIsCancelled() {
        JsonObject row = stored("What is 2+2?", "open");
        Question question = new Gson().fromJson(row, Question.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QaWaitingActivity.class)
                .putExtra("QUESTION", question);
        // Started on its own, not through AppHost.settle: the waiting screen's animations never let
        // the looper idle, and minutes of looper time would pass before the tap.
        Activity waiting = Robolectric.buildActivity(QaWaitingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        waiting.findViewById(ViewIds.cancelQuestionButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        dialog.findViewById(ViewIds.negative).performClick();
        AskingTest.waitUntil(waiting::isFinishing);

        assertEquals("cancelled", row.get("aasm_state").getAsString());
        assertTrue(waiting.isFinishing());
    }

    /** The question tab's list of ongoing questions, in an activity of its own. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(co.drasalix.gallara.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(root.getId(), StudentActiveFragment.newInstance()).commitNow();
        }
    }

    /** Job 3: the question tab lists the student's ongoing questions, not the finished ones. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void ongoingQuestionsAreListed() {
        stored("What is 2+2?", "open");
        stored("Why is the sky blue?", "finished");
        Activity tab = Robolectric.buildActivity(Host.class).setup().get();
        AskingTest.waitUntil(() -> AskingTest.visibleText(tab).contains("|What is 2+2?|"));

        assertFalse(AskingTest.visibleText(tab).contains("Why is the sky blue?"));
    }

    /** Job 5: the history lists the student's finished questions. */
    @Test
    public void historyListsFinishedQuestions() {
        stored("Why is the sky blue?", "finished");
        stored("Still waiting", "open");
        Activity history = Robolectric.buildActivity(QaHistoryActivity.class).setup().get();
        AskingTest.waitUntil(() -> AskingTest.visibleText(history).contains("|Why is the sky blue?|"));

        assertFalse(AskingTest.visibleText(history).contains("Still waiting"));
    }
}
