/*
 * Drives two sheets a student reaches from the app's screens, each against a BackendStandIn
 * started before the test and shut down after it, with a student signed in through
 * SignedInStudent. The tutor test stores a waiting question and launches TalnoToActivity with the
 * question, subject and current tutor as extras. It waits for the tutor list, picks a tutor, asks,
 * and then checks both the stored question and the result the sheet returns. The offer test parses
 * a free-trial Plan with Gson, passes it as the SPECIAL_OFFER_DATA extra, and checks the terms
 * shown and that one button closes the sheet.
 */
package co.drasalix.gallara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.home.talnoto.TalnoToActivity;
import co.drasalix.gallara.feature.specialOffer.notifyingView.SpecialOfferNotifyingViewActivity;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.model.transaction.student.Plan;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sheets the student's screens open: choosing another tutor for a question, and a special offer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeSheetsTest {
    private BackendStandIn backend;
    private final AppHost host = new AppHost();

    @Before
    public void signIn() throws InterruptedException {
        // The backend is started before the student signs in, and each test begins from that pair.
        backend = BackendStandIn.start();
        SignedInStudent.signIn();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    @Test
    public void anotherTutorIsChosenForTheQuestion() {
        JsonObject question = new JsonObject();
        question.addProperty("description", "Solve 2x = 4");
        question.addProperty("subject_id", 1);
        question.add("subject", backend.store().find("subjects", "id", "1"));
        question.addProperty("created_at", "2024-01-01 00:00:00 +0000");
        question.addProperty("updated_at", "2024-01-01 00:00:00 +0000");
        question.addProperty("student_id", 1);
        question.addProperty("assignee_id", 3);
        question.addProperty("question_type", "qa");
        question.addProperty("aasm_state", "waiting");
        // insert hands back the saved record with its id, and that id is what the sheet receives
        // as QUESTION_ID.
        int questionId = backend.store().insert("questions", question).get("id").getAsInt();
        // CURRENT_TUTOR repeats the question's assignee_id of 3, so the choice below moves the
        // question away from that tutor.
        Intent choose = new Intent(ApplicationProvider.getApplicationContext(), TalnoToActivity.class)
                .putExtra(TalnoToActivity.QUESTION_ID, questionId)
                .putExtra(TalnoToActivity.SUBJECT_ID, 1)
                .putExtra(TalnoToActivity.CURRENT_TUTOR, 3);
        Activity sheet = host.launch(choose);
        // The tutor list comes from a network answer, so the test settles in rounds until the name
        // shows instead of after a single settle.
        HomeScreensTest.settleUntil(host, () -> host.visibleTexts().contains("Tutor Chan"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Tutor Chan"));
        // When each tutor was last active, as the stand-in's tutor records carry it.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Last active 1 Jun 2024"));

        // tapText climbs to the nearest clickable parent, so this selects the tutor's row and not
        // just its label.
        HomeScreensTest.tapText(sheet, "Tutor Chan");
        co.drasalix.gallara.chat.Shown.tap(sheet.findViewById(R.id.askButton));
        host.settle();
        // Asking may finish the sheet only after more than one settle, so the checks below wait on
        // isFinishing.
        HomeScreensTest.settleUntil(host, sheet::isFinishing);
        // The assertion reads the question object the test built and expects assignee_id to have
        // moved from 3 to 2 once Tutor Chan is chosen.
        assertEquals(2, question.get("assignee_id").getAsInt());
        // The sheet reports the choice to its caller as RESULT_OK, with the chosen tutor's name
        // under TUTOR_NAME.
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertEquals("Tutor Chan", shadowOf(sheet).getResultIntent().getStringExtra(TalnoToActivity.TUTOR_NAME));
    }

    @Test
    public void freeTrialOfferShowsItsTermsAndSeeOtherPlansCloses() {
        // The JSON carries no price field, and the terms expected below end in HKD0.00.
        Plan plan = new Gson().fromJson("{\"id\":7,\"name\":\"Monthly\",\"long_description\":\"Unlimited questions for a month\","
                + "\"is_free_trial\":true,\"free_trial_days\":7,\"display_currency\":\"HKD\"}", Plan.class);
        Activity offer = host.launch(new Intent(ApplicationProvider.getApplicationContext(), SpecialOfferNotifyingViewActivity.class)
                .putExtra("SPECIAL_OFFER_DATA", plan));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(java.util.List.of(
                "Unlimited questions for a month", "Start free trial", "7 days free, then HKD0.00")));

        // Tapping see-other-plans finishes the sheet at once, with no settle needed before the
        // check.
        co.drasalix.gallara.chat.Shown.tap(offer.findViewById(R.id.seeOtherPlanButton));
        assertTrue(offer.isFinishing());
    }
}
