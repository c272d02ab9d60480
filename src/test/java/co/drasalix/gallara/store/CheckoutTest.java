/*
 * Drives a plan's checkout sheet against BackendStandIn, which is started and signed into before
 * each test and shut down after. Most tests reach the sheet through openCheckout, which goes
 * through the store page, and payByCard, which presses pay and returns the Braintree drop-in
 * launch the sheet asked for. cardEntered builds the result that drop-in would hand back, and the
 * test feeds it in with receiveResult. Assertions read both the screen through Shop and the
 * backend's tables, such as pending_orders and users. The failed-checkout test instead runs the
 * app from MainActivity under AppHost and settles after each step.
 */
package co.drasalix.gallara.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.config2.AppPrefs;
import backend.BackendStandIn;
import app.resources.ViewIds;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.MainActivity;
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity;
import co.drasalix.gallara.feature.payment.common.PurchaseResultActivity;
import co.drasalix.gallara.start.AppHost;
import co.drasalix.gallara.view.GallaraTextfield;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.CardNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The checkout sheet of a plan (discount code, partner card code, e-mail), the pending order the server
 * builds first, the card payment through Braintree's drop-in and the card-processing dialog, answered
 * unpaid, and the receipt that only a test's own paid answer reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Set by start before each test and shut down by stop after it; tests also change its routes
     * and rows, such as a replaced checkout route or an extra field on plan 201.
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

    /** The store page, a tap on the token plan, and the checkout it opens. */
    private Activity openCheckout() {
        // Tapping the plan's description on the store page starts the sheet for a result, and
        // Shop.open then creates the sheet from that recorded intent.
        Activity store = StoreTest.openStore();
        Shop.tap(store, "Ask tutors up to 10 questions.");
        Activity sheet = Shop.open(PackageInfoSheetActivity.class, shadowOf(store).getNextStartedActivityForResult().intent);
        // Pops the matching entry from the store's plain started-activity queue, so nothing of
        // this launch is left for a later read of that queue.
        shadowOf(store).getNextStartedActivity();
        // The pay button's text begins with "Pay US$" only after the sheet has its plan price, so
        // returning here means the sheet is ready for input.
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay US$") != null);
        return sheet;
    }

    /** What Braintree's drop-in hands back for a card the buyer entered. */
    private static Intent cardEntered() throws Exception {
        // Only the fields shown are set: one credit card entry with its nonce, description and
        // card details, which is what the sheet then receives.
        CardNonce nonce = CardNonce.fromJson("{\"creditCards\": [{\"type\": \"CreditCard\", \"nonce\": \"stand-in-card-nonce\","
                + " \"description\": \"ending in 11\", \"details\": {\"cardType\": \"Visa\", \"lastTwo\": \"11\", \"lastFour\": \"1111\"}}]}");
        DropInResult result = new DropInResult();
        // The nonce is set through the declared paymentMethodNonce method, found by reflection and
        // opened with setAccessible; if the library has no such method, getDeclaredMethod throws
        // NoSuchMethodException and the test fails.
        Method set = DropInResult.class.getDeclaredMethod("paymentMethodNonce", PaymentMethodNonce.class);
        set.setAccessible(true);
        set.invoke(result, nonce);
        // Packed under the drop-in's own result key, the way a finished drop-in returns its
        // result.
        return new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, result);
    }

    /** Taps pay and returns the drop-in the app opened (after the server built the pending order). */
    private IntentForResult payByCard(Activity sheet) {
        Shop.press(sheet, R.id.buyButton);
        // The drop-in is started only after the server has answered the pay press, so this waits
        // for a for-result launch to appear instead of reading it at once.
        Shop.waitUntil(() -> shadowOf(sheet).peekNextStartedActivityForResult() != null);
        // As in openCheckout, the plain queue's copy of the launch is popped before the for-result
        // entry is returned.
        shadowOf(sheet).getNextStartedActivity();
        return shadowOf(sheet).getNextStartedActivityForResult();
    }

    @Test
    public void cardPaymentBuildsThePendingOrderAndIsAnsweredUnpaid() throws Exception {
        Activity sheet = openCheckout();
        IntentForResult dropIn = payByCard(sheet);

        assertEquals("com.braintreepayments.api.dropin.DropInActivity", dropIn.intent.getComponent().getClassName());
        // The pending order already exists before any card is entered, holding the tapped plan's
        // name and braintree as the payment type.
        JsonObject pending = backend.store().table("pending_orders").get(0);
        assertEquals("10 questions", pending.get("plan_name").getAsString());
        assertEquals("braintree", pending.get("payment_type").getAsString());

        // RESULT_OK with the card result makes the sheet send the payment; with the backend's
        // default checkout route this ends in the failed title below.
        shadowOf(sheet).receiveResult(dropIn.intent, Activity.RESULT_OK, cardEntered());
        // The card-processing dialog runs through its steps while the server answers.
        Shop.waitUntil(() -> Shop.shows(sheet, sheet.getString(R.string.pricing_payment_credit_card_loading_desc_0) + "..."));
        Shop.waitUntil(() -> Shop.shows(sheet, sheet.getString(R.string.pricing_payment_credit_card_loading_desc_1) + "..."));
        Shop.waitUntil(() -> Shop.shows(sheet, sheet.getString(R.string.pricing_payment_failed_title)));
        // Once the failure shows, neither step text (checked as the bare string) nor the receipt's
        // description is on screen.
        for (int step : new int[] {R.string.pricing_payment_credit_card_loading_desc_1, R.string.pricing_payment_credit_card_loading_desc_2}) {
            assertFalse(Shop.shows(sheet, sheet.getString(step)));
        }
        assertFalse(Shop.shows(sheet, sheet.getString(R.string.payment_receipt_desc)));
    }

    @Test
    public void aPaidAnswerShowsTheReceipt() throws Exception {
        // Replaces the Braintree checkout route for this test only, answering with a sale_item
        // whose payment status is success; the receipt's "10 questions" check below relies on the
        // purchased_package taken from store_plans row 201.
        backend.route("POST", "/api/v4/payments/braintree_gateway/checkout", (call, store) -> {
            JsonObject sale = JsonParser.parseString("{\"id\": 7, \"start_at\": \"2026-12-15 10:00:00 +0000\","
                    + " \"expire_at\": \"2027-01-15 10:00:00 +0000\", \"iap_checked_at\": \"2026-12-15 10:00:00 +0000\","
                    + " \"payment\": {\"order_number\": \"SO100001\", \"payment_type\": \"braintree\", \"created_at\": \"2026-12-15 10:00:00 +0000\","
                    + " \"expired_at\": \"2026-12-15 10:15:00 +0000\", \"amount\": 4.99, \"currency\": \"USD\", \"display_currency\": \"US$\","
                    + " \"status\": \"success\", \"barcode_image_width\": 0, \"barcode_image_height\": 0}}").getAsJsonObject();
            sale.add("purchased_package", store.find("store_plans", "id", "201"));
            JsonObject data = new JsonObject();
            data.add("sale_item", sale);
            return BackendStandIn.ok(data);
        });
        Activity sheet = openCheckout();
        IntentForResult dropIn = payByCard(sheet);
        shadowOf(sheet).receiveResult(dropIn.intent, Activity.RESULT_OK, cardEntered());

        // A paid answer makes the sheet start the next activity itself; payByCard cleared the
        // plain queue, so the first entry peeked here is that launch.
        Shop.waitUntil(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(PurchaseResultActivity.class.getName(), next.getComponent().getClassName());
        // Opened from the sheet's own intent, so the receipt reads the extras the sheet put there,
        // then shows the plan name and the card payment label.
        Activity receipt = Shop.open(PurchaseResultActivity.class, next);
        assertTrue(Shop.shows(receipt, "10 questions"));
        assertTrue(Shop.shows(receipt, receipt.getString(R.string.payment_method_cc)));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void discountCodeLowersThePriceAndAnUnknownOneIsRefused() {
        Activity sheet = openCheckout();
        // Prices in the region's price format (two decimals).
        assertTrue(Shop.textStartingWith(sheet, "Pay US$").startsWith("Pay US$4.99"));
        // The discount group's icon opens the code field and its verify button.
        View discount = Shop.view(sheet, R.id.discountGroup);
        Shop.press(sheet, discount.findViewById(R.id.icon));
        EditText code = discount.findViewById(ViewIds.discount_code);

        // An unknown code draws the refusal message; the same field is then reused for the
        // accepted code.
        code.setText("NOPE");
        Shop.press(sheet, discount.findViewById(ViewIds.discount_verify));
        Shop.waitUntil(() -> Shop.shows(sheet, "This code is not valid."));

        code.setText("WELCOME10");
        Shop.press(sheet, discount.findViewById(ViewIds.discount_verify));
        // WELCOME10 brings the pay text to US$2.99 and shows US$2.00 on the sheet; the figures fit
        // 4.99 − 2.00 = 2.99.
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay US$2.99") != null);
        assertTrue(Shop.texts(sheet).toString(), Shop.shows(sheet, "US$2.00"));
        // The accepted code reads on its green band.
        Shop.waitUntil(() -> !code.isEnabled());
        // Readability is checked only after the field turns disabled, the state an accepted code
        // leaves it in.
        assertTrue(co.drasalix.gallara.chat.Shown.readable(code));
    }

    /** A code accepted: the old price is struck through and otherwise drawn as the new one (smoothed). */
    @Test
    public void anAcceptedCodeOnlyStrikesTheOldPriceThrough() {
        Activity sheet = openCheckout();
        View discount = Shop.view(sheet, R.id.discountGroup);
        Shop.press(sheet, discount.findViewById(R.id.icon));
        ((EditText) discount.findViewById(ViewIds.discount_code)).setText("WELCOME10");
        Shop.press(sheet, discount.findViewById(ViewIds.discount_verify));
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay US$2.99") != null);

        TextView oldPrice = discount.findViewById(ViewIds.origin_price_value);
        TextView newPrice = discount.findViewById(ViewIds.total_value);
        assertTrue(oldPrice.isShown());
        // OR-ing STRIKE_THRU_TEXT_FLAG into the new price's flags must give exactly the old
        // price's flags, so the two may differ only by that flag: if the new price has
        // anti-aliasing set, the old one must have anti-aliasing plus strike-through.
        assertEquals(newPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG, oldPrice.getPaintFlags());
    }

    /** A code accepted at a checkout that then fails leaves the plan's price, on the Plans tab and at its next checkout. */
    @Test
    public void aFailedDiscountedCheckoutKeepsThePlansPrice() {
        AppHost host = new AppHost();
        // The app runs here from MainActivity under AppHost rather than through Shop.open, and
        // each step is followed by host.settle before anything is read.
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        // A first start welcomes the student with the free questions for a complete profile: he closes it.
        co.drasalix.gallara.chat.Shown.tap(AppHost.shownDialogs().get(0).findViewById(R.id.dismiss));
        // The store opens inside the main activity, so the plan is tapped on main and the sheet is
        // whatever host.current() returns after settling.
        Shop.press(main, R.id.shop_button);
        host.settle();
        Shop.tap(main, "Ask tutors up to 10 questions.");
        host.settle();
        Activity sheet = host.current();
        View discount = Shop.view(sheet, R.id.discountGroup);
        Shop.press(sheet, discount.findViewById(R.id.icon));
        ((EditText) discount.findViewById(ViewIds.discount_code)).setText("WELCOME10");
        Shop.press(sheet, discount.findViewById(ViewIds.discount_verify));
        host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Pay US$2.99"));

        // Braintree's drop-in takes the stand-in's client token for none of its own: it ends at once and the payment fails.
        Shop.press(sheet, R.id.buyButton);
        host.settle();
        assertTrue(Shop.shows(sheet, sheet.getString(R.string.pricing_payment_failed_title)));
        // The failure dialog is the last one shown; pressing back on it returns to the Plans tab,
        // which must still read US$4.99 and not the discounted US$2.99.
        AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1).onBackPressed();
        host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("US$4.99") && !host.visibleTexts().contains("US$2.99"));

        // A second checkout of the same plan starts again from the full price, and the earlier
        // code is not filled in.
        Shop.tap(main, "Ask tutors up to 10 questions.");
        host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Pay US$4.99") && !host.visibleTexts().contains("WELCOME10"));
    }

    @Test
    public void withoutAnEmailNothingIsBought() {
        // Without a stored e-mail the sheet shows the e-mail row; pressing pay must then build no
        // pending order and start no drop-in.
        AppPrefs.UserPrefs.INSTANCE.setEmail(null);
        Activity sheet = openCheckout();
        assertTrue(Shop.shows(sheet, sheet.getString(R.string.accountinfo_email_title)));

        Shop.press(sheet, R.id.buyButton);
        Shop.waitUntil(() -> true);
        assertTrue(backend.store().table("pending_orders").isEmpty());
        assertEquals(null, shadowOf(sheet).peekNextStartedActivityForResult());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPartnersCardCodeLowersThePriceAndAnUnknownCardIsRefused() {
        // Listing a partner vendor on plan 201 before the checkout opens makes the discount group
        // offer that vendor's card option, which is tapped by its title below.
        backend.store().find("store_plans", "id", "201").add("discount_support_vendor", JsonParser.parseString("[\"lgu\"]"));
        Activity sheet = openCheckout();
        View discount = Shop.view(sheet, R.id.discountGroup);
        Shop.press(sheet, discount.findViewById(R.id.icon));
        Shop.tap(sheet, sheet.getString(R.string.kr_lgu_title));
        View card = Shop.view(sheet, R.id.credit_card_code);

        // The two numbers differ only in their last group: 9999 is refused and 1234 is accepted,
        // after which the first field is disabled and checked for readability like the code field
        // above.
        typeCard(card, "4000123412349999");
        Shop.press(sheet, discount.findViewById(ViewIds.discount_verify));
        Shop.waitUntil(() -> Shop.shows(sheet, "This card number is not valid."));

        typeCard(card, "4000123412341234");
        Shop.press(sheet, discount.findViewById(ViewIds.discount_verify));
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay US$2.99") != null);
        Shop.waitUntil(() -> !card.findViewById(R.id.code1).isEnabled());
        assertTrue(co.drasalix.gallara.chat.Shown.readable(card.findViewById(R.id.code1)));
    }

    /**
     * Splits a 16-digit number into four groups of four, one per field. For 4000123412341234, i =
     * 0 gives 4000 and i = 3 gives substring(12, 16) = 1234. A number shorter than 16 characters
     * throws StringIndexOutOfBoundsException.
     */
    private static void typeCard(View card, String number) {
        int[] fields = {R.id.code1, R.id.code2, R.id.code3, R.id.code4};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) card.findViewById(fields[i])).setText(number.substring(i * 4, i * 4 + 4));
        }
    }

    @Test
    public void anEmailGivenAtTheCheckoutIsCheckedSavedAndLetsThePurchaseGoOn() {
        AppPrefs.UserPrefs.INSTANCE.setEmail(null);
        Activity sheet = openCheckout();
        Shop.tap(sheet, sheet.getString(R.string.accountinfo_email_title));
        Shop.waitUntil(() -> Shop.shows(sheet, sheet.getString(R.string.accountinfo_email_description)));
        GallaraTextfield input = Shop.view(sheet, R.id.emailInput);
        View confirm = Shop.view(sheet, R.id.confirm);

        input.setEditText("tutor@gallara.test");
        Shop.waitUntil(confirm::isEnabled);
        Shop.press(sheet, confirm);
        Shop.waitUntil(() -> Shop.shows(sheet, sheet.getString(R.string.signup_email_taken_title)));

        input.setEditText("buyer@gallara.test");
        Shop.waitUntil(confirm::isEnabled);
        Shop.press(sheet, confirm);
        // Once accepted, the input is gone and the sheet shows the new address; the server keeps
        // it as unconfirmed_email on the signed-in user's row, found by its current e-mail.
        Shop.waitUntil(() -> !input.isShown() && Shop.shows(sheet, "buyer@gallara.test"));
        assertEquals("buyer@gallara.test",
                backend.store().find("users", "email", "student@gallara.test").get("unconfirmed_email").getAsString());

        // With an e-mail now given, pay goes on and the server builds the pending order.
        Shop.press(sheet, R.id.buyButton);
        Shop.waitUntil(() -> !backend.store().table("pending_orders").isEmpty());
    }
}
