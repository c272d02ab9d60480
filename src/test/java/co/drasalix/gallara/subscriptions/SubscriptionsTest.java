package co.drasalix.gallara.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.config2.AppPrefs;
import app.payment.helper.PurchaseRepository;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.payment.billinghistory.BillingHistoryPageActivity;
import co.drasalix.gallara.feature.payment.billinghistory.ManageSubscriptionActivity;
import co.drasalix.gallara.feature.payment.billinghistory.NormalBillingDetailActivity;
import co.drasalix.gallara.feature.payment.cancelsubscription.CancelSubscriptionActivity;
import co.drasalix.gallara.feature.payment.currentsubscription.CurrentSubscriptionActivity;
import co.drasalix.gallara.feature.payment.upgradedowngrade.UpgradePlanListActivity;
import co.drasalix.gallara.feature.student.tokenpage.MyTokenActivity;
import co.gallara.datamodel.model.transaction.student.googleIAP.PaymentModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A course's or live topic's sales options (a bundle filled in its cart, a prepack, the
 * lessons a pass covers) on to the checkout, the billing history and a bill, managing (pausing,
 * upgrading, cancelling with the survey) a subscription, the current plans and the token balance.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SubscriptionsTest {
    /**
     * Started and stopped around each test; its store holds the rows the tests seed and read back.
     */
    private BackendStandIn backend;

    @Before
    public void start() {
        backend = BackendStandIn.start();
        // The same signed-in session as the store tests, set straight in AppPrefs without the app
        // launch call.
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.UserPrefs.INSTANCE.setId(1);
        AppPrefs.UserPrefs.INSTANCE.setEmail("student@gallara.test");
        // Purchase state from an earlier test is dropped, so each test starts the repository
        // fresh.
        PurchaseRepository.destroyInstance();
        // Frames come with the looper's clock: the endless logo animation of the please-wait
        // dialog would otherwise advance the clock itself and never let the looper settle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    /** A monthly subscription of the seed student (the stand-in's plan 101), paid by card, as the stand-in keeps it. */
    private JsonObject subscription(String table, boolean canPause) {
        // canPause becomes user_can_pause. The two preview_paused_results give the 1- and 2-month
        // pause choices, and a 2-month pause expects the second entry's continue_at.
        JsonObject row = JsonParser.parseString("{\"id\": 51, \"user_id\": 1, \"plan_id\": 101, \"product_type\": \"qa\", \"name\": \"Monthly plan\","
                + " \"status\": \"success\", \"sub_name\": \"30 questions\", \"display_currency\": \"US$\", \"plan_type\": \"renewable_subscription\","
                + " \"billing_cycle_per_months\": 1, \"order_number\": \"SO200051\", \"price\": 10, \"payment_amount\": 10,"
                + " \"payment_type\": \"braintree\", \"start_at\": \"2026-12-01 10:00:00 +0000\", \"expire_at\": \"2027-01-01 10:00:00 +0000\","
                + " \"expired_within_seven_days\": false, \"user_can_pause\": " + canPause + ","
                + " \"subscription_management_status\": \"manageable\","
                + " \"preview_paused_results\": [{\"per_months\": 1, \"continue_at\": \"2027-02-01 10:00:00 +0000\"},"
                + " {\"per_months\": 2, \"continue_at\": \"2027-03-01 10:00:00 +0000\"}]}").getAsJsonObject();
        // Added to the table the caller names: "bills" feeds the billing history, and "user_plans"
        // the manage, cancel and current-plan screens.
        backend.store().table(table).add(row);
        return row;
    }

    private static PaymentModel model(JsonObject row) {
        return new Gson().fromJson(row, PaymentModel.class);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its first load
        // has begun when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(ApplicationProvider.getApplicationContext(), cls);
    }

    @Test
    public void billingHistoryListsTheBillsAndOpensOne() throws Exception {
        subscription("bills", false);
        Activity history = open(BillingHistoryPageActivity.class, intent(BillingHistoryPageActivity.class));
        waitUntil(() -> shows(history, "Monthly plan"));

        tap(history, "Monthly plan");
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(NormalBillingDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity bill = open(NormalBillingDetailActivity.class, next);
        assertTrue(shows(bill, "Monthly plan"));
        // The bill shows the row's expire_at as a long-form date.
        assertTrue(shows(bill, "January 1, 2027"));
        assertTrue(shows(bill, bill.getString(R.string.payment_method_cc)));
    }

    @Test
    public void anEmptyHistoryOffersTheShop() throws Exception {
        Activity history = open(BillingHistoryPageActivity.class, intent(BillingHistoryPageActivity.class));
        // With no bills seeded, the empty view must show and the list must be hidden; both are
        // checked together, so an empty view under an open list does not pass.
        waitUntil(() -> history.findViewById(R.id.billingHistoryEmptyView).isShown()
                && !history.findViewById(R.id.billingHistoryRecyclerView).isShown());
    }

    @Test
    public void pausingMovesTheNextBilling() throws Exception {
        JsonObject row = subscription("user_plans", true);
        Activity manage = open(ManageSubscriptionActivity.class, intent(ManageSubscriptionActivity.class).putExtra("PAYMENT", model(row)));
        // The pause row lists the durations built from preview_paused_results.
        tap(manage, manage.getString(R.string.billing_history_pause_title));
        waitUntil(() -> shows(manage, "2 months"));
        // Written to target/subscriptions-pause.png; drawing real pixels needs the native graphics
        // mode set on the class.
        screenshot(manage, "subscriptions-pause");
        tap(manage, "2 months");
        tap(manage, manage.getString(R.string.billing_history_pause_btn));

        waitUntil(manage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        assertEquals("2027-03-01 10:00:00 +0000", backend.store().find("user_plans", "id", "51").get("continue_at").getAsString());
    }

    @Test
    public void aSubscriptionThatCannotBePausedHasNoPauseRow() {
        JsonObject row = subscription("user_plans", false);
        Activity manage = open(ManageSubscriptionActivity.class, intent(ManageSubscriptionActivity.class).putExtra("PAYMENT", model(row)));
        // With user_can_pause false the pause row is hidden, while upgrade is still offered.
        assertFalse(shows(manage, manage.getString(R.string.billing_history_pause_title)));
        assertTrue(shows(manage, manage.getString(R.string.billing_upgrade)));
    }

    @Test
    public void upgradeListsTheDearerPlans() throws Exception {
        JsonObject row = subscription("user_plans", false);
        Activity manage = open(ManageSubscriptionActivity.class, intent(ManageSubscriptionActivity.class).putExtra("PAYMENT", model(row)));
        tap(manage, manage.getString(R.string.billing_upgrade));
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(UpgradePlanListActivity.class.getName(), next.getComponent().getClassName());

        Activity upgrade = open(UpgradePlanListActivity.class, next);
        waitUntil(() -> shows(upgrade, "Annual plan"));
        // Only plans dearer than the monthly one are listed, so the plan titled "10 questions"
        // must not show.
        assertFalse(shows(upgrade, "10 questions"));
    }

    @Test
    public void anUpgradeIsPaidByCardAndAnsweredUnpaid() throws Exception {
        JsonObject row = subscription("user_plans", false);
        Activity manage = open(ManageSubscriptionActivity.class, intent(ManageSubscriptionActivity.class).putExtra("PAYMENT", model(row)));
        tap(manage, manage.getString(R.string.billing_upgrade));
        // The next started activity is taken straight into the upgrade screen, as the previous
        // test checked its class.
        Activity upgrade = open(UpgradePlanListActivity.class, shadowOf(manage).getNextStartedActivity());
        waitUntil(() -> shows(upgrade, "Annual plan"));

        // The annual plan's row opens the checkout as a plan change from the monthly plan.
        tap(upgrade, "Annual plan");
        Intent next = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity.class.getName(), next.getComponent().getClassName());
        Activity sheet = open(co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity.class, next);
        // The prefix is checked as the sheet's price, and the card method's label below as the
        // payment choice.
        waitUntil(() -> textStartingWith(sheet, "Pay US$") != null);
        assertTrue(shows(sheet, sheet.getString(R.string.payment_method_cc)));
        // The pay button shows its word and size.
        View pay = null;
        // The sheet may be drawn in a dialog window, so every window root is searched; if more
        // than one holds the id, the last wins.
        for (View root : windows(sheet)) if (root.findViewById(R.id.buyButton) != null) pay = root.findViewById(R.id.buyButton);
        assertTrue(pay.isShown() && pay.getWidth() > 0 && ((TextView) pay).getText().toString().startsWith("Pay US$"));
        // The sheet has finished opening (its slide takes at most 600 ms) when the finger comes down on Pay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Shown.touch delivers the tap as a real touch on the button, not a performClick call.
        co.drasalix.gallara.chat.Shown.touch(pay);
        // The card path opens Braintree's drop-in (the screens started before it were taken above).
        waitUntil(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started;
            // Screens the sheet started before the drop-in are taken off the queue one by one
            // until Braintree's DropInActivity is at its head.
            while ((started = shadowOf(sheet).peekNextStartedActivityForResult()) != null) {
                if ("com.braintreepayments.api.dropin.DropInActivity".equals(started.intent.getComponent().getClassName())) return true;
                shadowOf(sheet).getNextStartedActivityForResult();
            }
            return false;
        });
        // Taken off so its intent can be given back with the card result below.
        org.robolectric.shadows.ShadowActivity.IntentForResult dropIn = shadowOf(sheet).getNextStartedActivityForResult();

        // The card entered in Braintree's drop-in goes to the plan change, which the stand-in answers unpaid.
        shadowOf(sheet).receiveResult(dropIn.intent, Activity.RESULT_OK, cardEntered());
        waitUntil(() -> shows(sheet, sheet.getString(R.string.pricing_payment_failed_title)));
        assertEquals("101", backend.store().find("user_plans", "id", "51").get("plan_id").getAsString());
        assertFalse(sheet.isFinishing());
    }

    /** What Braintree's drop-in hands back for a card the buyer entered. */
    private static Intent cardEntered() throws Exception {
        com.braintreepayments.api.models.CardNonce nonce = com.braintreepayments.api.models.CardNonce.fromJson("{\"creditCards\": [{\"type\": \"CreditCard\", \"nonce\": \"stand-in-card-nonce\","
                + " \"description\": \"ending in 11\", \"details\": {\"cardType\": \"Visa\", \"lastTwo\": \"11\", \"lastFour\": \"1111\"}}]}");
        com.braintreepayments.api.dropin.DropInResult result = new com.braintreepayments.api.dropin.DropInResult();
        // The nonce setter of DropInResult is reached by reflection with setAccessible, so the
        // test can build the result the drop-in would return.
        java.lang.reflect.Method set = com.braintreepayments.api.dropin.DropInResult.class.getDeclaredMethod("paymentMethodNonce", com.braintreepayments.api.models.PaymentMethodNonce.class);
        set.setAccessible(true);
        set.invoke(result, nonce);
        // The result goes under EXTRA_DROP_IN_RESULT, the key the sheet reads the drop-in's answer
        // from.
        return new Intent().putExtra(com.braintreepayments.api.dropin.DropInResult.EXTRA_DROP_IN_RESULT, result);
    }

    @Test
    public void downgradeListsTheCheaperPlans() throws Exception {
        JsonObject row = subscription("user_plans", false);
        // With plan 102 as the current plan, the cheaper monthly plan becomes a downgrade choice.
        row.addProperty("plan_id", 102);
        Activity manage = open(ManageSubscriptionActivity.class, intent(ManageSubscriptionActivity.class).putExtra("PAYMENT", model(row)));
        tap(manage, manage.getString(R.string.billing_downgrade));
        Intent next = shadowOf(manage).getNextStartedActivity();
        Activity downgrade = open(co.drasalix.gallara.feature.payment.upgradedowngrade.DowngradePlanListActivity.class, next);
        waitUntil(() -> shows(downgrade, "Monthly plan"));
        assertFalse(shows(downgrade, "10 questions"));
    }

    @Test
    public void cancellingAsksTheReasonsFirst() {
        JsonObject row = subscription("user_plans", false);
        Activity cancel = open(CancelSubscriptionActivity.class, intent(CancelSubscriptionActivity.class).putExtra("PAYMENT", model(row)));
        waitUntil(() -> shows(cancel, "It costs too much"));
        tap(cancel, "It costs too much");
        waitUntil(() -> shows(cancel, "I found a cheaper plan"));
        tap(cancel, "I found a cheaper plan");
        waitUntil(() -> cancel.findViewById(R.id.editor) != null && cancel.findViewById(R.id.editor).isShown());

        String confirmTitle = cancel.getString(R.string.pricing_cancel_modal_title);
        tap(cancel, cancel.getString(R.string.pricing_cancel));
        // A condition that always holds still idles the looper for 100 ms once, long enough for a
        // confirmation dialog to have appeared if it were going to.
        waitUntil(() -> true);
        // Cancelling with the editor empty does not ask for confirmation.
        assertFalse(shows(cancel, confirmTitle));

        ((TextView) cancel.findViewById(R.id.editor)).setText("A friend shares theirs");
        tap(cancel, cancel.getString(R.string.pricing_cancel));
        // Once text is entered, the same cancel button opens the confirmation.
        waitUntil(() -> shows(cancel, confirmTitle));
    }

    @Test
    public void currentPlansAreListedWithTheLoyaltyTier() throws Exception {
        // Tier 2's discount_percentage of 0.12 is expected as 12% (0.12 × 100) in the block's
        // label.
        subscription("user_plans", false).add("loyalty_level", JsonParser.parseString("{\"current_tier\": 2, \"each_tier_detail\": ["
                + "{\"tier\": 1, \"start_date\": \"2026-06-01 00:00:00 +0000\", \"discount_percentage\": 0.05},"
                + "{\"tier\": 2, \"start_date\": \"2026-12-01 00:00:00 +0000\", \"discount_percentage\": 0.12}]}"));
        Activity current = open(CurrentSubscriptionActivity.class, intent(CurrentSubscriptionActivity.class));
        waitUntil(() -> shows(current, "Monthly plan"));

        // The loyalty block reads its tier with the discount in percent; a tap on it lists the tiers.
        tap(current, "Tier 2: 12% off");
        // The sheet's title is the tier string formatted with "2", the current tier.
        String tierTitle = current.getString(R.string.myplan_loyalty_tier1, "2");
        // The sheet is the shown dialog holding the tier list ("Tier 2" is also the block's own word): wait for its tiers.
        java.util.function.Supplier<View> sheetTiers = () -> co.drasalix.gallara.start.AppHost.shownDialogs().stream()
                .map(d -> (View) d.findViewById(R.id.tierList)).filter(v -> v != null).findFirst().orElse(null);
        // The wait ends only when the tier list in a shown dialog has both tiers, the sheet being
        // the dialog that holds R.id.tierList.
        waitUntil(() -> sheetTiers.get() != null && ((ViewGroup) sheetTiers.get()).getChildCount() == 2);
        View tiers = sheetTiers.get();
        // The title is looked up from the list's root view, so it is read in the sheet itself and
        // not in the block underneath.
        assertEquals(tierTitle, ((TextView) tiers.getRootView().findViewById(R.id.tierTitle)).getText().toString());
        // The sheet is drawn on its own background, its tiers side by side.
        assertTrue(((View) tiers.getParent()).getBackground() != null);
        View first = ((android.view.ViewGroup) tiers).getChildAt(0), second = ((android.view.ViewGroup) tiers).getChildAt(1);
        // Equal tops and a second tier that begins at or after the first one's right edge mean the
        // two are in one row, left to right.
        assertTrue(first.getTop() == second.getTop() && second.getLeft() >= first.getRight());
    }

    @Test
    public void tokenBalanceShowsTheRemainingQuestions() throws Exception {
        // A qa token with 7 questions left, the number the balance must show.
        backend.store().table("tokens").add(JsonParser.parseString("{\"id\": 1, \"user_id\": 1, \"title\": \"10 questions\", \"start_at\": \"2026-12-01 10:00:00 +0000\","
                + " \"remaining_quotas\": 7, \"teaching_method\": \"qa\", \"expire_at\": \"2027-06-01 10:00:00 +0000\"}").getAsJsonObject());
        Activity tokens = open(MyTokenActivity.class, intent(MyTokenActivity.class));
        // shows matches any text containing "7", so the checks after it pin down the title and the
        // labels.
        waitUntil(() -> shows(tokens, "7"));
        assertTrue(shows(tokens, "10 questions"));
        // The trailing space requires the history label to be followed by more text in the same
        // view.
        assertTrue(shows(tokens, tokens.getString(R.string.course_rent_purchase_history) + " "));
        // No raw placeholder may be left: a format string shown unformatted would contain %1$s.
        assertFalse(shows(tokens, "%1$s"));
    }

    @Test
    public void aCourseListsHowItIsSoldAndGoesOnToTheCheckout() {
        Activity options = open(co.drasalix.gallara.feature.bundle.BundleOptionsActivity.class,
                intent(co.drasalix.gallara.feature.bundle.BundleOptionsActivity.class).putExtra("CONTENT_ID", 1).putExtra("CONTENT_TYPE", "course"));
        waitUntil(() -> shows(options, "10 questions") && shows(options, "Monthly plan"));

        // The first option's card (its background takes the tap) is the single lesson pack.
        tap(options, "10 questions");
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity.class.getName(), next.getComponent().getClassName());
        // 11 is the id of the single lesson pack's checkout collection, passed as DATA_PARCELABLE.
        assertEquals(11, ((co.gallara.datamodel.model.transaction.student.CheckoutCollection) next.getParcelableExtra("DATA_PARCELABLE")).getId());
    }

    /**
     * Opens the options of content 1 as the given type and waits for the two texts that show they
     * have loaded.
     */
    private Activity courseOptions(String type) {
        Activity options = open(co.drasalix.gallara.feature.bundle.BundleOptionsActivity.class,
                intent(co.drasalix.gallara.feature.bundle.BundleOptionsActivity.class).putExtra("CONTENT_ID", 1).putExtra("CONTENT_TYPE", type));
        waitUntil(() -> shows(options, "10 questions") && shows(options, "Monthly plan"));
        return options;
    }

    @Test
    public void aBundleIsFilledInItsCartAndGoesOnToTheCheckout() throws Exception {
        Activity options = courseOptions("course");
        tap(options, "Any 2 courses");
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(co.drasalix.gallara.feature.bundle.BundleCartActivity.class.getName(), next.getComponent().getClassName());
        // The options screen closes itself once it has started the cart.
        assertTrue(options.isFinishing());

        Activity cart = open(co.drasalix.gallara.feature.bundle.BundleCartActivity.class, next);
        waitUntil(() -> shows(cart, "Algebra basics") && shows(cart, "Reading and writing"));
        // The course the options came from is already in the cart; one more makes the bundle.
        String checkout = cart.getString(R.string.contentpayment_bundle_checkoutCta);
        tap(cart, checkout);
        // With only the course the options came from in the cart, checkout starts nothing; a
        // bundle needs one more course.
        assertEquals(null, shadowOf(cart).peekNextStartedActivity());
        ViewGroup rows = cart.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The row is found by its name among the list's laid-out children, and its own select
            // control is touched.
            if ("Reading and writing".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) co.drasalix.gallara.chat.Shown.touch(row.findViewById(R.id.selectText));
        }
        tap(cart, checkout);

        next = shadowOf(cart).getNextStartedActivity();
        assertEquals(co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity.class.getName(), next.getComponent().getClassName());
        // Collection 14 is the bundle, and both chosen courses travel in DATA_PARCELABLE_LIST.
        assertEquals(14, ((co.gallara.datamodel.model.transaction.student.CheckoutCollection) next.getParcelableExtra("DATA_PARCELABLE")).getId());
        assertEquals(2, next.getParcelableArrayListExtra("DATA_PARCELABLE_LIST").size());
        Activity sheet = open(co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity.class, next);
        waitUntil(() -> shows(sheet, "Pay US$"));
    }

    @Test
    public void aPrepackShowsWhatItHoldsAndGoesOnToTheCheckout() throws Exception {
        Activity options = courseOptions("course");
        // Scrolling to the last row brings the prepack card on screen, so its views exist to be
        // found.
        RecyclerViewScroll.toEnd(options.findViewById(R.id.recyclerView));
        waitUntil(() -> shows(options, options.getString(R.string.contentpayment_selectplan_prepacked_title)));
        // The pack's card: a tap on its name.
        View prepack = options.findViewById(R.id.prepackImage);
        while (prepack.findViewById(R.id.backgroundView) == null) prepack = (View) prepack.getParent();
        // Laying the windows out first gives the name a size and a place for the touch below.
        windows(options);
        co.drasalix.gallara.chat.Shown.touch(prepack.findViewById(R.id.planName));
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(co.drasalix.gallara.feature.bundle.PrepackActivity.class.getName(), next.getComponent().getClassName());

        Activity pack = open(co.drasalix.gallara.feature.bundle.PrepackActivity.class, next);
        waitUntil(() -> shows(pack, "Starter pack") && shows(pack, "Algebra basics") && shows(pack, "Reading and writing"));
        // On failure, the shown texts are printed as the message.
        assertTrue(texts(pack), shows(pack, "US$5"));
        tap(pack, pack.getString(R.string.contentpayment_bundle_checkoutCta));
        next = shadowOf(pack).getNextStartedActivity();
        assertEquals(co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity.class.getName(), next.getComponent().getClassName());
        // 13 is the prepack's collection id, the same id that the cart refuses in the next test.
        assertEquals(13, ((co.gallara.datamodel.model.transaction.student.CheckoutCollection) next.getParcelableExtra("DATA_PARCELABLE")).getId());
    }

    @Test
    public void aCollectionOfAnotherKindShowsTheCheckoutError() {
        Activity cart = open(co.drasalix.gallara.feature.bundle.BundleCartActivity.class,
                intent(co.drasalix.gallara.feature.bundle.BundleCartActivity.class).putExtra("CHECKOUT_COLLECTION_ID", 13));
        // Collection 13 is a prepack, so the bundle cart shows its error screen.
        waitUntil(() -> shows(cart, cart.getString(R.string.contentpayment_error_title)));

        Activity pack = open(co.drasalix.gallara.feature.bundle.PrepackActivity.class,
                intent(co.drasalix.gallara.feature.bundle.PrepackActivity.class).putExtra("CHECKOUT_COLLECTION_ID", 14));
        // Collection 14 is a bundle, so the prepack screen shows the error and none of the pack's
        // courses.
        waitUntil(() -> shows(pack, pack.getString(R.string.contentpayment_error_title)));
        assertFalse(shows(pack, "Algebra basics"));
    }

    @Test
    public void aLiveTopicPassListsTheLessonsItCovers() {
        Activity options = courseOptions("live_topic");
        // The available-episodes button lists the lessons the pass covers, each with its date.
        tap(options, options.getString(R.string.check_available_episodes));
        waitUntil(() -> shows(options, "Lesson 1: equations") && shows(options, "Lesson 2: graphs"));
        assertTrue(shows(options, "January 12, 2027"));
    }

    /** Scrolls a list to its last row, as a swipe would. */
    private static final class RecyclerViewScroll {
        static void toEnd(androidx.recyclerview.widget.RecyclerView list) {
            // The last row is at item count − 1; scrollToPosition does not animate, so the row can
            // be found once the looper runs.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
    }

    // Reading and tapping the screens.

    private static String lastTexts = "";

    /**
     * Each round idles the looper 100 ms of its clock and then sleeps 20 ms of real time, for 8
     * real seconds. On timeout, the message carries the texts read last.
     */
    private static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("not reached in time; showing: " + lastTexts);
    }

    /** Draws the screen as it shows (the activity's window laid out on a phone, then its dialogs) into target/<name>.png. */
    private static void screenshot(Activity activity, String name) throws java.io.IOException {
        // The first root is the activity's window; the dialogs follow in the order they were
        // shown.
        List<View> roots = windows(activity);
        View decor = roots.get(0);
        // The bitmap is the activity window's size, with a height of at least 1 because a bitmap
        // cannot be zero pixels high.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(decor.getWidth(), Math.max(decor.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        // Each window is drawn from the top-left corner onto one canvas, the dialogs over the
        // activity.
        for (View root : roots) root.draw(canvas);
        // The path is relative to the working directory; a write failure goes up to the test as an
        // IOException.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Every call measures and lays out the roots again, so sizes and places read after it match
     * the current content.
     */
    private static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        }
        // As the window manager lays out each window on the screen, by its window's size (a sheet places itself by that height).
        android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        for (View root : roots) {
            ViewGroup.LayoutParams window = root.getLayoutParams();
            // Each window is measured by its own layout size against the screen, as the window
            // manager would do it.
            root.measure(spec(window.width, screen.widthPixels), spec(window.height, screen.heightPixels));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        return roots;
    }

    /**
     * WRAP_CONTENT becomes at most the screen; MATCH_PARENT becomes exactly the screen, and a
     * fixed size exactly that size. A 1080-wide screen gives EXACTLY 1080 for MATCH_PARENT.
     */
    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(size == ViewGroup.LayoutParams.MATCH_PARENT ? screen : size, View.MeasureSpec.EXACTLY);
    }

    /**
     * Each call also saves the texts joined with " | ", which waitUntil and tap print when they
     * fail.
     */
    private static List<TextView> textViews(Activity activity) {
        List<TextView> found = new ArrayList<>();
        for (View root : windows(activity)) collect(root, found);
        StringBuilder all = new StringBuilder();
        for (TextView t : found) all.append(t.getText()).append(" | ");
        lastTexts = all.toString();
        return found;
    }

    /**
     * Reads the screen again only to refresh lastTexts, then returns it.
     */
    private static String texts(Activity activity) {
        textViews(activity);
        return lastTexts;
    }

    /**
     * The match is by substring, so "Monthly plan" is also found inside a longer text.
     */
    private static boolean shows(Activity activity, String text) {
        for (TextView t : textViews(activity)) {
            if (t.getText().toString().contains(text)) return true;
        }
        return false;
    }

    /**
     * Both the match and the returned text are trimmed, so padding around a price does not break
     * the prefix.
     */
    private static String textStartingWith(Activity activity, String prefix) {
        for (TextView t : textViews(activity)) {
            if (t.getText().toString().trim().startsWith(prefix)) return t.getText().toString().trim();
        }
        return null;
    }

    /** Taps where the text shows, as a finger would: the touch goes to whatever lies under it (the topmost window first). */
    private static void tap(Activity activity, String text) {
        // The screen is drawn (its frame done) before the finger comes down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> roots = windows(activity);
        // Dialogs come after the activity in windows, so walking backwards tries the topmost
        // window first, as a finger would.
        for (int r = roots.size() - 1; r >= 0; r--) {
            List<TextView> found = new ArrayList<>();
            collect(roots.get(r), found);
            for (TextView t : found) {
                // The text must equal the trimmed label exactly, unlike the substring match in
                // shows.
                if (t.getText().toString().trim().equals(text)) {
                    co.drasalix.gallara.chat.Shown.touch(t);
                    return;
                }
            }
        }
        // No window shows the exact text; the message lists what was shown.
        throw new AssertionError("no " + text + " in " + texts(activity));
    }

    private static void collect(View view, List<TextView> found) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) return;
        // Blank texts are left out, so spacer TextViews do not count as shown text.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found);
        }
    }
}
