/*
 * Tests the tutor's cash-out under Robolectric, with a fresh BackendStandIn and a signed-in tutor
 * for each test, seeding or rerouting backend data before any screen opens. The helpers edit the
 * store directly: answeredOneSession marks question 501 as finished and answered by tutor 2, and
 * bankDetailsOnFile inserts an account with tax declared and a full bank entry. account reads that
 * record back, so assertions check what the screens sent. The tests cover filling bank details
 * through their editors, the dialog that leads to them when they are missing, a confirmed cash-out
 * in the history and earnings, a failed history load, a cash-out with nothing to pay, and the tax
 * declaration.
 */
package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.TutorSettingActivity;
import co.drasalix.gallara.feature.bank.BankInfoActivity;
import co.drasalix.gallara.feature.bank.EditBankFieldActivity;
import co.drasalix.gallara.feature.bank.SelectBankActivity;
import co.drasalix.gallara.feature.bank.TaxDeclareInputActivity;
import co.drasalix.gallara.feature.tutorprofile.cashout.CashoutHistoryActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Cash-out from the tutor settings, and the bank details and tax declaration it needs. */
@RunWith(RobolectricTestRunner.class)
public class CashOutTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        // The tutor is signed in once the backend is up and before any test opens a screen.
        Tutor.signIn();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    private Intent intent(Class<? extends Activity> cls) {
        return new Intent(ApplicationProvider.getApplicationContext(), cls);
    }

    /** The tutor's record in the stand-in, made when the tutor first opens a tutor screen. */
    private JsonObject account() {
        // Tutor id 2 is the same id that answeredOneSession and both inserted accounts use, so the
        // helpers and assertions all refer to one tutor.
        return backend.store().find("tutor_accounts", "tutor_id", "2");
    }

    private void answeredOneSession() {
        // The store's object is changed in place, so this must run before a screen reads the
        // question; without it the tutor has nothing to cash out, as the nothing-to-pay test
        // shows.
        backend.store().find("questions", "id", "501").add("answered_by",
                JsonParser.parseString("{\"id\": 2, \"username\": \"Tutor Chan\"}"));
        backend.store().find("questions", "id", "501").addProperty("aasm_state", "finished");
    }

    private void bankDetailsOnFile() {
        // With tax declared and all three bank fields present, the cash-out dialog offers Cash out
        // now instead of sending the tutor to fill in bank details.
        backend.store().insert("tutor_accounts", JsonParser.parseString("{\"tutor_id\": 2, \"is_tax_declared\": true,"
                + " \"bank\": {\"bank_name\": \"City Savings Bank\", \"account_number\": \"012-345678-9\","
                + " \"account_holder_name\": \"Tutor Chan\"}, \"cashouts\": [], \"appraises\": []}").getAsJsonObject());
    }

    @Test
    public void bankDetailsAreFilledFromTheirEditorsAndSaved() {
        // An empty bank object with tax already declared leaves only the bank form to complete, so
        // save stays disabled until all three fields are set.
        backend.store().insert("tutor_accounts", JsonParser.parseString("{\"tutor_id\": 2, \"is_tax_declared\": true,"
                + " \"bank\": {}, \"cashouts\": [], \"appraises\": []}").getAsJsonObject());
        Screens screens = new Screens();
        Activity bank = screens.start(intent(BankInfoActivity.class));
        // The menu is taken from the toolbar once, and the same Menu is checked again after the
        // fields are filled, to see save turn on.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) bank.findViewById(R.id.toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.action_save).isEnabled());

        // Each field opens its own editor on top of bank; the taps go to bank itself, which stays
        // underneath, and each editor closes back to it after a pick or action_next.
        Tutor.tap(bank, "Bank name");
        screens.settle();
        assertEquals(SelectBankActivity.class, screens.top().getClass());
        Tutor.tap(screens.top(), "City Savings Bank");
        screens.settle();

        Tutor.tap(bank, "Account number");
        screens.settle();
        assertEquals(EditBankFieldActivity.class, screens.top().getClass());
        ((EditText) screens.top().findViewById(R.id.editor)).setText("012-345678-9");
        Shadows.shadowOf(screens.top()).clickMenuItem(R.id.action_next);
        screens.settle();

        Tutor.tap(bank, "Account holder name");
        screens.settle();
        ((EditText) screens.top().findViewById(R.id.editor)).setText("Tutor Chan");
        Shadows.shadowOf(screens.top()).clickMenuItem(R.id.action_next);
        screens.settle();

        assertEquals(bank, screens.top());
        assertNotNull(Tutor.find(bank.getWindow().getDecorView(), "City Savings Bank"));
        assertTrue(menu.findItem(R.id.action_save).isEnabled());
        // Saving sends the three values, which are then read back from the account's bank object;
        // the activity is expected to be finishing afterwards.
        Shadows.shadowOf(bank).clickMenuItem(R.id.action_save);
        screens.untilTopFinishes();

        JsonObject saved = account().getAsJsonObject("bank");
        assertEquals("City Savings Bank", saved.get("bank_name").getAsString());
        assertEquals("012-345678-9", saved.get("account_number").getAsString());
        assertEquals("Tutor Chan", saved.get("account_holder_name").getAsString());
        assertTrue(bank.isFinishing());
    }

    @Test
    public void cashOutWithoutBankDetailsLeadsToThem() {
        // With no bank details, the dialog blocks the cash-out, its button opens BankInfoActivity,
        // and the account's cashouts stay empty.
        answeredOneSession();
        Screens screens = new Screens();
        Activity settings = screens.start(intent(TutorSettingActivity.class));
        Tutor.tap(settings, "Cash out");
        screens.settle();
        assertTrue(Tutor.dialogShows("Cannot cash out yet"));

        Tutor.tapInDialog("Fill in bank details");
        screens.settle();
        assertEquals(BankInfoActivity.class, screens.top().getClass());
        assertEquals(0, account().getAsJsonArray("cashouts").size());
    }

    @Test
    public void cashOutIsConfirmedAndShowsInTheHistory() {
        answeredOneSession();
        bankDetailsOnFile();
        Screens screens = new Screens();
        Activity settings = screens.start(intent(TutorSettingActivity.class));

        Tutor.tap(settings, "Cash out");
        screens.settle();
        Tutor.tapInDialog("Cash out now");
        screens.settle();
        assertTrue(Tutor.dialogShows("Cash-out requested"));
        // Confirming adds exactly one entry to the account's cashouts, which the history then
        // lists.
        assertEquals(1, account().getAsJsonArray("cashouts").size());

        Activity history = screens.start(intent(CashoutHistoryActivity.class));
        // The history check is loose: any text containing 25 passes, and the full list of texts is
        // given as the failure message.
        assertTrue(Tutor.texts(history).toString(), Tutor.texts(history).stream().anyMatch(t -> t.contains("25")));

        // The month's earnings: the cash-out is being processed, not yet paid.
        Activity earnings = screens.start(intent(co.drasalix.gallara.feature.tutor.earningsreport.EarningsReportActivity.class));
        // The earnings may take a few passes to load, so settle is repeated up to 20 times until
        // Processing appears; the assertion that follows still fails with the screen's texts if it
        // never does.
        for (int i = 0; i < 20 && !Tutor.texts(earnings).contains("Processing"); i++) screens.settle();
        assertTrue(Tutor.texts(earnings).toString(), Tutor.texts(earnings).contains("Processing"));
        assertFalse(Tutor.texts(earnings).toString(), Tutor.texts(earnings).contains("Paid to your bank account"));
    }

    @Test
    public void aHistoryThatFailsToLoadOffersARetry() {
        // Rerouting the history request to answer 500 makes the screen offer Retry instead of a
        // list of entries.
        backend.route("GET", "/api/v3/tutors/cashout_histories", (call, store) -> BackendStandIn.error(500, "500", "Server error"));
        Activity history = new Screens().start(intent(CashoutHistoryActivity.class));
        assertTrue(Tutor.texts(history).toString(), Tutor.texts(history).contains("Retry"));
    }

    @Test
    public void aCashOutWithNothingToPayShowsTheAnswer() {
        // Bank details are on file but no session was answered, so the request goes through, the
        // backend's answer is shown in a dialog, and cashouts stays empty.
        bankDetailsOnFile();
        Screens screens = new Screens();
        Activity settings = screens.start(intent(TutorSettingActivity.class));

        Tutor.tap(settings, "Cash out");
        screens.settle();
        Tutor.tapInDialog("Cash out now");
        screens.settle();
        assertTrue(Tutor.dialogShows("There is nothing to cash out."));
        assertEquals(0, account().getAsJsonArray("cashouts").size());
    }

    @Test
    public void taxDeclarationNeedsEveryFieldAndBothSidesOfTheCard() throws IOException {
        Screens screens = new Screens();
        TaxDeclareInputActivity tax = (TaxDeclareInputActivity) screens.start(intent(TaxDeclareInputActivity.class));
        ((EditText) tax.findViewById(R.id.fullNameEditText)).setText("Chan Tai Man");
        ((EditText) tax.findViewById(R.id.idEditText)).setText("A123456(7)");
        // Each side is tapped to start its upload, and then an empty temp file is handed straight
        // to onEditedImageReturn, as the edited picture for that side.
        for (int side : new int[]{R.id.frontUploadArea, R.id.backUploadArea}) {
            co.drasalix.gallara.course.Screen.scrollTap(tax.findViewById(side));
            screens.settle();
            File picture = File.createTempFile("card", ".jpg");
            tax.onEditedImageReturn(Uri.fromFile(picture));
        }
        // Name, ID and both sides of the card are set but the address is not, so the button stays
        // off; all of them are needed.
        assertFalse(tax.findViewById(R.id.button).isEnabled());

        ((EditText) tax.findViewById(R.id.addressEditText)).setText("1 Harbour Road");
        assertTrue(tax.findViewById(R.id.button).isEnabled());
        // Submitting marks the account as tax declared, and the form finishes.
        co.drasalix.gallara.chat.Shown.tap(tax.findViewById(R.id.button));
        screens.untilTopFinishes();

        assertTrue(account().get("is_tax_declared").getAsBoolean());
        assertTrue(tax.isFinishing());
    }
}
