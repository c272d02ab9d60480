package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.activity.UnapprovedTutorActivity;
import co.drasalix.gallara.feature.profile.CompleteProfileActivity;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorChooseSubjectActivity;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorEditProfileActivity;
import co.drasalix.gallara.main.tutor.TutorMainActivity;
import co.drasalix.gallara.start.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutor's profile from the dashboard, the subjects rule, and an applicant's waiting screen and form. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    private BackendStandIn backend;
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /** The avatar is drawn as on a device (native graphics: Picasso decodes only a real image file). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theDashboardOpensTheTutorsProfile() {
        Tutor.signIn();
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        // The greeting can take several settles to appear, so Tutor.until polls for it instead of
        // settling once.
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.profile_button));
        Tutor.until(host, () -> host.visibleTexts().contains("Hi Tutor Chan"));
        // The avatar (the tutor's default picture, loaded through Picasso) is what the tutor taps.
        co.drasalix.gallara.chat.Shown.touch(main.findViewById(R.id.profilePic));
        // The screen type, the school and the email must all be shown; if they never are, until
        // throws with the visible texts.
        Tutor.until(host, () -> host.current() instanceof TutorEditProfileActivity
                && host.visibleTexts().contains("Harbour University") && host.visibleTexts().contains("tutor@gallara.test"));
    }

    @Test
    public void nextKeepsTheSavedAvatarAndClosesTheStep() {
        Tutor.signIn();
        // Screens holds its own AppHost, separate from the field host, and top() reports the
        // activity in front after each settle.
        Screens screens = new Screens();
        Activity profile = screens.start(new Intent(ApplicationProvider.getApplicationContext(), TutorEditProfileActivity.class));
        co.drasalix.gallara.course.Screen.scrollTap(profile.findViewById(R.id.layoutAvatar));
        screens.settle();
        Activity avatar = screens.top();
        assertTrue(avatar instanceof CompleteProfileActivity);
        // The saved picture shows, so Next is offered without picking a new one.
        co.drasalix.gallara.chat.Shown.tap(avatar.findViewById(R.id.next));
        screens.settle();
        // Next must finish the avatar step and bring the same profile instance back to the front;
        // the reference comparison proves it was not recreated.
        assertTrue(avatar.isFinishing());
        assertTrue(screens.top() == profile);
    }

    @Test
    public void subjectsCannotBeSavedWhenNoneIsLeft() {
        Tutor.signIn();
        Activity choose = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorChooseSubjectActivity.class));
        Tutor.tap(choose, "Mathematics");
        Tutor.tap(choose, "Physics");

        // Save lives in the toolbar's menu, which is read once here and checked again after the
        // third tap.
        Menu menu = ((Toolbar) choose.findViewById(R.id.toolbar)).getMenu();
        // The assertions expect these two taps to leave save disabled and a third tap on Physics
        // to enable it again, so a tap on a subject toggles it.
        assertFalse(menu.findItem(R.id.action_save).isEnabled());
        Tutor.tap(choose, "Physics");
        assertTrue(menu.findItem(R.id.action_save).isEnabled());
    }

    @Test
    public void anApplicantOpensTheApplicationForm() {
        // Signs in the applicant through TutorSession directly, without clearing the tutor
        // repositories as Tutor.signIn does.
        TutorSession.signIn("applicant@gallara.test");
        Activity waiting = host.launch(new Intent(ApplicationProvider.getApplicationContext(), UnapprovedTutorActivity.class));
        // The visible texts serve as the failure message, so a wrong greeting shows what the
        // screen held instead.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Hi applicant"));
        assertTrue(host.visibleTexts().contains("Your application is incomplete"));

        co.drasalix.gallara.chat.Shown.tap(waiting.findViewById(R.id.profileBtn));
        // The form is told apart by its submit view, not by the activity type alone.
        Tutor.until(host, () -> host.current() instanceof SingleFragmentActivity
                && host.current().findViewById(R.id.submit) != null);
    }

    @Test
    public void aTutorUnderReviewCannotOpenTheFormAgain() {
        // Changes the row with id 12 before sign-in and launch, so the waiting screen is built
        // from the under-review status.
        backend.store().find("users", "id", "12").addProperty("role_status", "Under_review");
        TutorSession.signIn("applicant@gallara.test");
        Activity waiting = host.launch(new Intent(ApplicationProvider.getApplicationContext(), UnapprovedTutorActivity.class));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Application under review"));

        co.drasalix.gallara.chat.Shown.tap(waiting.findViewById(R.id.profile_pic_area));
        // After one settle, the same waiting activity must still be current, so the tap opened no
        // screen.
        host.settle();
        assertTrue(host.current() == waiting);
    }
}
