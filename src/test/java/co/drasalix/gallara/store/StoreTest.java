package co.drasalix.gallara.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import app.config2.AppPrefs;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity;
import co.drasalix.gallara.feature.student.tokenpage.MyTokenActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store page lists plans and token packs; a plan tap opens its checkout, a group its plan chooser, the filter row its sheet. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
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

    /**
     * The list fills only after the store call returns, so the wait on a plan text makes sure taps
     * made right after it find the row.
     */
    static Activity openStore() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SingleFragmentActivity.class)
                .setAction("ACTION_VIEW_PURCHASE");
        Activity store = Shop.open(SingleFragmentActivity.class, intent);
        Shop.waitUntil(() -> Shop.shows(store, "Ask tutors up to 10 questions."));
        return store;
    }

    @Test
    public void tokenPlanTapOpensItsCheckout() {
        Activity store = openStore();
        // Shop.tap walks up from the text to its nearest clickable parent, here the plan's card.
        Shop.tap(store, "Ask tutors up to 10 questions.");

        Intent next = shadowOf(store).getNextStartedActivity();
        // The started activity is recorded at the click, so it can be read with no wait.
        assertEquals(PackageInfoSheetActivity.class.getName(), next.getComponent().getClassName());
        Activity sheet = Shop.open(PackageInfoSheetActivity.class, next);
        Shop.waitUntil(() -> Shop.textStartingWith(sheet, "Pay US$") != null);
        assertTrue(Shop.shows(sheet, "10 questions"));
        assertTrue(Shop.shows(sheet, sheet.getString(R.string.payment_method_cc)));
    }

    @Test
    public void groupOfTwoPlansOpensThePlanChooser() {
        Activity store = openStore();
        // "30" is a group's label; its chooser opens over the store activity itself, so the waits
        // keep reading the store.
        Shop.tap(store, "30");
        Shop.waitUntil(() -> Shop.shows(store, "Monthly plan") && Shop.shows(store, "US$9.99") && Shop.shows(store, "US$99.00"));

        // The chooser opens whole on the screen: a plan and Continue go on to its checkout.
        Shop.tap(store, "12-month subscription");
        // press also checks that Continue is drawn inside the screen, the "whole on the screen"
        // the comment above requires.
        Shop.press(store, R.id.continueBtn);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(PackageInfoSheetActivity.class.getName(), next.getComponent().getClassName());
        // 102 is the id of the 12-month plan chosen above, passed on as the sheet's
        // PARCELABLE_PACKAGE.
        assertEquals(102, next.<co.gallara.datamodel.model.transaction.student.Plan>getParcelableExtra("PARCELABLE_PACKAGE").getId());
    }

    @Test
    public void filterSheetReloadsTheStoreForTheChosenSubject() {
        Activity store = openStore();
        // The "All" filter label opens the sheet that lists the subjects.
        Shop.tap(store, store.getString(R.string.question_history_filter_all));
        Shop.waitUntil(() -> Shop.shows(store, "Maths"));
        Shop.tap(store, "Maths");
        // The choice is saved in AppPrefs as filter id 1, and the reloaded page no longer shows
        // Science.
        Shop.waitUntil(() -> AppPrefs.INSTANCE.getStoreSelectedFilterId() == 1 && !Shop.shows(store, "Science"));
        assertTrue(Shop.shows(store, "Maths"));
    }

    @Test
    public void tokenPacksOfAnotherSubjectShowClosed() {
        // A store of two token packs, other packs for Maths.
        backend.route("GET", "/api/v4/regions/{region_name}/store_page", (call, store) -> {
            // filter_id "1" stands for Maths, the filter chosen later in the test.
            boolean maths = "1".equals(call.param("filter_id"));
            JsonObject data = JsonParser.parseString("{\"sections\": [\"token_packs\"], \"bundle_banners\": [], \"tokens\": [],"
                    + " \"mini_classes\": [], \"subscription_groups\": [],"
                    + " \"live_groups\": {\"store_page_pictures\": [], \"plan_billing_cycle_groups\": []}, \"token_packs\": []}").getAsJsonObject();
            for (String title : maths ? new String[] {"Maths pack", "Maths exam pack"} : new String[] {"Starter pack", "Big pack"}) {
                JsonObject pack = new JsonObject();
                // Ids are the list size plus one, so both answers give ids 1 and 2, and the Maths
                // packs reuse the ids of Starter pack and Big pack.
                pack.addProperty("id", data.getAsJsonArray("token_packs").size() + 1);
                pack.addProperty("title", title);
                pack.addProperty("lowest_plan_price", 4.99);
                pack.add("plans", new JsonArray());
                pack.getAsJsonArray("plans").add(store.find("store_plans", "id", "201"));
                data.getAsJsonArray("token_packs").add(pack);
            }
            // A null Number is stored as JSON null, so the unfiltered answer reports no current
            // filter.
            data.addProperty("current_filter_id", maths ? 1 : null);
            data.add("available_filters", store.all("store_filters"));
            return BackendStandIn.ok(data);
        });
        Activity store = Shop.open(SingleFragmentActivity.class, new Intent(ApplicationProvider.getApplicationContext(), SingleFragmentActivity.class)
                .setAction("ACTION_VIEW_PURCHASE"));
        Shop.waitUntil(() -> Shop.shows(store, "Starter pack") && Shop.shows(store, "Big pack"));
        // The student opens the first pack to see its plans.
        Shop.tap(store, "Starter pack");
        String showLess = store.getString(R.string.common_showless);
        // The show-less label appears only while a pack is open, so it marks Starter pack as
        // expanded.
        Shop.waitUntil(() -> Shop.shows(store, showLess));

        Shop.tap(store, store.getString(R.string.question_history_filter_all));
        Shop.waitUntil(() -> Shop.shows(store, "Maths"));
        Shop.tap(store, "Maths");
        Shop.waitUntil(() -> Shop.shows(store, "Maths pack") && Shop.shows(store, "Maths exam pack"));
        // The Maths packs reuse the ids 1 and 2, yet none opens expanded; the open state of
        // Starter pack must not carry over to the pack that takes its id.
        assertFalse(Shop.shows(store, showLess));
    }

    @Test
    public void tokenPageThatCannotLoadRetriesWhenItsMessageIsTapped() {
        // The network is off when the asking page's token icon opens the question tokens.
        backend.shutdown();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyTokenActivity.class)
                .putExtra("TOKEN_PAGE_TARGET_TEACHING_METHOD", "qa");
        Activity tokens = Shop.open(MyTokenActivity.class, intent);
        String noInternet = tokens.getString(R.string.common_no_internet_msg);
        Shop.waitUntil(() -> Shop.shows(tokens, noInternet));

        // Back online, a tap on the message loads the tokens again.
        backend = BackendStandIn.start();
        backend.store().table("tokens").add(JsonParser.parseString("{\"id\": 1, \"user_id\": 1, \"title\": \"10 questions\", \"start_at\": \"2026-12-01 10:00:00 +0000\","
                + " \"remaining_quotas\": 7, \"teaching_method\": \"qa\", \"expire_at\": \"2027-06-01 10:00:00 +0000\"}").getAsJsonObject());
        // Tapping the no-internet message makes the token page load again.
        Shop.tap(tokens, noInternet);
        Shop.waitUntil(() -> Shop.shows(tokens, "10 questions"));
        assertFalse(Shop.shows(tokens, noInternet));
        // The total's row ends at its last text: no empty line stands between the total and the token's row.
        android.view.View fav = Shop.view(tokens, R.id.assignTutorRemainQuota);
        // The quota view's bottom must equal its parent's height less the bottom padding. With a
        // parent 120 high and 8 of padding, it must end at 112, with no blank line below it.
        assertEquals(((android.view.View) fav.getParent()).getHeight() - ((android.view.View) fav.getParent()).getPaddingBottom(), fav.getBottom());
    }
}
