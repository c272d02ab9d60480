/*
 * Tests the tutor profile sheet, favouring from it and the find-tutor tab, under Robolectric
 * against a fresh BackendStandIn. setUp signs in the student and seeds a finished question
 * answered by user 2, plus user 2's tutor account holding one appraisal with a score of 5 and a
 * comment. Every test can therefore open that tutor's sheet and find the comment. Tests either
 * launch screens through AppHost or host FindTutorFragment in the Host activity, wait with
 * ChatSession.settleUntil, and then check the visible texts, the shown dialogs and the
 * favorite_tutors table.
 */
package co.drasalix.gallara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;
import app.findtutor.FindTutorFragment;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.favoritelistsetting.TutorListActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The chat's tutor screens: a tutor's profile with the ratings students gave, favouring and
 * unfavouring from it, and the find-tutor tab with the top tutors of each subject.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTutorsTest {
    /**
     * Started anew in setUp and shut down in tearDown, so each test's favourites and quotas start
     * from the backend's own tables.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        ChatSession.student();
        // A finished session between student 1 and tutor 2, which ties the appraisal below to that
        // pair.
        backend.store().insert("questions", JsonParser.parseString(
                "{\"description\": \"What is 2 + 2?\", \"aasm_state\": \"finished\", \"question_type\": \"normal\","
                        + " \"asked_by\": {\"id\": 1, \"username\": \"student\", \"instructor_ids\": []},"
                        + " \"answered_by\": {\"id\": 2, \"username\": \"tutor\", \"display_name\": \"tutor\", \"instructor_ids\": []},"
                        + " \"created_at\": \"2024-01-01 10:00:00 +0000\"}").getAsJsonObject());
        // The tutor's one review, as a student's rating of that session left it.
        backend.store().insert("tutor_accounts", JsonParser.parseString("{\"tutor_id\": 2, \"bank\": {}, \"cashouts\": [], \"appraises\": [{\"id\": 1,"
                + " \"user_id\": 1, \"subject_description\": \"Mathematics\", \"score\": 5, \"comment\": \"Clear and patient\","
                + " \"rated_student\": \"student\", \"created_at\": \"2024-01-01 10:05:00 +0000\"}]}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void tutorProfileShowsRatingsAndUnfavours() {
        // Makes tutor 2 a favourite of student 1, so the favourite list shows the tutor and the
        // sheet's first favourite tap removes the row.
        JsonObject row = new JsonObject();
        row.addProperty("student_id", 1);
        row.addProperty("tutor_id", 2);
        backend.store().insert("favorite_tutors", row);
        AppHost host = new AppHost();
        Activity list = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorListActivity.class));

        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Tutor Chan"));
        clickText(list.getWindow().getDecorView(), "Tutor Chan");
        // The sheet shows the comment in quotes, so the wait matches the quoted text.
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("\"Clear and patient\""));

        // The sheet shows the tutor's ratings: the score and the students' comments.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("\"Clear and patient\""));
        // The one appraisal scored 5, shown with one decimal.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("5.0"));
        // The sheet is taken as the last dialog in the shown list.
        View sheet = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1).getWindow().getDecorView();
        sheet.findViewById(R.id.btnFavorite).performClick();
        // The first tap must empty favorite_tutors; the wait polls the table until it does.
        ChatSession.settleUntil(host, () -> backend.store().table("favorite_tutors").isEmpty());
        assertTrue(backend.store().table("favorite_tutors").isEmpty());

        // A second tap on the same sheet adds the favourite back, and the row must name tutor 2.
        sheet.findViewById(R.id.btnFavorite).performClick();
        ChatSession.settleUntil(host, () -> !backend.store().table("favorite_tutors").isEmpty());
        assertEquals(2, backend.store().table("favorite_tutors").get(0).get("tutor_id").getAsInt());
    }

    /**
     * A bare activity that shows FindTutorFragment alone. The theme is set before super.onCreate,
     * and commitNow attaches the fragment before setup() returns.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, FindTutorFragment.Companion.newInstance()).commitNow();
        }
    }

    @Test
    public void findTutorTabShowsTopTutorsBySubject() {
        // setup() takes the activity through create, start and resume.
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        java.util.List<String> texts = new java.util.ArrayList<>();
        // A new AppHost serves only to settle. Each round clears and re-collects the shown texts
        // and stops once Physics appears.
        ChatSession.settleUntil(new AppHost(), () -> {
            texts.clear();
            collect(controller.get().getWindow().getDecorView(), texts);
            return texts.contains("Physics");
        });
        assertTrue(texts.toString(), texts.contains("Mathematics"));
        assertTrue(texts.toString(), texts.contains("Physics"));
        assertTrue(texts.toString(), texts.contains("Tutor Chan"));
    }

    private static void collect(View view, java.util.List<String> texts) {
        // Hidden views and everything under them are skipped; non-empty TextView texts are added
        // depth-first.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) {
        // Climbs from the text's view to the nearest clickable ancestor, or to the topmost View
        // when none is clickable, and clicks it.
        View found = Shown.find(root, text);
        if (found == null) throw new AssertionError("no view shows " + text);
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
    }

    /** From a favourite tutor's profile sheet the student taps "Ask" (a question to a chosen tutor is left): asking starts. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void askButtonOfTheProfileSheetStartsAsking() throws java.io.IOException {
        JsonObject row = new JsonObject();
        row.addProperty("student_id", 1);
        row.addProperty("tutor_id", 2);
        backend.store().insert("favorite_tutors", row);
        // Sets designate_tutor on user 1's quota row, which is looked up by user_id given as a
        // string.
        backend.store().find("question_quotas", "user_id", "1").addProperty("designate_tutor", 1);
        AppHost host = new AppHost();
        // Clears the cached quota types and asks for a refresh; the wait ends once they are loaded
        // again, so the sheet reads the changed quota.
        app.ui3.QuotaManager.INSTANCE.setQuotaTypes(null);
        app.broadcast.RefreshQuotaBroadcastKt.refreshQuota();
        ChatSession.settleUntil(host, () -> app.ui3.QuotaManager.INSTANCE.getQuotaTypes() != null);
        Activity list = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorListActivity.class));
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Tutor Chan"));
        clickText(list.getWindow().getDecorView(), "Tutor Chan");
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("\"Clear and patient\""));
        Shown.screenshot(host, "chat-profile-sheet");

        View sheet = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1).getWindow().getDecorView();
        // Ask (the sheet's main action) and the favourite pill (red for a favourite) read on their cards.
        TextView ask = sheet.findViewById(R.id.bottomButton);
        // The Ask button's backdrop must not be white, and both Ask and the favourite pill must
        // pass Shown.readable.
        assertTrue(Shown.backdrop(ask) != android.graphics.Color.WHITE && Shown.readable(ask) && Shown.readable(sheet.findViewById(R.id.btnFavorite)));
        // The introduction the tutor saved, cut short under "See more", which shows it whole.
        String introduction = backend.store().find("users", "id", "2").get("tutor_introduction").getAsString();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(introduction));
        Shown.tap(sheet.findViewById(R.id.readMore));
        host.settle();
        // After See more the introduction has no line limit, Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, ((TextView) sheet.findViewById(R.id.introduction)).getMaxLines());
        Shown.tap(sheet.findViewById(R.id.bottomButton));
        // Tapping Ask must lead to PreAskingActivity.
        ChatSession.settleUntil(host, () -> host.current() instanceof co.drasalix.gallara.feature.qa.asking.PreAskingActivity);
        assertTrue(String.valueOf(host.current()), host.current() instanceof co.drasalix.gallara.feature.qa.asking.PreAskingActivity);
    }
}
