package co.drasalix.gallara.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.payment.annualplanpolicy.LanriToPolicyActivity;
import co.drasalix.gallara.feature.payment.common.CvsPaymentActivity;
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity;
import co.drasalix.gallara.feature.payment.truemoney.TrueMoneyCheckoutActivity;
import co.drasalix.gallara.service.AdyenDropInService;
import co.gallara.datamodel.model.transaction.student.CvsPayment;
import co.gallara.datamodel.model.transaction.student.Plan;
import com.adyen.checkout.dropin.service.DropInServiceResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * TrueMoney (phone, OTP, answered unpaid), the convenience store through Adyen's
 * drop-in (answered unpaid), a waiting store payment's code, a barcode order (Paysle) left waiting,
 * and the contract plan's terms.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {
    /**
     * Replaced for every test by start(); its store holds the tables the tests seed (store_plans)
     * and later read back (pending_orders).
     */
    private BackendStandIn backend;

    @Before
    public void start() {
        backend = BackendStandIn.start();
        Shop.signIn();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    /** A monthly plan offered only through the given payment method, in the stand-in's store and as the app parses it. */
    private Plan plan(int id, String methodType, String extra) {
        // The plan's one payment method gets the id plan id × 10 + 1; plan 301 gives method 3011.
        // extra is spliced in right after purchasable, so it must be empty or begin with a comma,
        // as ", \"is_contract\": true" does.
        JsonObject plan = JsonParser.parseString("{\"id\": " + id + ", \"name\": \"Plan " + id + "\", \"sub_name\": \"30 questions\","
                + " \"currency\": \"THB\", \"description\": \"30 questions a month\", \"expire_months\": 12, \"question_quota\": 30,"
                + " \"display_currency\": \"฿\", \"plan_type\": \"renewable\", \"purchasable\": true" + extra + ","
                + " \"payment_methods\": [{\"id\": " + (id * 10 + 1) + ", \"platform\": \"android\", \"method_type\": \"" + methodType + "\","
                + " \"currency\": \"THB\", \"display_currency\": \"฿\", \"price\": 300, \"renewable\": true}]}").getAsJsonObject();
        backend.store().table("store_plans").add(plan);
        return new Gson().fromJson(plan, Plan.class);
    }

    @Test
    public void trueMoneyAsksAWalletPhoneThenTheOtpAndIsAnsweredUnpaid() {
        // The wallet checkout takes the plan under the DATA_PARCELABLE key, not PARCELABLE_PACKAGE
        // as the info sheet does.
        Plan plan = plan(301, "true_money", "");
        Activity checkout = Shop.open(TrueMoneyCheckoutActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), TrueMoneyCheckoutActivity.class).putExtra("DATA_PARCELABLE", plan));
        TextView error = checkout.findViewById(R.id.error);

        ((EditText) checkout.findViewById(R.id.phone)).setText("12345");
        // A five-digit number is refused on the screen, with the validation message in the error
        // view.
        Shop.press(checkout, R.id.next);
        Shop.waitUntil(() -> "Please enter a valid TrueMoney phone number.".equals(error.getText().toString()));

        ((EditText) checkout.findViewById(R.id.phone)).setText("0812345678");
        Shop.press(checkout, R.id.next);
        Shop.waitUntil(() -> checkout.findViewById(R.id.otp) != null);
        assertFalse(backend.store().table("pending_orders").isEmpty());
        // Next waits for the whole code: off while it is empty and at five digits.
        assertFalse(Shop.view(checkout, R.id.next).isEnabled());
        ((EditText) checkout.findViewById(R.id.otp)).setText("12345");
        // Five digits still leave Next disabled; the six-digit code below is the first length the
        // test presses Next with.
        assertFalse(Shop.view(checkout, R.id.next).isEnabled());

        ((EditText) checkout.findViewById(R.id.otp)).setText("123456");
        Shop.press(checkout, R.id.next);
        Shop.waitUntil(() -> "The payment was not completed.".equals(error.getText().toString()));
        assertFalse(checkout.isFinishing());
    }

    @Test
    public void convenienceStorePaymentGoesThroughAdyenAndIsAnsweredUnpaid() throws Exception {
        Plan plan = plan(302, "my_seven_eleven", "");
        Activity sheet = Shop.open(PackageInfoSheetActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PackageInfoSheetActivity.class).putExtra("PARCELABLE_PACKAGE", plan));
        // The price label starting with "Pay " is the sign that the sheet has loaded its prices
        // and the buy button can be pressed.
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay ") != null);
        Shop.press(sheet, R.id.buyButton);
        Shop.waitUntil(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        // Pressing buy launches Adyen's drop-in screen, which is only checked by class name here
        // and is never run.
        assertEquals("com.adyen.checkout.dropin.ui.DropInActivity", shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());

        // The app's drop-in service is built and called directly, standing in for the drop-in
        // screen sending the chosen store method to makePaymentsCall.
        AdyenDropInService service = Robolectric.buildService(AdyenDropInService.class).create().get();
        DropInServiceResult result = service.makePaymentsCall(new JSONObject("{\"paymentMethod\": {\"type\": \"econtext_seven_eleven\"}}"));
        assertTrue(result instanceof DropInServiceResult.Error);
        assertEquals("The payment was not completed.", ((DropInServiceResult.Error) result).getErrorMessage());
    }

    @Test
    public void anAdyenPaymentAnsweredWithNoActionIsFinished() throws Exception {
        JsonObject paid = new JsonObject();
        paid.addProperty("resultCode", "Authorised");
        // Registered before the sheet opens, so the POST from makePaymentsCall gets resultCode
        // Authorised with no action object in it.
        backend.route("POST", "/api/v3/payments/adyen/checkout", (call, store) -> BackendStandIn.ok(paid));
        Plan plan = plan(302, "my_seven_eleven", "");
        Activity sheet = Shop.open(PackageInfoSheetActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PackageInfoSheetActivity.class).putExtra("PARCELABLE_PACKAGE", plan));
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay ") != null);
        Shop.press(sheet, R.id.buyButton);
        Shop.waitUntil(() -> shadowOf(sheet).peekNextStartedActivity() != null);

        AdyenDropInService service = Robolectric.buildService(AdyenDropInService.class).create().get();
        DropInServiceResult result = service.makePaymentsCall(new JSONObject("{\"paymentMethod\": {\"type\": \"econtext_seven_eleven\"}}"));
        // The result is printed as the failure message, so a wrong result type shows what came
        // back.
        assertTrue(String.valueOf(result), result instanceof DropInServiceResult.Finished);
    }

    @Test
    public void aWaitingStorePaymentShowsItsCode() {
        // The payment is built in memory, so the screen needs no backend call to show it. The
        // eleven-character code LLL22334455 is expected in groups of four as LLL2 2334 455, and
        // the symbol NT$ with 300f as NT$300.
        CvsPayment payment = new CvsPayment.NewebPayment("SO100009", "Plan 303", "NT$", 300f, "LLL22334455", "2026-12-20 23:59:59 +0800", null);
        Activity cvs = Shop.open(CvsPaymentActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CvsPaymentActivity.class).putExtra("PARCELABLE_PACKAGE", payment));
        assertTrue(Shop.shows(cvs, "LLL2 2334 455"));
        assertTrue(Shop.shows(cvs, "NT$300"));
        assertTrue(Shop.shows(cvs, "Plan 303"));
    }

    @Test
    public void aBarcodeOrderShowsItsBarcodeToPayAtAStore() {
        Plan plan = plan(303, "paysle", "");
        Activity sheet = Shop.open(PackageInfoSheetActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PackageInfoSheetActivity.class).putExtra("PARCELABLE_PACKAGE", plan));
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay ") != null);
        // The barcode method's hint shows on the sheet before anything is bought.
        assertTrue(Shop.shows(sheet, sheet.getString(R.string.payment_paysle_hint1)));
        Shop.press(sheet, R.id.buyButton);
        Shop.waitUntil(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(CvsPaymentActivity.class.getName(), next.getComponent().getClassName());

        JsonObject order = backend.store().table("pending_orders").get(0);
        assertEquals("waiting", order.get("status").getAsString());
        Activity cvs = Shop.open(CvsPaymentActivity.class, next);
        assertTrue(Shop.shows(cvs, cvs.getString(R.string.payment_paysle_thanks)));
        assertTrue(Shop.shows(cvs, "Plan 303"));
        assertTrue(Shop.shows(cvs, "฿300"));
        Bitmap barcode = ((BitmapDrawable) ((ImageView) cvs.findViewById(R.id.cvsImage)).getDrawable()).getBitmap();
        assertEquals(order.get("barcode_image_width").getAsInt(), barcode.getWidth());
        assertEquals(order.get("barcode_image_height").getAsInt(), barcode.getHeight());
    }

    @Test
    public void aRefusedBarcodeOrderShowsTheServersMessage() {
        // A 422 error with a message on the order request; the sheet must show that message and
        // start no screen.
        backend.route("POST", "/api/v3/payments/paysle/order_request",
                (call, store) -> BackendStandIn.error(422, "20-300-0013-000", "Barcode payments are closed for now."));
        Plan plan = plan(304, "paysle", "");
        Activity sheet = Shop.open(PackageInfoSheetActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PackageInfoSheetActivity.class).putExtra("PARCELABLE_PACKAGE", plan));
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay ") != null);
        Shop.press(sheet, R.id.buyButton);
        Shop.waitUntil(() -> Shop.shows(sheet, "Barcode payments are closed for now."));
        // No activity was started, so the user stays on the sheet with the server's message.
        assertEquals(null, shadowOf(sheet).peekNextStartedActivity());
    }

    @Test
    public void aContractPlanAsksForItsTermsBeforeTheCheckout() {
        // The extra sets is_contract, which makes the sheet ask for the contract terms first.
        Plan plan = plan(401, "braintree", ", \"is_contract\": true");
        Activity sheet = Shop.open(PackageInfoSheetActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PackageInfoSheetActivity.class).putExtra("PARCELABLE_PACKAGE", plan));
        // Opening the sheet at once starts the policy screen for a result, before any price label
        // is built.
        IntentForResult terms = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(LanriToPolicyActivity.class.getName(), terms.intent.getComponent().getClassName());
        // No "Pay " label yet: the checkout waits for the terms to be accepted.
        assertEquals(null, Shop.textStartingWith(sheet, "Pay "));

        Activity policy = Shop.open(LanriToPolicyActivity.class, terms.intent);
        Shop.waitUntil(() -> Shop.shows(policy, "I have read the contract terms."));
        TextView next = policy.findViewById(R.id.nextBtn);
        // Its title bar is at the top, above Next.
        int[] bar = new int[2], nextAt = new int[2];
        policy.findViewById(R.id.toolBar).getLocationOnScreen(bar);
        next.getLocationOnScreen(nextAt);
        // The toolbar's bottom edge must lie at or above the top of Next, so the bar does not
        // cover the button.
        assertTrue(bar[1] + policy.findViewById(R.id.toolBar).getHeight() <= nextAt[1]);
        Shop.press(policy, next);
        // Pressing Next before the box is ticked does not close the policy screen.
        assertFalse(policy.isFinishing());

        Shop.press(policy, R.id.icon);
        // Tapping the icon marks Next as selected, the state in which Next finishes the screen.
        assertTrue(next.isSelected());
        Shop.press(policy, next);
        assertTrue(policy.isFinishing());
        // Accepting the terms ends the policy screen with RESULT_OK, which is then handed back to
        // the sheet below.
        assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());

        // The sheet gets the policy screen's OK as its activity result; only then does it go on to
        // show the "Pay " price.
        shadowOf(sheet).receiveResult(terms.intent, Activity.RESULT_OK, null);
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay ") != null);
    }
}
