/*
 * Drives the app's onboarding screens under Robolectric against a backend started fresh for each
 * test, and checks both what the screens show and what the backend's user store holds afterwards.
 * Each test either launches the app's start intent through AppHost or opens one screen directly
 * with open, then acts through small helpers (tap, type, tapListRow, tapGradeRow, signInWithEmail)
 * that mostly settle the host afterwards, so the next lookup sees the screen the action led to.
 * Every view lookup goes through host.current(), so helpers act on whatever activity is on top at
 * that moment. Saved data is read back from the users table by email through stored, and some
 * tests edit that store before acting. Two tests begin by running the whole email sign-up test and
 * continue from the screen it ends on.
 */
package co.drasalix.gallara.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.onboarding.forgotPassword.OnboardingForgotPasswordActivity;
import co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity;
import co.drasalix.gallara.feature.onboarding.regionSelection.SelectRegionActivity;
import co.drasalix.gallara.feature.onboarding.selnevia.SelneViaActivity;
import co.drasalix.gallara.feature.onboarding.signin.OnboardingSignInActivity;
import co.drasalix.gallara.feature.onboarding.signupemail.EmailSignUpActivity;
import co.drasalix.gallara.feature.onboarding.signupemail.EmailVerifyActivity;
import co.drasalix.gallara.feature.onboarding.signupphone.OnboardPhoneVerifyActivity;
import co.drasalix.gallara.start.AppHost;
import co.drasalix.gallara.view.GallaraTextfield;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The onboarding flows, from the app's start or their screen, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Checked against host.current().getClass().getName(), so the comparison is by class name and
     * needs no reference to the class itself.
     */
    private static final String STUDENT_MAIN = "co.drasalix.gallara.activity.MainActivity";
    /** Where the student main sends a new account first: its grade and school. */
    /** The terms a signed-in account has not accepted yet (SingleFragmentActivity's action). */
    private static final String TERMS = "ACTION_TERMS_AND_PRIVACY";
    /**
     * Compared, like STUDENT_MAIN, with the class name of the activity on top.
     */
    private static final String GRADE_AND_SCHOOL = "co.drasalix.gallara.feature.onboarding.selectGrade.OnboardingSelectSchoolActivity";

    /**
     * A new backend per test, so edits one test makes to its store (removed fields, cleared
     * tables) never reach another.
     */
    private BackendStandIn backend;
    /**
     * Holds the running activities; view and every helper built on it read host.current().
     */
    private AppHost host;

    @Before
    public void startBackend() {
        // Started before the host is built, so screens launched by the test can reach it from
        // their first request.
        backend = BackendStandIn.start();
        host = new AppHost();
    }

    @After
    public void stopBackend() {
        // Runs after every test, including a failing one, so each backend started in startBackend
        // is shut down.
        backend.shutdown();
    }

    /**
     * Returns null when the id is not in the current activity's hierarchy; the sign-up test relies
     * on this when it allows the toolbar to be absent.
     */
    private <T extends View> T view(int id) {
        return host.current().findViewById(id);
    }

    /** The colour the button draws its card in. */
    private static int cardColour(View button) {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // button must be of the class that declares cardPaint; otherwise the NoSuchFieldException
        // becomes an AssertionError and the test fails.
        try {
            java.lang.reflect.Field card = button.getClass().getDeclaredField("cardPaint");
            // cardPaint is read from outside its class, so access checks are turned off first.
            card.setAccessible(true);
            return ((android.graphics.Paint) card.get(button)).getColor();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void tap(int id) {
        // After the tap, settle lets the work the tap started run, which is why callers can read
        // host.current() at once and find the screen the tap led to.
        co.drasalix.gallara.course.Screen.scrollTap(view(id));
        host.settle();
    }

    /**
     * Sets the text on the textfield's inner EditText without settling; callers rely on a later
     * tap (which settles) to act on it.
     */
    private void type(int fieldId, String text) {
        ((GallaraTextfield) view(fieldId)).getEditText().setText(text);
    }

    private String text(int stringId) {
        // Resolves the resource through the application context, so the assertions compare against
        // the same text the screens show.
        return ApplicationProvider.getApplicationContext().getString(stringId);
    }

    private Activity open(Class<? extends Activity> screen, Intent extras) {
        // An explicit intent for the given activity; when extras is given, its extras are copied
        // onto this intent, and null adds none.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen);
        if (extras != null) intent.putExtras(extras);
        return host.launch(intent);
    }

    /** The texts of a view and the views inside it. */
    private static java.util.List<String> textsOf(View view) {
        // Collects depth-first: the view's own text first, then each child's texts in child order.
        // For a row holding a TextView reading " Central " and an ImageView, the result is
        // ["Central"], trimmed so that contains can match the exact name.
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(textsOf(group.getChildAt(i)));
        }
        return texts;
    }

    /** Scrolls the region list to the row that shows the country's name and taps it. */
    private void pickRegion(int countryName) {
        // The country's name is resolved from the string resource, so the row is found by the same
        // text the list shows.
        tapListRow(text(countryName));
    }

    /** Scrolls the list (R.id.recyclerView) to the row that shows the name and taps it. */
    private void tapListRow(String name) {
        // Only rows laid out on screen are children of the RecyclerView, so the loop scrolls one
        // position at a time and scans whatever is attached after each scroll.
        RecyclerView list = view(R.id.recyclerView);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Idles the main looper so the RecyclerView lays out the rows brought in by the scroll
            // before they are scanned.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // The first attached row whose texts include the name exactly is tapped, and the
                // method returns after settling.
                if (textsOf(row).contains(name)) {
                    co.drasalix.gallara.chat.Shown.tap(row);
                    host.settle();
                    return;
                }
            }
        }
        // Reached only after every adapter position was scrolled to without a matching row.
        throw new AssertionError("no row " + name);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // for the screenshot
    public void welcomePreviewsLiveClassesAndCoursesOfTheStandIn() throws java.io.IOException {
        // Launched with no link and no second argument, as from the launcher, which shows the
        // intro.
        Activity shown = host.launch(AppHost.launchIntent(null, null));
        assertEquals(OnboardingIntroActivity.class, shown.getClass());
        // Create account, its main action, is a coloured card its word reads on.
        TextView create = view(R.id.signUpStudent);
        // The card's backdrop must differ from white and its text must pass the readability check.
        assertTrue(co.drasalix.gallara.chat.Shown.backdrop(create) != android.graphics.Color.WHITE && co.drasalix.gallara.chat.Shown.readable(create));
        ViewPager2 pager = view(R.id.viewPager);
        // Three welcome pages: live classes, courses and asking.
        assertEquals(3, pager.getAdapter().getItemCount());
        // The first page stays five seconds, then the pager turns to the courses.
        assertEquals(0, pager.getCurrentItem());
        // Settles up to five times while the pager still shows page 0; the loop stops as soon as
        // the pager moves, and if it never moves the next assertion fails instead of the test
        // hanging.
        for (int i = 0; i < 5 && pager.getCurrentItem() == 0; i++) host.settle();
        assertEquals(1, pager.getCurrentItem());
        // The pages (live classes, courses, asking) are the welcome fragment's children.
        java.util.List<String> titles = new java.util.ArrayList<>();
        View coursePage = null;
        // Walks three levels of fragment managers: the activity's fragments, their child fragments
        // (the welcome fragment) and those children's fragments (the pages). Every page must have
        // a TextView with R.id.title.
        for (androidx.fragment.app.Fragment nav : ((androidx.fragment.app.FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment welcome : nav.getChildFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment page : welcome.getChildFragmentManager().getFragments()) {
                    String title = ((TextView) page.requireView().findViewById(R.id.title)).getText().toString();
                    titles.add(title);
                    // coursePage stays null when no page carries the courses title; the contains
                    // checks below run before it is used, so that case fails there.
                    if (title.equals(text(R.string.home_titile_courses))) coursePage = page.requireView();
                }
            }
        }
        assertTrue(titles.toString(), titles.contains(text(R.string.home_titile_start_learning)));
        assertTrue(titles.toString(), titles.contains(text(R.string.home_titile_courses)));
        // The course cards show the catalogue's pictures, loaded from the stand-in.
        RecyclerView cards = coursePage.findViewById(R.id.secondLoopRecyclerView);
        android.widget.ImageView card = cards.getChildAt(0).findViewById(R.id.card);
        // The card images load asynchronously, so the host is settled up to twenty times until the
        // card holds a bitmap; the assertion then reports whatever drawable it has.
        for (int i = 0; i < 20 && !(card.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) host.settle();
        assertTrue(String.valueOf(card.getDrawable()), card.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Written to target/welcome.png; the native graphics mode on this test is what lets the
        // screenshot hold real pixels.
        host.screenshot(new java.io.File("target/welcome.png"));
    }

    @Test
    public void signUpPicksARegionAndShowsItsSignUpChoices() {
        host.launch(AppHost.launchIntent(null, null));
        // From the intro, Create account leads to the region list.
        tap(R.id.signUpStudent);
        pickRegion(R.string.common_hk);
        tap(R.id.confirmBtn);
        assertEquals(View.VISIBLE, view(R.id.signUpEmail).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.signUpFb).getVisibility());
        // For the hk region the email and Facebook choices show and the phone choice is gone.
        assertEquals(View.GONE, view(R.id.signUpPhone).getVisibility());
    }

    @Test
    public void phoneCountryPickerReturnsTheCountry() {
        // Opened directly with the mode extra, the region screen acts as a picker that returns its
        // choice to the caller.
        Intent extras = new Intent().putExtra("SELECT_MODE", 3);
        Activity picker = open(SelectRegionActivity.class, extras);
        pickRegion(R.string.common_tw);
        tap(R.id.confirmBtn);
        // The picker sets RESULT_OK and puts the chosen country's code "tw" under
        // SELECTED_COUNTRY.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("tw", shadowOf(picker).getResultIntent().getStringExtra("SELECTED_COUNTRY"));
    }

    @Test
    public void emailSignUpSendsTheVerificationAndTheLinkSignsIn() {
        // REGION and IS_PARENT are the extras the sign-up screen reads; here a student in hk.
        Intent extras = new Intent().putExtra("REGION", "hk").putExtra("IS_PARENT", false);
        open(EmailSignUpActivity.class, extras);
        type(R.id.emailInput, "new@gallara.test");
        type(R.id.passwordInput, "pass1234");
        tap(R.id.nextBtn);
        // Kept so the lifecycle calls below can act on this exact activity after the user
        // "returns".
        Activity verify = host.current();
        assertEquals(EmailVerifyActivity.class, verify.getClass());
        // The verify screen names the address the mail went to.
        assertTrue(((TextView) view(R.id.desc)).getText().toString().contains("new@gallara.test"));

        // The user opens the email app, follows the email's link in a browser and comes back.
        tap(R.id.openEmailApp);
        // The link the backend recorded for the new account; the test follows it as the user would
        // from the mail.
        String link = stored("new@gallara.test", "verification_link");
        // Try-with-resources closes the response; a 200 means the backend accepted the
        // verification.
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(link).build()).execute()) {
            assertEquals(200, page.code());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Pause, stop, restart, start and resume, in that order, reproduce the user leaving the
        // app for the browser and coming back; the terms page showing afterwards means the screen
        // acted on the completed verification in this cycle.
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(verify);
        system.callActivityOnStop(verify);
        system.callActivityOnRestart(verify);
        system.callActivityOnStart(verify);
        system.callActivityOnResume(verify);
        host.settle();
        // The student main asks for its grade and school, then for the terms, which show on top.
        assertEquals(TERMS, host.current().getIntent().getAction());
        // One bar with one back arrow: the terms' own, no toolbar of the activity above it.
        View bar = view(R.id.toolbar);
        // The bar may be absent altogether (view returns null) or present but hidden; either way
        // only the terms' own back arrow shows.
        assertTrue(view(R.id.back).isShown() && (bar == null || !bar.isShown()));
        // Ticks the terms box, then confirms; only then does the grade-and-school screen come to
        // the top.
        tap(R.id.termsClickArea);
        tap(R.id.button);
        assertEquals(GRADE_AND_SCHOOL, host.current().getClass().getName());
    }

    /** Taps the school type or grade row that shows the name (the grade pickers' list_layout). */
    private void tapGradeRow(String name) {
        // Only direct children of list_layout are scanned, unlike tapListRow's scrolling search.
        android.view.ViewGroup rows = view(R.id.list_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows that are hidden or fully transparent are skipped, so a row fading out or not
            // shown is never tapped even when its text matches.
            if (row.isShown() && row.getAlpha() > 0 && textsOf(row).contains(name)) {
                co.drasalix.gallara.chat.Shown.tap(row);
                host.settle();
                return;
            }
        }
        // The message lists every text found under list_layout, to show which rows were on offer.
        throw new AssertionError("no row " + name + " in " + textsOf(rows));
    }

    private String stored(String email, String field) {
        // Finds the users row by email and reads one field from it.
        com.google.gson.JsonElement value = backend.store().find("users", "email", email).get(field);
        // An absent field gives null, which aSchoolTypeWithGradesAsksForOneFirst asserts; a number
        // or boolean comes back as its string, such as "true".
        return value == null ? null : value.getAsString();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // for Done's card
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void newAccountSetsItsSchoolTypeAndGrade() {
        // Runs the whole email sign-up first, which ends on the grade-and-school screen.
        emailSignUpSendsTheVerificationAndTheLinkSignsIn();
        tapGradeRow("Secondary");
        // A school type first, then one of its grades.
        tapGradeRow("Secondary 2");
        // Done is a main button: a coloured card as tall as the others, its word centred and readable.
        TextView done = view(R.id.complete_button);
        // The height floor is 48 dp in pixels: at a density of 2.0 the button must be at least 96
        // pixels tall. The fixed screen qualifiers on this test keep the layout the same on every
        // run.
        assertTrue(done.getHeight() >= 48 * done.getResources().getDisplayMetrics().density && done.getGravity() == android.view.Gravity.CENTER
                && co.drasalix.gallara.chat.Shown.backdrop(done) != android.graphics.Color.WHITE && co.drasalix.gallara.chat.Shown.readable(done));
        tap(R.id.complete_button);
        // The grade's id as the backend stores it after Done.
        assertEquals("22", stored("new@gallara.test", "grade_level_id"));
        // Back on the student main, which opens its home.
        assertEquals(STUDENT_MAIN, host.current().getClass().getName());
        // The student home greets the new account with this text once it opens.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Hi new"));
    }

    @Test
    public void anAccountThatHasNotAcceptedTheTermsAcceptsThemOnceTicked() {
        // Removing the field makes the account one that has not accepted the terms, so signing in
        // stops at the terms page.
        backend.store().find("users", "email", "student@gallara.test").remove("terms_of_service");
        signInWithEmail("student@gallara.test", "secret123");
        assertEquals(TERMS, host.current().getIntent().getAction());
        // Confirm stays disabled until the terms box is ticked.
        assertFalse(view(R.id.button).isEnabled());
        tap(R.id.termsClickArea);
        assertTrue(view(R.id.button).isEnabled());
        // Once ticked, Confirm's word shows on its card (not white on white).
        assertNotEquals(cardColour(view(R.id.button)), ((TextView) view(R.id.button)).getCurrentTextColor());
        tap(R.id.button);
        assertEquals(STUDENT_MAIN, host.current().getClass().getName());
        // Accepting writes terms_of_service back as true.
        assertEquals("true", stored("student@gallara.test", "terms_of_service"));
    }

    @Test
    public void theGraphsRoleAndTermsPagesOpenWhenNavigatedTo() {
        Activity intro = host.launch(AppHost.launchIntent(null, null));
        // The test drives the intro's navigation graph directly to reach pages the start flow
        // would reach.
        androidx.navigation.NavController graph = androidx.navigation.Navigation.findNavController(intro, R.id.nav_host_fragment);
        graph.navigate(R.id.selectParent);
        host.settle();
        // Choosing the parent role moves the graph on to region selection.
        tap(R.id.parentGroup);
        assertEquals(R.id.selectRegion, graph.getCurrentDestination().getId());
        graph.navigate(R.id.termsAndPrivacy);
        host.settle();
        assertFalse(view(R.id.button).isEnabled());
        tap(R.id.termsClickArea);
        assertTrue(view(R.id.button).isEnabled());
        // Accepting the terms moves the graph to the sign-up choices.
        tap(R.id.button);
        assertEquals(R.id.signUpChoice, graph.getCurrentDestination().getId());
    }

    @Test
    public void aSchoolTypeWithGradesAsksForOneFirst() {
        emailSignUpSendsTheVerificationAndTheLinkSignsIn();
        tapGradeRow("Secondary");
        // A school type with grades: Done without a grade keeps the screen and saves nothing.
        tap(R.id.complete_button);
        assertEquals(GRADE_AND_SCHOOL, host.current().getClass().getName());
        // No grade_level_id yet, since the type alone is incomplete.
        assertNull(stored("new@gallara.test", "grade_level_id"));
        // Back to the school types: one without grades is complete at once.
        tap(R.id.back_arrow);
        // A school type without grades, which completes with Done alone and saves its id.
        tapGradeRow("University");
        tap(R.id.complete_button);
        assertEquals(STUDENT_MAIN, host.current().getClass().getName());
        assertEquals("31", stored("new@gallara.test", "grade_level_id"));
    }

    @Test
    public void editProfilePicksTheSchoolByDistrict() {
        signInWithEmail("student@gallara.test", "secret123");
        open(co.drasalix.gallara.activity.EditProfileActivity.class, null);
        // The school row opens the profile completion screen with its district list.
        tap(R.id.layoutSchool);
        assertEquals(co.drasalix.gallara.feature.profile.CompleteProfileActivity.class, host.current().getClass());
        // A district first, then one of its schools; picking the school returns to the edit
        // screen.
        tapListRow("Central");
        tapListRow("Peak College");
        assertEquals(co.drasalix.gallara.activity.EditProfileActivity.class, host.current().getClass());
        // The chosen school's id as stored by the backend.
        assertEquals("2", stored("student@gallara.test", "school_id"));
    }

    @Test
    public void editProfileSetsTheGrade() {
        signInWithEmail("student@gallara.test", "secret123");
        open(co.drasalix.gallara.activity.EditProfileActivity.class, null);
        tap(R.id.layoutGrade);
        assertEquals(co.drasalix.gallara.feature.profile.CompleteProfileActivity.class, host.current().getClass());
        // A school type, then one of its grades, then Next to save.
        tapGradeRow("Primary");
        tapGradeRow("Primary 2");
        tap(R.id.next);
        assertEquals(co.drasalix.gallara.activity.EditProfileActivity.class, host.current().getClass());
        assertEquals("12", stored("student@gallara.test", "grade_level_id"));
    }

    @Test
    public void completeProfileSavesTheRoleNameAvatarAndSubjects() {
        signInWithEmail("student@gallara.test", "secret123");
        // The screen walks these columns in the array's order: role, first name, avatar, subjects,
        // each ended with Next.
        app.ui3.ProfileColumn[] columns = {app.ui3.ProfileColumn.PARENT_ROLE, app.ui3.ProfileColumn.FIRST_NAME,
                app.ui3.ProfileColumn.AVATAR, app.ui3.ProfileColumn.SUBJECTS};
        // The cast selects the Serializable overload of putExtra for the array.
        open(co.drasalix.gallara.feature.profile.CompleteProfileActivity.class,
                new Intent().putExtra("KEY_PROFILE_COLUMNS", (java.io.Serializable) columns));
        tap(R.id.parentGroup);
        tap(R.id.next);
        ((EditText) view(R.id.editor)).setText("Mei");
        // Settles after the direct setText so the change takes effect before Next is tapped.
        host.settle();
        tap(R.id.next);
        tap(R.id.useDefaultAvatarButton);
        // The default-avatar choice opens a dialog; its list is the first shown dialog's
        // recyclerView.
        RecyclerView avatars = AppHost.shownDialogs().get(0).findViewById(R.id.recyclerView);
        // Taps the avatar of the second row in that dialog's list.
        co.drasalix.gallara.chat.Shown.tap(avatars.getChildAt(1).findViewById(R.id.avatar));
        host.settle();
        tap(R.id.next);
        tapListRow("Physics");
        tap(R.id.next);
        assertEquals(STUDENT_MAIN, host.current().getClass().getName());
        assertEquals("true", stored("student@gallara.test", "is_parent"));
        assertEquals("Mei", stored("student@gallara.test", "first_name"));
        // Only its presence is checked; the stored value depends on the chosen avatar.
        assertNotNull(stored("student@gallara.test", "profile_pic"));
        // The subjects are stored as a JSON array, compared here by its JSON text.
        assertEquals("[3]", backend.store().find("users", "email", "student@gallara.test").get("interesting_subject_category_ids").toString());
    }

    @Test
    public void aSchoolNotInTheListIsTypedInAndSaved() {
        signInWithEmail("student@gallara.test", "secret123");
        open(co.drasalix.gallara.activity.SelectSchoolActivity.class, null);
        // The school list opens on its districts.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Central"));
        // The district's schools, and below them the row for a school not in the list.
        tapListRow("Central");
        // A district's school list ends with a row for a school not in the list.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(text(R.string.profile_school_other)));
        tap(R.id.layoutOther);
        Activity input = host.current();
        assertEquals(co.drasalix.gallara.feature.schoolinput.SchoolInputActivity.class, input.getClass());
        ((EditText) view(R.id.editText)).setText("Gallara Night School");
        host.settle();
        // Save is a menu item, so it is clicked through the activity's shadow rather than tapped.
        shadowOf(input).clickMenuItem(R.id.action_save);
        host.settle();
        // Saving finishes the input screen with RESULT_OK after the backend has stored the typed
        // name.
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("Gallara Night School", stored("student@gallara.test", "school_name"));
    }

    @Test
    public void noDistrictsStopsTheSchoolListsSpinner() {
        // With the districts table emptied before sign-in, the school list receives no districts
        // at all.
        backend.store().table("districts").clear();
        signInWithEmail("student@gallara.test", "secret123");
        open(co.drasalix.gallara.activity.SelectSchoolActivity.class, null);
        // The spinner must be hidden even though nothing was loaded.
        assertFalse(view(R.id.progressBar).isShown());
    }

    /** Settles until the condition holds: a debounced check runs on a timer of real time. */
    private void settleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 50 rounds of a 100 ms real sleep and a settle, so about five seconds before the
        // final assertion fails.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            host.settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void editProfileSavesAUsernameNoOtherAccountHas() throws Exception {
        signInWithEmail("student@gallara.test", "secret123");
        open(co.drasalix.gallara.activity.EditProfileActivity.class, null);
        tap(R.id.layoutUsername);
        // The error of the username field is read from its TextInputLayout.
        com.google.android.material.textfield.TextInputLayout field = view(R.id.textInputLayout);
        ((EditText) view(R.id.editor)).setText("Tutor Chan");
        // Another account in the store already has this username, so the check shows the taken
        // error.
        settleUntil(() -> "This username is already taken.".equals(String.valueOf(field.getError())));
        // A taken username keeps Next disabled.
        assertFalse(view(R.id.next).isEnabled());
        ((EditText) view(R.id.editor)).setText("student2");
        // A free username enables Next once the debounced check has run.
        settleUntil(() -> view(R.id.next).isEnabled());
        tap(R.id.next);
        assertEquals(co.drasalix.gallara.activity.EditProfileActivity.class, host.current().getClass());
        // Saving writes the new username to the signed-in account.
        assertEquals("student2", stored("student@gallara.test", "username"));
    }

    /** From the start: sign up as a student in the region, to its sign-up choices. */
    private void signUpChoicesOf(int region) {
        // Same start as signUpPicksARegionAndShowsItsSignUpChoices, for any region.
        host.launch(AppHost.launchIntent(null, null));
        tap(R.id.signUpStudent);
        pickRegion(region);
        tap(R.id.confirmBtn);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // for the screenshot
    public void signUpWithATakenAddressOffersToLogInWithIt() {
        signUpChoicesOf(R.string.common_hk);
        tap(R.id.signUpEmail);
        assertEquals(EmailSignUpActivity.class, host.current().getClass());
        type(R.id.emailInput, "student@gallara.test");
        type(R.id.passwordInput, "pass1234");
        // The address belongs to an existing account, so Next shows the taken dialog instead of
        // moving on.
        tap(R.id.nextBtn);
        java.util.List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains(text(R.string.signup_email_taken_title)));
        assertTrue(texts.toString(), texts.contains("This email is already registered. Log in with your email and password."));
        assertTrue(texts.toString(), texts.contains(text(R.string.onboarding_registered_login_email)));
        assertTrue(texts.toString(), texts.contains(text(R.string.common_not_now)));
        // The taken dialog offers only the email log-in, not Facebook.
        assertFalse(texts.toString(), texts.contains(text(R.string.account_continue_facebook)));
        try {
            // Written to target/taken-address.png; the native graphics mode on this test makes it
            // hold real pixels.
            host.screenshot(new java.io.File("target/taken-address.png"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Its email button leads to the sign-in.
        View logIn = co.drasalix.gallara.chat.Shown.find(AppHost.shownDialogs().get(0).getWindow().getDecorView(), text(R.string.onboarding_registered_login_email));
        // A zero size would mean the button is laid out but not visible.
        assertTrue(logIn.getWidth() > 0 && logIn.getHeight() > 0);
        // It and the page's Next are main actions: coloured cards their words read on.
        View next = host.current().findViewById(R.id.nextBtn);
        assertTrue(co.drasalix.gallara.chat.Shown.backdrop(logIn) != android.graphics.Color.WHITE && co.drasalix.gallara.chat.Shown.readable((android.widget.TextView) logIn)
                && co.drasalix.gallara.chat.Shown.backdrop(next) != android.graphics.Color.WHITE && co.drasalix.gallara.chat.Shown.readable((android.widget.TextView) next));
        co.drasalix.gallara.chat.Shown.tap(logIn);
        host.settle();
        assertEquals(OnboardingSignInActivity.class, host.current().getClass());
        // Tapping it closes the dialog and opens the sign-in screen.
        assertTrue(AppHost.shownDialogs().isEmpty());
    }

    @Test
    public void kakaoSignUpMakesTheAccountOfTheKakaoUser() {
        signUpChoicesOf(R.string.common_kr);
        // In the kr region the Kakao choice signs up directly and lands on the terms page.
        tap(R.id.signUpKakao);
        assertEquals(TERMS, host.current().getIntent().getAction());
        // The backend records the Kakao user's account under provider_uid "1001".
        com.google.gson.JsonObject account = backend.store().find("users", "provider_uid", "1001");
        assertEquals("kakao", account.get("login_type").getAsString());
        // For the kr region the stored country_code is "82".
        assertEquals("82", account.get("country_code").getAsString());
    }

    @Test
    public void facebookSignUpOpensFacebooksLoginAndBackingOutLeavesTheChoices() {
        signUpChoicesOf(R.string.common_hk);
        Activity intro = host.current();
        // Facebook's login runs as on a device without the Facebook app (its web page), started for
        // the intro's result.
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // With activity checking on, Robolectric refuses to start activities the app cannot
        // resolve, so the Facebook login must really be declared.
        shadowOf(app).checkActivities(true);
        // The Facebook login checks for network permission before showing its web page.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        tap(R.id.signUpFb);
        assertEquals(com.facebook.FacebookActivity.class, host.current().getClass());
        android.app.Dialog page = AppHost.shownDialogs().get(0);
        // Without the Facebook app, its login appears as a WebDialog.
        assertEquals(com.facebook.internal.WebDialog.class, page.getClass());
        // The page needs Facebook's service: the user backs out of it.
        page.onBackPressed();
        host.settle();
        // The intro is back on top with its choices still shown.
        assertEquals(intro, host.current());
        assertEquals(View.VISIBLE, view(R.id.signUpFb).getVisibility());
        assertTrue(AppHost.shownDialogs().isEmpty());
        // No account with a provider_uid was made, so the cancelled login created nothing.
        assertTrue(backend.store().table("users").stream().noneMatch(u -> u.has("provider_uid")));
    }

    @Test
    public void nowTvSignInOpensItsPageAndTheOauthLinkSignsIn() throws java.io.IOException {
        open(OnboardingSignInActivity.class, null);
        // The now_tv choice opens the in-app browser on the backend's authorize page.
        tap(R.id.nowTV);
        assertEquals(co.drasalix.gallara.feature.inappbrowser.NowTVInAppBrowserActivity.class, host.current().getClass());
        android.webkit.WebView web = view(R.id.in_app_browser);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(backend.url() + "oauth/now_tv/authorize?"));
        // The page, fetched as the WebView does, sends the browser on to the app's oauth link with its code;
        // the WebView hands that link to the app's client, which opens it in the app (the chooser's one choice).
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(page).openConnection();
        // Redirects are turned off so the Location header can be read; getHeaderField sends the
        // request.
        get.setInstanceFollowRedirects(false);
        String link = get.getHeaderField("Location");
        assertTrue(link, link.startsWith("gallara://oauth/now_tv?code="));
        // True means the app's WebView client takes the link over instead of loading it in the
        // WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        // The app starts a chooser; the intent it offers sits under EXTRA_INTENT, and its data is
        // the oauth link.
        Intent chosen = shadowOf(host.current()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Relaunching the app with that link is how the link reaches it, as if opened from
        // outside.
        host.launch(AppHost.launchIntent(chosen.getDataString(), null));
        assertEquals(TERMS, host.current().getIntent().getAction());
        String code = android.net.Uri.parse(link).getQueryParameter("code");
        // The account is stored under the code from the link as its provider_uid, with login_type
        // now_tv.
        assertEquals("now_tv", backend.store().find("users", "provider_uid", code).get("login_type").getAsString());
    }

    private void signInWithEmail(String account, String password) {
        open(OnboardingSignInActivity.class, null);
        ((ViewPager2) view(R.id.viewPager)).setCurrentItem(1, false);
        host.settle();
        type(R.id.emailOrUsername, account);
        type(R.id.passwordInput, password);
        // Nothing is asserted here; each caller checks where the sign-in led.
        tap(R.id.login);
    }

    @Test
    public void emailSignInLandsOnTheStudentMain() {
        signInWithEmail("student@gallara.test", "secret123");
        assertEquals(STUDENT_MAIN, host.current().getClass().getName());
    }

    /** Landing clears the task: back from the student main does not return to the login screen. */
    @Test
    public void signInLeavesNoLoginScreenBehindTheStudentMain() {
        signInWithEmail("student@gallara.test", "secret123");
        assertEquals(STUDENT_MAIN, host.current().getClass().getName());
        // Finishing the student main shows what lies under it; after landing, the sign-in screen
        // must not be there.
        host.current().finish();
        assertNotEquals(OnboardingSignInActivity.class, host.current().getClass());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        signInWithEmail("student@gallara.test", "wrongpass1");
        // A wrong password keeps the sign-in screen and shows the login error title and text.
        assertEquals(OnboardingSignInActivity.class, host.current().getClass());
        assertTrue(host.visibleTexts().contains(text(R.string.login_promp_error_title)));
        assertTrue(host.visibleTexts().contains(text(R.string.login_promp_error_desc)));
    }

    @Test
    public void shortPasswordIsRefusedBeforeSending() {
        signInWithEmail("student@gallara.test", "short");
        assertEquals(OnboardingSignInActivity.class, host.current().getClass());
        // A short password shows its error on the screen itself, and no dialog appears.
        assertTrue(host.visibleTexts().contains(text(R.string.change_password_fail_short)));
        assertTrue(AppHost.shownDialogs().isEmpty());
    }

    private void resetPassword(String email) {
        open(OnboardingForgotPasswordActivity.class, null);
        ((ViewPager) view(R.id.viewPager)).setCurrentItem(1, false);
        host.settle();
        ((EditText) host.current().findViewById(R.id.editText)).setText(email);
        host.settle();
        tap(R.id.send);
    }

    @Test
    public void forgotPasswordSendsTheResetEmail() {
        resetPassword("student@gallara.test");
        // The confirmation is a toast; its texts are read from the toast's view.
        assertTrue(textsOf(ShadowToast.getLatestToast().getView()).contains(text(R.string.forgotpw_promp_emailsent)));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // for Send's card
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void forgotPasswordShowsItsTabsFieldAndSend() throws Exception {
        open(OnboardingForgotPasswordActivity.class, null);
        View window = host.current().getWindow().getDecorView();
        // The phone tab's word lies wholly on the screen, in from its edge as the title's word.
        TextView phone = (TextView) co.drasalix.gallara.chat.Shown.find(window, text(R.string.login_opening_phonenum));
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect is false when the word is fully clipped, an equal width means no
        // horizontal clipping, no ellipsis on its first line means it is shown whole, and its left
        // edge must not sit closer to the screen's edge than the title's padding.
        assertTrue(phone.getGlobalVisibleRect(shown) && shown.width() == phone.getWidth() && phone.getLayout().getEllipsisCount(0) == 0
                && shown.left >= view(R.id.titleView).getPaddingLeft());
        // The email tab is tapped through the parent of its word.
        co.drasalix.gallara.chat.Shown.tap((View) co.drasalix.gallara.chat.Shown.find(window, text(R.string.login_opening_email)).getParent());
        host.settle();
        EditText field = view(R.id.editText);
        field.setText("student@gallara.test");
        // Send is enabled only once the field's content is accepted.
        settleUntil(() -> view(R.id.send).isEnabled());
        // The clear icon lies in the field's row; Send is a card its word reads on.
        android.graphics.Rect row = new android.graphics.Rect();
        field.getGlobalVisibleRect(row);
        view(R.id.cancel).getGlobalVisibleRect(shown);
        // The clear icon's shown rectangle must lie within the field's.
        assertTrue(view(R.id.cancel).isShown() && row.contains(shown));
        TextView send = view(R.id.send);
        assertTrue(co.drasalix.gallara.chat.Shown.backdrop(send) != android.graphics.Color.WHITE && co.drasalix.gallara.chat.Shown.readable(send));
        // Saved under the name forgot-password; the native graphics mode on this test draws Send's
        // card.
        co.drasalix.gallara.chat.Shown.screenshot(host, "forgot-password");
    }

    @Test
    public void forgotPasswordForAnUnknownEmailShowsNoAccount() {
        resetPassword("nobody@gallara.test");
        // An unknown address shows the no-account title instead of the sent confirmation.
        assertTrue(host.visibleTexts().contains(text(R.string.forgotpw_promp_noaccount_title)));
        assertFalse(host.visibleTexts().contains(text(R.string.forgotpw_promp_emailsent)));
    }

    @Test
    public void demoSessionsOpenWhenStarted() {
        Activity shown = open(SelneViaActivity.class, null);
        // The demo sessions screen opens directly, with no extras.
        assertEquals(SelneViaActivity.class, shown.getClass());
    }
}
