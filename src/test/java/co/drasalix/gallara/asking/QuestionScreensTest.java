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
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.feature.home.talnoto.TalnoToActivity;
import app.profile.QuestionProfileSheet;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.model.question.chat.PersonalPubnubMessage;
import qa.flow.QuestionUiStateEventStore;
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

/**
 * Waiting for a tutor (cancel, change the tutor, post to every
 * tutor), the question tab's ongoing questions and the tutor who picked one, the past questions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QuestionScreensTest {
    private BackendStandIn backend;

    @Before
    public void signIn() {
        backend = BackendStandIn.start();
        // Only the questions each test stores: the tutor side's seeded ones (asked by this student) are left out.
        backend.store().table("questions").clear();
        // A fresh session: the app drops its cached questions at sign-out the same way.
        app.fennelix.QuestionRepository.destroyInstance();
        // And the waiting states it keeps per question (a fresh process has none; ids repeat per test).
        QuestionUiStateEventStore.destroyInstance();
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
                + " \"asked_by\": {\"id\": 1, \"username\": \"student\", \"instructor_ids\": []},"
                + " \"created_at\": \"2024-01-01 00:00:00 +0000\", \"updated_at\": \"2024-01-01 00:00:00 +0000\"}")
                .getAsJsonObject();
        q.addProperty("description", description);
        q.addProperty("aasm_state", state);
        return backend.store().insert("questions", q);
    }

    /** On the waiting screen the student cancels the question; the stand-in cancels it and the home shows the question returned. */
    @Test
    public void waitingQuestionIsCancelled() {
        JsonObject row = stored("What is 2+2?", "open");
        // Asking it took one of the seed student's 3 questions.
        backend.store().find("question_quotas", "user_id", "1").addProperty("remaining", 2);
        Question question = new Gson().fromJson(row, Question.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QaWaitingActivity.class)
                .putExtra("QUESTION", question);
        // Started on its own, not through AppHost.settle: the waiting screen's animations never let
        // the looper idle, and minutes of looper time would pass before the tap.
        Activity waiting = Robolectric.buildActivity(QaWaitingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // An open question is cancelled from the "more" menu (the cancel button shows only after a tutor's decline).
        co.drasalix.gallara.chat.Shown.tap(waiting.findViewById(ViewIds.more));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        androidx.appcompat.widget.PopupMenu menu = org.robolectric.util.ReflectionHelpers.getField(waiting, "popupMenu");
        android.widget.ListView items = org.robolectric.util.ReflectionHelpers.callInstanceMethod(menu, "getMenuListView");
        View cancel = co.drasalix.gallara.chat.Shown.find(items, menu.getMenu().findItem(ViewIds.action_cancel_session).getTitle().toString());
        co.drasalix.gallara.chat.Shown.check(cancel);
        items.performItemClick(cancel, items.getPositionForView(cancel), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        dialog.findViewById(ViewIds.negative).performClick();
        AskingTest.waitUntil(waiting::isFinishing);

        assertEquals("cancelled", row.get("aasm_state").getAsString());
        assertTrue(waiting.isFinishing());
        AppHost host = new AppHost();
        host.launch(AppHost.launchIntent(null, null));
        settleUntil(host, () -> host.visibleTexts().contains("3 questions left"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("3 questions left"));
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

    /** The question tab lists the student's ongoing questions, not the finished ones. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void ongoingQuestionsAreListed() {
        stored("What is 2+2?", "open");
        stored("Why is the sky blue?", "finished");
        Activity tab = Robolectric.buildActivity(Host.class).setup().get();
        AskingTest.waitUntil(() -> AskingTest.visibleText(tab).contains("|What is 2+2?|"));

        assertFalse(AskingTest.visibleText(tab).contains("Why is the sky blue?"));
    }

    /** The Questions tab's history icon opens the history, which lists the student's finished questions. */
    @Test
    public void historyListsFinishedQuestions() {
        stored("Why is the sky blue?", "finished");
        stored("Still waiting", "open");
        AppHost host = new AppHost();
        Activity main = host.launch(AppHost.launchIntent(null, null));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(ViewIds.tutor_button));
        host.settle();
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(ViewIds.qa_history_icon));
        host.settle();
        Activity history = host.current();
        assertTrue(String.valueOf(history), history instanceof QaHistoryActivity);
        AskingTest.waitUntil(() -> AskingTest.visibleText(history).contains("|Why is the sky blue?|"));

        assertFalse(AskingTest.visibleText(history).contains("Still waiting"));
    }

    /**
     * A student with no questions finds on the Questions tab, and on its history page, the
     * empty text and one ask button; the tab's button opens the asking.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void noQuestionsShowTheEmptyTextAndTheAskButton() throws java.io.IOException {
        java.util.List<String> empty = java.util.Arrays.asList("No questions yet", "Take a photo of your question.",
                "Choose the subject.", "A tutor answers in the chat.", "Ask now");
        AppHost host = new AppHost();
        Activity main = host.launch(AppHost.launchIntent(null, null));
        co.drasalix.gallara.chat.Shown.tap(AppHost.shownDialogs().get(0).findViewById(co.drasalix.gallara.R.id.dismiss));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(co.drasalix.gallara.R.id.tutor_button));
        settleUntil(host, () -> host.visibleTexts().contains("No questions yet"));
        co.drasalix.gallara.chat.Shown.screenshot(host, "asking-no-questions");
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(empty));

        co.drasalix.gallara.chat.Shown.tap(main.findViewById(ViewIds.qa_history_icon));
        settleUntil(host, () -> host.current() instanceof QaHistoryActivity && host.visibleTexts().contains("No questions yet"));
        Activity history = host.current();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(empty));
        assertEquals(host.visibleTexts().toString(), 1, java.util.Collections.frequency(host.visibleTexts(), "Ask now"));
        assertTrue(co.drasalix.gallara.chat.Shown.drawn(co.drasalix.gallara.chat.Shown.find(history.getWindow().getDecorView(), "Ask now")));
        co.drasalix.gallara.chat.Shown.tap(history.findViewById(ViewIds.back));
        host.settle();

        co.drasalix.gallara.chat.Shown.tap(co.drasalix.gallara.chat.Shown.find(main.getWindow().getDecorView(), "Ask now"));
        host.settle();
        assertTrue(String.valueOf(host.current()), host.current() instanceof co.drasalix.gallara.feature.qa.asking.PreAskingActivity);
    }

    /** The seed tutor as a question's tutor. */
    private static JsonObject tutor(int id, String name) {
        JsonObject by = new JsonObject();
        by.addProperty("id", id);
        by.addProperty("username", name);
        by.add("instructor_ids", new com.google.gson.JsonArray());
        return by;
    }

    /** A question of the seed student that the seed tutor has picked: the student is to take him or not. */
    private JsonObject picked(String description) {
        JsonObject row = stored(description, "picked");
        row.add("answered_by", tutor(2, "tutor"));
        row.addProperty("reject_remaining_count", 1);
        row.addProperty("ask_type", "to_open");
        return row;
    }

    /** Taps the row of the question tab's list that shows the given text. */
    private static void tapQuestion(Activity tab, String text) {
        View row = co.drasalix.gallara.chat.Shown.find(tab.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(ViewIds.q_container).performClick();
    }

    /** Taps the picked question's row; the tutor's profile sheet opens and loads his profile. */
    private static View openPickingTutor(AppCompatActivity tab, String description) {
        tapQuestion(tab, description);
        AskingTest.waitUntil(() -> sheet(tab) != null && sheet(tab).getView() != null
                && sheet(tab).requireView().findViewById(ViewIds.contentLayout).getVisibility() == View.VISIBLE);
        // The profile's last calls finish after it shows; taps are taken once they are done.
        for (int i = 0; i < 20; i++) AskingTest.waitUntil(() -> true);
        return sheet(tab).requireView();
    }

    private static QuestionProfileSheet sheet(AppCompatActivity tab) {
        for (androidx.fragment.app.Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionProfileSheet) return (QuestionProfileSheet) f;
        }
        return null;
    }

    /**
     * A tutor (Tutor Lee) picked the question; from the student main's question tab the
     * student opens his profile sheet, takes him, and the chat room opens.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void acceptingThePickingTutorOpensTheChatRoom() throws java.io.IOException {
        JsonObject row = picked("What is 2+2?");
        row.add("answered_by", tutor(3, "Tutor Lee"));
        AppHost host = new AppHost();
        Activity main = host.launch(AppHost.launchIntent(null, null));
        main.findViewById(co.drasalix.gallara.R.id.tutor_button).performClick();
        settleUntil(host, () -> host.visibleTexts().contains("What is 2+2?"));

        View label = co.drasalix.gallara.chat.Shown.find(main.getWindow().getDecorView(), "What is 2+2?");
        while (!label.isClickable()) label = (View) label.getParent();
        label.performClick();
        settleUntil(host, () -> host.visibleTexts().contains("Tutor Lee"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Tutor Lee"));
        Dialog sheet = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        // Accept and Decline lie wholly on the screen, buttons of a finger's height with their words centred.
        for (android.widget.TextView button : new android.widget.TextView[] {sheet.findViewById(co.drasalix.gallara.R.id.accept_button), sheet.findViewById(co.drasalix.gallara.R.id.reject_button)}) {
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(button.getGlobalVisibleRect(shown) && shown.height() == button.getHeight() && button.getHeight() >= 40 * button.getResources().getDisplayMetrics().density);
            assertEquals(android.view.Gravity.CENTER, button.getGravity());
        }
        co.drasalix.gallara.chat.Shown.tap(sheet.findViewById(co.drasalix.gallara.R.id.accept_button));
        AskingTest.waitUntil(() -> "on_going".equals(row.get("aasm_state").getAsString()));
        AskingTest.waitUntil(() -> shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .peekNextStartedActivity() != null);

        // The room is not started here: it would stay open, bound to this test's channel.
        Intent room = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(ChatroomActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getExtras().toString(), String.valueOf(room.getExtras()).contains("What is 2+2?"));
    }

    private static void settleUntil(AppHost host, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 15 && !done.getAsBoolean(); i++) host.settle();
    }

    /**
     * The student turns the picking tutor down; the question waits for a tutor again (the
     * row says so) and no other tutor can be turned down.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void rejectingThePickingTutorPutsTheQuestionBackToWaiting() {
        JsonObject row = picked("What is 2+2?");
        AppCompatActivity tab = Robolectric.buildActivity(Host.class).setup().get();
        AskingTest.waitUntil(() -> AskingTest.visibleText(tab).contains("|What is 2+2?|"));
        String finding = tab.getString(co.drasalix.gallara.R.string.ongoing_list_finding_tutor_sub);
        assertFalse(AskingTest.visibleText(tab).contains(finding));

        View sheet = openPickingTutor(tab, "What is 2+2?");
        sheet.findViewById(ViewIds.rejectButton).performClick();
        AskingTest.waitUntil(() -> AskingTest.visibleText(tab).contains("|" + finding + "|"));

        assertEquals("open", row.get("aasm_state").getAsString());
        assertEquals(0, row.get("reject_remaining_count").getAsInt());
        assertFalse(row.has("answered_by"));
    }

    /** Rule: a student with no rejection left cannot turn the picking tutor down. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void noRejectionLeftKeepsThePickingTutor() {
        picked("What is 2+2?").addProperty("reject_remaining_count", 0);
        AppCompatActivity tab = Robolectric.buildActivity(Host.class).setup().get();
        AskingTest.waitUntil(() -> AskingTest.visibleText(tab).contains("|What is 2+2?|"));

        View sheet = openPickingTutor(tab, "What is 2+2?");
        assertFalse(sheet.findViewById(ViewIds.rejectButton).isEnabled());
        assertTrue(sheet.findViewById(ViewIds.acceptButton).isEnabled());
    }

    /** Starts the waiting screen of a question sent to the given tutor, as the asking screen leaves it. */
    private Activity waitingFor(JsonObject row) {
        Question question = new Gson().fromJson(row, Question.class);
        // The post's answer: the app keeps the question's waiting state (QuestionRepository.postQuestion).
        QuestionUiStateEventStore.getInstance().handleNewQuestion(question);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QaWaitingActivity.class)
                .putExtra("QUESTION", question);
        Activity waiting = Robolectric.buildActivity(QaWaitingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AskingTest.waitUntil(() -> true);
        return waiting;
    }

    /** The designated tutor turns the question down: the personal real-time message the app applies. */
    private static void designatedTutorDeclines(int questionId) {
        PersonalPubnubMessage message = GsonUtil.INSTANCE.createGson().fromJson(
                "{\"pubnub_channel_type\": \"personal\", \"type\": \"question\","
                        + " \"data\": {\"status\": \"tutor_reject_designate\", \"question_id\": " + questionId + "}}",
                PersonalPubnubMessage.class);
        QuestionUiStateEventStore.getInstance().handlePersonalPubnubMessage(message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AskingTest.waitUntil(() -> true);
    }

    /** The tutor list's intent, as the waiting screen started it for a result. */
    private Intent talnoTo;

    /** Taps "change the tutor" and starts the tutor list it opens; returns it once its rows show. */
    private Activity changeTutor(Activity waiting, String row) {
        AskingTest.waitUntil(() -> co.drasalix.gallara.chat.Shown.drawn(waiting.findViewById(ViewIds.changeTutorButton)));
        co.drasalix.gallara.chat.Shown.tap(waiting.findViewById(ViewIds.changeTutorButton));
        Intent intent = shadowOf(waiting).getNextStartedActivityForResult().intent;
        talnoTo = intent;
        assertEquals(TalnoToActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(TalnoToActivity.class, intent).setup().get();
        AskingTest.waitUntil(() -> co.drasalix.gallara.chat.Shown.find(list.getWindow().getDecorView(), row) != null);
        return list;
    }

    /** Taps the tutor list's row of the given text, then the ask button; returns the list's result. */
    private static Intent choose(Activity list, String text) {
        View row = co.drasalix.gallara.chat.Shown.find(list.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(ViewIds.rootLayout).performClick();
        AskingTest.waitUntil(() -> true);
        android.widget.TextView confirm = list.findViewById(ViewIds.askButton);
        android.graphics.Rect shown = new android.graphics.Rect();
        // Confirm lies wholly on the screen below the list, tall enough for its word.
        assertTrue(confirm.getText() + " is cut or off the screen", confirm.getGlobalVisibleRect(shown) && shown.height() == confirm.getHeight()
                && confirm.getHeight() >= confirm.getLayout().getHeight() + confirm.getCompoundPaddingTop() + confirm.getCompoundPaddingBottom());
        co.drasalix.gallara.chat.Shown.tap(confirm);
        AskingTest.waitUntil(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        return shadowOf(list).getResultIntent();
    }

    /**
     * The designated tutor turns the question down; on the waiting screen the student
     * changes the tutor: the question goes to the chosen tutor and the screen waits again.
     */
    @Test
    public void declinedQuestionGoesToAnotherTutor() {
        JsonObject row = stored("What is 2+2?", "open");
        row.add("answered_by", tutor(99, "Tutor Wong"));
        row.addProperty("assignee_id", 99);
        Activity waiting = waitingFor(row);
        designatedTutorDeclines(row.get("id").getAsInt());

        Activity list = changeTutor(waiting, "Tutor Chan");
        // The earth went down: its top half shows at the screen's foot.
        View earth = waiting.findViewById(co.drasalix.gallara.R.id.earth);
        assertTrue(earth.getY() + earth.getHeight() / 2f <= ((View) earth.getParent()).getHeight());
        Intent result = choose(list, "Tutor Chan");

        assertEquals(2, row.get("assignee_id").getAsInt());
        assertEquals("Tutor Chan", row.getAsJsonObject("answered_by").get("username").getAsString());
        assertEquals("Tutor Chan", result.getStringExtra("TUTOR_NAME"));
        shadowOf(waiting).receiveResult(talnoTo, Activity.RESULT_OK, result);
        AskingTest.waitUntil(() -> true);
        assertFalse(waiting.isFinishing());
    }

    /** After the tutor turned it down the student posts the question again, to every tutor. */
    @Test
    public void declinedQuestionIsPostedAgainToEveryTutor() {
        JsonObject row = stored("What is 2+2?", "open");
        row.add("answered_by", tutor(2, "Tutor Chan"));
        row.addProperty("assignee_id", 2);
        Activity waiting = waitingFor(row);
        designatedTutorDeclines(row.get("id").getAsInt());

        String everyone = waiting.getString(co.drasalix.gallara.R.string.send_question_public);
        Activity list = changeTutor(waiting, everyone);
        choose(list, everyone);

        assertEquals("open", row.get("aasm_state").getAsString());
        assertFalse(row.has("assignee_id"));
        assertFalse(row.has("answered_by"));
    }

    /**
     * Live: a tutor picks a question that waits for one; the real-time channel tells the
     * student main's question tab, which moves it from the waiting questions to the ongoing ones.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void aTutorsPickShowsInTheTabAtOnce() throws java.io.IOException {
        JsonObject row = stored("What is 2+2?", "open");
        row.addProperty("ask_type", "to_open");
        row.addProperty("pubnub_channel_name", "question_" + row.get("id").getAsString());
        AppHost host = new AppHost();
        Activity main = host.launch(AppHost.launchIntent(null, null));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(co.drasalix.gallara.R.id.tutor_button));
        String finding = main.getString(co.drasalix.gallara.R.string.ongoing_list_finding_tutor_sub);
        settleUntil(host, () -> host.visibleTexts().contains("What is 2+2?") && host.visibleTexts().contains(finding));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(finding));

        tutorPicks(row);
        String ongoing = main.getString(co.drasalix.gallara.R.string.tbqa_list_stu_title2);
        AskingTest.waitUntil(() -> AskingTest.visibleText(main).contains("|" + ongoing + "|Mathematics|What is 2+2?|"));
        host.settle();
        assertFalse(host.visibleTexts().toString(), host.visibleTexts().contains(finding));
    }

    /** The seed tutor picks the question in his app. */
    private void tutorPicks(JsonObject row) throws java.io.IOException {
        okhttp3.Request pick = new okhttp3.Request.Builder()
                .url(backend.url() + "api/v2/tutors/2/questions/" + row.get("id").getAsString() + "/pick")
                .header("Gallara-Authorization", "Bearer seed-tutor-token")
                .patch(okhttp3.RequestBody.create(new byte[0]))
                .build();
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(pick).execute()) {
            assertEquals(200, answer.code());
        }
    }

    /**
     * A student on the free plan opens from the question tab a question a tutor has picked:
     * the chat room shows, first with its welcome animation of the tutor's picture.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPickedQuestionOpensItsChatRoom() throws java.io.IOException {
        JsonObject row = stored("What is 2+2?", "open");
        row.addProperty("ask_type", "to_open");
        row.addProperty("pubnub_channel_name", "question_" + row.get("id").getAsString());
        tutorPicks(row);
        AppHost host = new AppHost();
        Activity main = host.launch(AppHost.launchIntent(null, null));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(co.drasalix.gallara.R.id.tutor_button));
        settleUntil(host, () -> host.visibleTexts().contains("What is 2+2?"));

        View question = co.drasalix.gallara.chat.Shown.find(main.getWindow().getDecorView(), "What is 2+2?");
        while (!(question.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) question = (View) question.getParent();
        co.drasalix.gallara.chat.Shown.tap(question.findViewById(ViewIds.q_container));
        settleUntil(host, () -> host.current() instanceof ChatroomActivity && host.visibleTexts().contains("What is 2+2?"));
        co.drasalix.gallara.chat.Shown.screenshot(host, "asking-picked-room");
        assertTrue(co.drasalix.gallara.chat.Shown.readable(host.current().findViewById(co.drasalix.gallara.R.id.toolbarTitle)));
        assertTrue(String.valueOf(host.current()), host.current() instanceof ChatroomActivity);
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("What is 2+2?"));
        assertTrue(AppPrefs.INSTANCE.isChatRoomWowAnimationShown(row.get("id").getAsInt()));
    }

    /**
     * In a region that shows timed classes the question tab has a Lessons page; it lists the
     * student's timed class (its day), with no spinner and no "No internet connection" over the list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void lessonsPageListsTheTimedClasses() throws java.io.IOException {
        backend.store().find("regions", "name", "hk").getAsJsonObject("ui_hide_settings")
                .addProperty("hide_time_based_question_entry", false);
        JsonObject row = stored("Fractions, please", "open");
        row.addProperty("question_type", "time_based");
        row.addProperty("starts_at", "2024-01-08 10:00:00 +0800");
        row.addProperty("ends_at", "2024-01-08 11:00:00 +0800");
        AppHost host = new AppHost();
        Activity main = host.launch(AppHost.launchIntent(null, null));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(co.drasalix.gallara.R.id.tutor_button));
        String lessons = main.getString(co.drasalix.gallara.R.string.tbqa_list_stu_tab2);
        settleUntil(host, () -> host.visibleTexts().contains(lessons));
        View tab = co.drasalix.gallara.chat.Shown.find(main.getWindow().getDecorView(), lessons);
        while (!tab.isClickable()) tab = (View) tab.getParent();
        co.drasalix.gallara.chat.Shown.tap(tab);
        // The class's row: its subject, its day and its time.
        settleUntil(host, () -> host.visibleTexts().contains("8 January 2024"));
        co.drasalix.gallara.chat.Shown.screenshot(host, "asking-lessons");

        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("8 January 2024"));
        assertFalse(host.visibleTexts().contains(main.getString(co.drasalix.gallara.R.string.asking_no_internet)));
        assertFalse(shownSpinner(main.getWindow().getDecorView()));
    }

    private static boolean shownSpinner(View view) {
        if (!view.isShown()) return false;
        if (view instanceof android.widget.ProgressBar && ((android.widget.ProgressBar) view).isIndeterminate()) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shownSpinner(((android.view.ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
