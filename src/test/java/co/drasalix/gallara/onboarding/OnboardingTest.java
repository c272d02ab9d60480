package co.drasalix.gallara.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import co.drasalix.gallara.feature.onboarding.signupemail.TransparentEmailVerifyActivity;
import co.drasalix.gallara.feature.onboarding.signupphone.OnboardPhoneVerifyActivity;
import co.drasalix.gallara.start.AppHost;
import co.drasalix.gallara.view.GallaraTextfield;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The onboarding jobs, from the app's start or their screen, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private static final String STUDENT_MAIN = "co.drasalix.gallara.activity.MainActivity";
    /** Where the student main sends a new account first: its grade and school. */
    private static final String GRADE_AND_SCHOOL = "co.drasalix.gallara.feature.onboarding.selectGrade.OnboardingSelectSchoolActivity";

    private BackendStandIn backend;
    private AppHost host;

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
        host = new AppHost();
    }

    @After
    public void stopBackend() {
        backend.shutdown();
    }

    private <T extends View> T view(int id) {
        return host.current().findViewById(id);
    }

    private void tap(int id) {
        view(id).performClick();
        host.settle();
    }

    private void type(int fieldId, String text) {
        ((GallaraTextfield) view(fieldId)).getEditText().setText(text);
    }

    private String text(int stringId) {
        return ApplicationProvider.getApplicationContext().getString(stringId);
    }

    private Activity open(Class<? extends Activity> screen, Intent extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen);
        if (extras != null) intent.putExtras(extras);
        return host.launch(intent);
    }

    /** The texts of a view and the views inside it. */
    private static java.util.List<String> textsOf(View view) {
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
        RecyclerView list = view(R.id.recyclerView);
        String name = text(countryName);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (textsOf(row).contains(name)) {
                    row.performClick();
                    host.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no region row " + name);
    }

    @Test
    public void welcomePreviewsLiveClassesAndCoursesOfTheStandIn() {
        Activity shown = host.launch(AppHost.launchIntent(null, null));
        assertEquals(OnboardingIntroActivity.class, shown.getClass());
        ViewPager2 pager = view(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // The pages (live classes, courses, asking) are the welcome fragment's children.
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment nav : ((androidx.fragment.app.FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment welcome : nav.getChildFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment page : welcome.getChildFragmentManager().getFragments()) {
                    titles.add(((TextView) page.requireView().findViewById(R.id.title)).getText().toString());
                }
            }
        }
        assertTrue(titles.toString(), titles.contains(text(R.string.home_titile_start_learning)));
        assertTrue(titles.toString(), titles.contains(text(R.string.home_titile_courses)));
    }

    @Test
    public void signUpPicksARegionAndShowsItsSignUpChoices() {
        host.launch(AppHost.launchIntent(null, null));
        tap(R.id.signUpStudent);
        pickRegion(R.string.common_hk);
        tap(R.id.confirmBtn);
        assertEquals(View.VISIBLE, view(R.id.signUpEmail).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.signUpFb).getVisibility());
        assertEquals(View.GONE, view(R.id.signUpPhone).getVisibility());
    }

    @Test
    public void phoneCountryPickerReturnsTheCountry() {
        Intent extras = new Intent().putExtra("SELECT_MODE", 3);
        Activity picker = open(SelectRegionActivity.class, extras);
        pickRegion(R.string.common_tw);
        tap(R.id.confirmBtn);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("tw", shadowOf(picker).getResultIntent().getStringExtra("SELECTED_COUNTRY"));
    }

    @Test
    public void emailSignUpSendsTheVerificationAndTheLinkSignsIn() {
        Intent extras = new Intent().putExtra("REGION", "hk").putExtra("IS_PARENT", false);
        open(EmailSignUpActivity.class, extras);
        type(R.id.emailInput, "new@gallara.test");
        type(R.id.passwordInput, "pass1234");
        tap(R.id.nextBtn);
        assertEquals(EmailVerifyActivity.class, host.current().getClass());
        assertTrue(((TextView) view(R.id.desc)).getText().toString().contains("new@gallara.test"));

        open(TransparentEmailVerifyActivity.class, null);
        assertEquals(GRADE_AND_SCHOOL, host.current().getClass().getName());
    }

    @Test
    public void phoneSignUpVerifiesTheSmsCode() {
        host.launch(AppHost.launchIntent(null, null));
        tap(R.id.signUpStudent);
        pickRegion(R.string.common_kr);
        tap(R.id.confirmBtn);
        type(R.id.phone, "01012345678");
        type(R.id.password, "pass1234");
        tap(R.id.signUpPhone);
        assertEquals(OnboardPhoneVerifyActivity.class, host.current().getClass());
        ((EditText) view(R.id.pinEditText)).setText("1234");
        tap(R.id.verifyButton);
        assertEquals(GRADE_AND_SCHOOL, host.current().getClass().getName());
    }

    private void signInWithEmail(String account, String password) {
        open(OnboardingSignInActivity.class, null);
        ((ViewPager2) view(R.id.viewPager)).setCurrentItem(1, false);
        host.settle();
        type(R.id.emailOrUsername, account);
        type(R.id.passwordInput, password);
        tap(R.id.login);
    }

    @Test
    public void emailSignInLandsOnTheStudentMain() {
        signInWithEmail("student@gallara.test", "secret123");
        assertEquals(STUDENT_MAIN, host.current().getClass().getName());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        signInWithEmail("student@gallara.test", "wrongpass1");
        assertEquals(OnboardingSignInActivity.class, host.current().getClass());
        assertTrue(host.visibleTexts().contains(text(R.string.login_promp_error_title)));
        assertTrue(host.visibleTexts().contains(text(R.string.login_promp_error_desc)));
    }

    @Test
    public void shortPasswordIsRefusedBeforeSending() {
        signInWithEmail("student@gallara.test", "short");
        assertEquals(OnboardingSignInActivity.class, host.current().getClass());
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
        assertTrue(textsOf(ShadowToast.getLatestToast().getView()).contains(text(R.string.forgotpw_promp_emailsent)));
    }

    @Test
    public void forgotPasswordForAnUnknownEmailShowsNoAccount() {
        resetPassword("nobody@gallara.test");
        assertTrue(host.visibleTexts().contains(text(R.string.forgotpw_promp_noaccount_title)));
        assertFalse(host.visibleTexts().contains(text(R.string.forgotpw_promp_emailsent)));
    }

    @Test
    public void demoSessionsOpenWhenStarted() {
        Activity shown = open(SelneViaActivity.class, null);
        assertEquals(SelneViaActivity.class, shown.getClass());
    }
}
