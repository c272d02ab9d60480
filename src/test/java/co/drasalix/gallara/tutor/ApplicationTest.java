package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.activity.UnapprovedTutorActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tutor not yet approved sends the application form and waits for the review. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    private Activity openUnapproved(String email) {
        TutorSession.signIn(email);
        return new Screens().start(new Intent(ApplicationProvider.getApplicationContext(), UnapprovedTutorActivity.class));
    }

    @Test
    public void theSentApplicationGoesToReview() {
        Screens screens = new Screens();
        TutorSession.signIn("applicant@gallara.test");
        Activity waiting = screens.start(new Intent(ApplicationProvider.getApplicationContext(), UnapprovedTutorActivity.class));
        assertTrue(Tutor.find(waiting.getWindow().getDecorView(), "Hi applicant") != null);
        assertTrue(Tutor.find(waiting.getWindow().getDecorView(), "Your application is incomplete") != null);

        waiting.findViewById(R.id.profileBtn).performClick();
        screens.settle();
        assertEquals(SingleFragmentActivity.class, screens.top().getClass());
        screens.top().findViewById(R.id.submit).performClick();
        screens.untilTopFinishes();

        assertEquals("Under_review", backend.store().find("users", "id", "12").get("role_status").getAsString());
        assertEquals(waiting, screens.top());
        assertTrue(Tutor.find(waiting.getWindow().getDecorView(), "Application under review") != null);
    }
}
