/*
 * Drives a tutor who is not yet approved through the application, under Robolectric, against a
 * BackendStandIn that is started before each test and shut down after it. The first test goes from
 * the waiting screen to the form and fills each required row through the screen that row opens. It
 * checks that submit turns on only once the rows are done, that user 12 in the backend has
 * major_id 2 and then role_status Under_review, and that the waiting screen comes back with the
 * review notice. The second test renders the form at a fixed 360 by 640 dp with native graphics,
 * so that it can measure the banner and check which views are shown.
 */
package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.activity.UnapprovedTutorActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;

/** A tutor not yet approved sends the application form and waits for the review. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        // Each test gets its own backend here, and tearDown shuts it down, so the store's users
        // and their role_status are read fresh in every test.
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /** Taps a row of the form and lets the screen it opens come up. */
    private static void open(Screens screens, Activity form, int row) {
        // The row is looked up on the form that is passed in, not on screens.top(), so call this
        // only when the previous editor has closed and the form is on top again.
        co.drasalix.gallara.course.Screen.scrollTap(form.findViewById(row));
        screens.settle();
    }

    private Activity openUnapproved(String email) {
        TutorSession.signIn(email);
        return new Screens().start(new Intent(ApplicationProvider.getApplicationContext(), UnapprovedTutorActivity.class));
    }

    @Test
    public void theSentApplicationGoesToReview() {
        Screens screens = new Screens();
        // Sign-in comes before start so that the waiting screen opens for this applicant, and its
        // greeting and incomplete notice can be checked before any row is filled.
        TutorSession.signIn("applicant@gallara.test");
        Activity waiting = screens.start(new Intent(ApplicationProvider.getApplicationContext(), UnapprovedTutorActivity.class));
        assertTrue(Tutor.find(waiting.getWindow().getDecorView(), "Hi applicant") != null);
        assertTrue(Tutor.find(waiting.getWindow().getDecorView(), "Your application is incomplete") != null);

        co.drasalix.gallara.chat.Shown.tap(waiting.findViewById(R.id.profileBtn));
        screens.settle();
        // The profile button opens the form in a SingleFragmentActivity, which is kept as form for
        // the rest of the test; submit is off while the required rows are empty.
        assertEquals(SingleFragmentActivity.class, screens.top().getClass());
        Activity form = screens.top();
        assertFalse(form.findViewById(R.id.submit).isEnabled());

        // The applicant fills each required row as the form leads to it.
        open(screens, form, R.id.layoutRealName);
        ((EditText) screens.top().findViewById(R.id.firstNameEditText)).setText("Ada");
        ((EditText) screens.top().findViewById(R.id.lastNameEditText)).setText("Wong");
        // The name editor moves on with its next button, not a menu item, and untilTopFinishes
        // lets that editor close before the next row is opened from the form.
        co.drasalix.gallara.course.Screen.scrollTap(screens.top().findViewById(R.id.next));
        screens.untilTopFinishes();

        // School and major each take two taps: a first list (Central, Harbour University), then
        // the entry in the list it opens, with a settle between the taps so the second list can
        // appear.
        open(screens, form, R.id.layoutSchool);
        Tutor.tap(screens.top(), "Central");
        screens.settle();
        Tutor.tap(screens.top(), "Peak College");
        screens.untilTopFinishes();

        open(screens, form, R.id.layoutMajor);
        Tutor.tap(screens.top(), "Harbour University");
        screens.settle();
        Tutor.tap(screens.top(), "Physics");
        screens.untilTopFinishes();

        open(screens, form, R.id.layoutSubjects);
        Tutor.tap(screens.top(), "Physics");
        // Subjects and about are confirmed with the action_save menu item, so they are clicked
        // through the activity's shadow rather than tapped as a view.
        Shadows.shadowOf(screens.top()).clickMenuItem(R.id.action_save);
        screens.untilTopFinishes();

        open(screens, form, R.id.layoutAbout);
        ((EditText) screens.top().findViewById(R.id.editText)).setText("I have taught physics for five years.");
        Shadows.shadowOf(screens.top()).clickMenuItem(R.id.action_save);
        screens.untilTopFinishes();

        // The phone change has two pages, the number and then a PIN, each moved on with
        // action_next; only after the PIN does the editor close back to the form.
        open(screens, form, R.id.textViewChangePhoneBtn);
        ((EditText) screens.top().findViewById(R.id.phoneInput)).setText("91234567");
        Shadows.shadowOf(screens.top()).clickMenuItem(R.id.action_next);
        screens.settle();
        ((EditText) screens.top().findViewById(R.id.pinEditText)).setText("1234");
        Shadows.shadowOf(screens.top()).clickMenuItem(R.id.action_next);
        screens.untilTopFinishes();

        // Once every row is filled the form is on top again, and the Physics choice shows among
        // its texts; the stored major_id is checked as 2.
        assertEquals(form, screens.top());
        assertTrue(Tutor.texts(form).toString(), Tutor.texts(form).contains("Physics"));
        assertEquals("2", backend.store().find("users", "id", "12").get("major_id").getAsString());
        assertTrue(form.findViewById(R.id.submit).isEnabled());
        // Submitting closes the form and sets the user's role_status to Under_review, so the
        // waiting screen returns to the top with its review notice.
        co.drasalix.gallara.course.Screen.scrollTap(screens.top().findViewById(R.id.submit));
        screens.untilTopFinishes();

        assertEquals("Under_review", backend.store().find("users", "id", "12").get("role_status").getAsString());
        assertEquals(waiting, screens.top());
        assertTrue(Tutor.find(waiting.getWindow().getDecorView(), "Application under review") != null);
    }

    /** The form opens with the handbook's banner (a third as high as wide) above its rows, which stay in view. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void formOpensWithTheHandbookBannerAboveItsRows() throws java.io.IOException {
        TutorSession.signIn("applicant@gallara.test");
        // AppHost is used here in place of Screens, since the screenshot of the form is taken
        // through it before the layout is checked.
        co.drasalix.gallara.start.AppHost host = new co.drasalix.gallara.start.AppHost();
        Activity waiting = host.launch(new Intent(ApplicationProvider.getApplicationContext(), UnapprovedTutorActivity.class));
        co.drasalix.gallara.chat.Shown.tap(waiting.findViewById(R.id.profileBtn));
        host.settle();
        Activity form = host.current();
        co.drasalix.gallara.chat.Shown.screenshot(host, "tutor-apply-form");

        android.view.View banner = form.findViewById(R.id.handbookImageView);
        co.drasalix.gallara.chat.Shown.check(banner);
        // Integer division rounds down, so a banner 960 px wide must be exactly 320 px high, and
        // one 961 px wide must be 320 px high as well.
        assertEquals(banner.getWidth() / 3, banner.getHeight());
        co.drasalix.gallara.chat.Shown.check(form.findViewById(R.id.layoutSchool));
    }
}
