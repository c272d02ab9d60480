/*
 * Drives Play Billing purchases through the app's GooglePlayHelper under Robolectric, where no
 * Play Store is found. The @Before hook starts BackendStandIn, signs in and makes the
 * BillingClient log tag loggable at VERBOSE, so billingAnsweredUnavailable can find Play Billing's
 * reply in ShadowLog. One test buys a Google-paid plan from its checkout sheet, then checks the
 * error and the backend's tables. The other signs in and launches through the app's own services,
 * opens the student main, then hands GooglePlayHelper an unfinished purchase and checks what
 * reaches google_sync_receipts.
 */
package co.drasalix.gallara.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import androidx.test.core.app.ApplicationProvider;
import app.auth.forms.OnboardingRepository;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.MainActivity;
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity;
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.model.transaction.student.Plan;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import onboarding.intro.AppLaunchService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Google Play: the app's GooglePlayHelper reaches Play Billing, which finds no Play Store
 * here and answers that billing is unavailable: the checkout shows that error and nothing is bought; the student main's retry of
 * unfinished purchases finds none, and one handed to it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GooglePlayTest {
    private BackendStandIn backend;

    @Before
    public void start() {
        backend = BackendStandIn.start();
        Shop.signIn();
        // Makes Log.isLoggable true for the BillingClient tag at every level, so messages logged
        // under that tag after a loggability check still land in ShadowLog.
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE);
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    /**
     * Scans every recorded BillingClient log item for the unavailable-service text and returns
     * false until one appears.
     */
    private static boolean billingAnsweredUnavailable() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingClient")) {
            if (item.msg.contains("Billing service unavailable on device.")) return true;
        }
        return false;
    }

    @Test
    public void aGooglePlayCheckoutReachesNoStoreAndNothingIsBought() {
        // A plan row whose only payment method is a Google one with sku plan_303. It is added to
        // store_plans so the server knows it, and the same JSON becomes the Plan passed to the
        // sheet as PARCELABLE_PACKAGE.
        JsonObject row = JsonParser.parseString("{\"id\": 303, \"name\": \"Plan 303\", \"sub_name\": \"30 questions\", \"currency\": \"USD\","
                + " \"description\": \"30 questions a month\", \"expire_months\": 1, \"question_quota\": 30, \"display_currency\": \"US$\","
                + " \"plan_type\": \"renewable\", \"purchasable\": true, \"payment_methods\": [{\"id\": 3031, \"platform\": \"android\","
                + " \"sku\": \"plan_303\", \"method_type\": \"google\", \"currency\": \"USD\", \"display_currency\": \"US$\", \"price\": 9.99,"
                + " \"renewable\": true}]}").getAsJsonObject();
        backend.store().table("store_plans").add(row);
        Plan plan = new Gson().fromJson(row, Plan.class);
        Activity sheet = Shop.open(PackageInfoSheetActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PackageInfoSheetActivity.class).putExtra("PARCELABLE_PACKAGE", plan));
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay US$") != null);

        Shop.press(sheet, R.id.buyButton);
        // The log line is awaited first, then the app's error message, which carries Play
        // Billing's debugMessage.
        Shop.waitUntil(GooglePlayTest::billingAnsweredUnavailable);
        // The app's purchase error, with what Play Billing answered.
        Shop.waitUntil(() -> Shop.shows(sheet, "debugMessage=Billing service unavailable on device."));
        assertTrue(Shop.shows(sheet, sheet.getString(R.string.common_error_msg_title)));

        // The server had built a pending order with payment_type google before Play Billing was
        // reached; no activity was started, no user plan was granted, and the pay text is gone
        // from the sheet.
        assertEquals("google", backend.store().table("pending_orders").get(0).get("payment_type").getAsString());
        assertEquals(null, shadowOf(sheet).peekNextStartedActivity());
        assertTrue(backend.store().table("user_plans").isEmpty());
        assertEquals(null, Shop.textStartingWith(sheet, "Pay US$"));
    }

    @Test
    public void theStudentMainRetriesUnfinishedPurchasesAndAnUnpaidOneStaysUnpaid() throws Exception {
        // postEmailLogin and callLoggedInAppLaunch are suspending calls, each run to completion by
        // runBlocking with its continuation passed as done, so the session and launch data exist
        // before MainActivity is created.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                OnboardingRepository.getInstance().postEmailLogin("student@gallara.test", "secret123", done));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                AppLaunchService.INSTANCE.callLoggedInAppLaunch(done));
        AppHost host = new AppHost();
        host.launch(new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        // Opening the student main sends no receipt: its own retry of unfinished purchases finds
        // none here.
        assertTrue(backend.store().table("google_sync_receipts").isEmpty());

        // What Play Billing hands the app for a purchase it never finished (no store here finds one).
        Purchase unfinished = new Purchase("{\"orderId\": \"GPA.0000-0001\", \"packageName\": \"co.drasalix.gallara\","
                + " \"productId\": \"plan_monthly\", \"purchaseTime\": 1765792800000, \"purchaseState\": 0,"
                + " \"purchaseToken\": \"stand-in-token\", \"acknowledged\": false}", "stand-in-signature");
        List<Purchase> subs = Collections.singletonList(unfinished);
        // handleExistingPurchases is launched on the main dispatcher, not blocked on, so
        // host.settle is called before the receipts table is read.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, done) ->
                GooglePlayHelper.Companion.getInstance().handleExistingPurchases(subs, Collections.emptyList(), done));
        host.settle();

        // Exactly one receipt reaches the server, carrying the purchase's token, and still no user
        // plan is granted.
        List<JsonObject> sent = backend.store().table("google_sync_receipts");
        assertEquals(1, sent.size());
        assertEquals("stand-in-token", sent.get(0).get("purchaseToken").getAsString());
        assertTrue(backend.store().table("user_plans").isEmpty());
    }
}
