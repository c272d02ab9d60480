/*
 * Checks the e-invoice form and the delivery-address form against a BackendStandIn that is started
 * and signed into before each test and shut down after. The invoice test opens its form directly
 * and reads the form's result intent. The delivery test reaches its form through a starter pack's
 * checkout sheet, feeds the form's result back to that sheet with receiveResult, and checks the
 * address the backend records on paying. findEmail turns Shop.view's failure into null, so it can
 * be polled while a window is still opening.
 */
package co.drasalix.gallara.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.bundle.PrepackActivity;
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity;
import co.drasalix.gallara.feature.payment.delivery.DeliveryActivity;
import co.drasalix.gallara.feature.payment.invoice.InvoiceActivity;
import co.drasalix.gallara.view.GallaraTextfield;
import co.gallara.datamodel.model.transaction.student.InvoiceInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The e-invoice details (checked by the server) and the delivery address a checkout asks for. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDeliveryTest {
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

    @Test
    public void anIndividualInvoiceNeedsAValidEmail() {
        Activity invoice = Shop.open(InvoiceActivity.class, new Intent(ApplicationProvider.getApplicationContext(), InvoiceActivity.class));
        Shop.waitUntil(() -> Shop.shows(invoice, invoice.getString(R.string.tweinvoice_duplicate)));
        // Choosing the duplicate invoice category opens a second window, so the wait requires both
        // that window and the e-mail field in it.
        Shop.tap(invoice, invoice.getString(R.string.tweinvoice_duplicate));
        Shop.waitUntil(() -> Shop.windows(invoice).size() > 1 && findEmail(invoice) != null);

        GallaraTextfield email = findEmail(invoice);
        // An address without a dot after the @ draws the error and keeps complete disabled; the
        // full address then enables it.
        email.setEditText("student@example");
        Shop.waitUntil(() -> Shop.shows(invoice, "Please enter a valid e-mail address."));
        assertFalse(Shop.view(invoice, R.id.complete).isEnabled());

        email.setEditText("student@example.com");
        Shop.waitUntil(() -> Shop.view(invoice, R.id.complete).isEnabled());
        Shop.press(invoice, R.id.complete);
        // Complete finishes the form with RESULT_OK, and the INVOICE_INFO extra carries the chosen
        // category.
        Shop.waitUntil(invoice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
        InvoiceInfo info = shadowOf(invoice).getResultIntent().getParcelableExtra("INVOICE_INFO");
        assertEquals("duplicate_uniform_invoice", info.getCategory());
    }

    /**
     * Shop.view fails with an AssertionError while R.id.email is not on screen; returning null
     * instead lets the wait above keep polling rather than fail the test.
     */
    private static GallaraTextfield findEmail(Activity activity) {
        try {
            return Shop.view(activity, R.id.email);
        } catch (AssertionError notYet) {
            return null;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, the size Shop lays the windows out at
    public void theCheckoutOfAPackWithPrintedMaterialTakesTheDeliveryAddress() {
        // The course's starter pack (as its sales options open it) comes with a printed workbook.
        Activity pack = Shop.open(PrepackActivity.class, new Intent(ApplicationProvider.getApplicationContext(), PrepackActivity.class)
                .putExtra("CHECKOUT_COLLECTION_ID", 13));
        // Collection 13's sales page must show its name before the checkout call to action is
        // tapped; here the sheet comes from the plain started-activity queue.
        Shop.waitUntil(() -> Shop.shows(pack, "Starter pack"));
        Shop.tap(pack, pack.getString(R.string.contentpayment_bundle_checkoutCta));
        Activity sheet = Shop.open(PackageInfoSheetActivity.class, shadowOf(pack).getNextStartedActivity());
        // Both the price and the delivery label must be on the sheet, because tapping the label
        // starts the address form for a result.
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay US$") != null && Shop.shows(sheet, sheet.getString(R.string.deliveryinfo_label)));
        Shop.tap(sheet, sheet.getString(R.string.deliveryinfo_label));
        Intent form = shadowOf(sheet).getNextStartedActivityForResult().intent;
        Activity delivery = Shop.open(DeliveryActivity.class, form);
        Shop.waitUntil(() -> Shop.shows(delivery, "Course materials are sent to this address."));
        // Confirm is on the sheet with its word (below the whole form), but off until the form is filled (it would read no city).
        assertTrue(Shop.shows(delivery, delivery.getString(R.string.common_confirm)));
        android.view.View confirm = Shop.view(delivery, R.id.confirm);
        // A height above zero and a global visible rectangle mean confirm is laid out and on
        // screen at this screen size, not only present in the hierarchy.
        assertTrue(confirm.getHeight() > 0 && confirm.getGlobalVisibleRect(new android.graphics.Rect()));
        assertFalse(confirm.isEnabled());

        ((GallaraTextfield) Shop.view(delivery, R.id.recipientName)).setEditText("Student Chan");
        ((GallaraTextfield) Shop.view(delivery, R.id.phoneNumber)).setEditText("0912345678");
        // Each picker opens from its field's hint and is closed with Done without choosing an
        // entry; the values asserted afterwards are North City and Old Town.
        for (int field : new int[] {R.id.city, R.id.town}) {
            Shop.press(delivery, Shop.view(delivery, field).findViewById(R.id.hint));
            Shop.waitUntil(() -> Shop.shows(delivery, delivery.getString(R.string.common_done)));
            Shop.tap(delivery, delivery.getString(R.string.common_done));
        }
        ((GallaraTextfield) Shop.view(delivery, R.id.address)).setEditText("1 Harbour Road");
        // Confirm is awaited enabled only after the last field is filled.
        Shop.waitUntil(confirm::isEnabled);
        assertTrue(Shop.shows(delivery, "North City") && Shop.shows(delivery, "Old Town"));
        Shop.press(delivery, confirm);
        Shop.waitUntil(delivery::isFinishing);

        // The delivery form's result code and intent are handed back to the sheet against the same
        // form intent it started, as a returning activity's result would be.
        shadowOf(sheet).receiveResult(form, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());
        Shop.waitUntil(() -> Shop.shows(sheet, "1 Harbour Road"));
        // Paying sends the address with the pending order (the payment itself stays unpaid); it is the student's latest one.
        Shop.press(sheet, R.id.buyButton);
        // Paying sends the address with the order, and the stored row's town object names the
        // picked town.
        Shop.waitUntil(() -> !backend.store().table("delivery_infos").isEmpty());
        assertEquals("Old Town", backend.store().table("delivery_infos").get(0).getAsJsonObject("town").get("name").getAsString());
    }

    @Test
    public void theDeliverySheetChecksThePhone() {
        // Opened on its own, without a checkout, the form still shows the phone hint ending in the
        // sample number.
        Activity delivery = Shop.open(DeliveryActivity.class, new Intent(ApplicationProvider.getApplicationContext(), DeliveryActivity.class));
        Shop.waitUntil(() -> Shop.shows(delivery, "Course materials are sent to this address."));
        GallaraTextfield phone = Shop.view(delivery, R.id.phoneNumber);
        assertTrue(Shop.shows(delivery, delivery.getString(R.string.signup_setphone_desc) + " 0912345678"));
        // Two digits draw the phone error, and a full ten-digit number clears it again.
        phone.setEditText("12");
        Shop.waitUntil(() -> Shop.shows(delivery, "Please enter a valid phone number."));
        phone.setEditText("0912345678");
        Shop.waitUntil(() -> !Shop.shows(delivery, "Please enter a valid phone number."));
    }
}
