package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorChooseSubjectActivity;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorEditProfileActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The subjects an applicant (whose profile has the subjects row) chooses on the profile are saved. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        Tutor.signIn("applicant@gallara.test");
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void subjectsChosenOnTheProfileAreSaved() {
        Screens screens = new Screens();
        Activity profile = screens.start(new Intent(ApplicationProvider.getApplicationContext(), TutorEditProfileActivity.class));

        co.drasalix.gallara.course.Screen.scrollTap(profile.findViewById(R.id.layoutSubjects));
        screens.settle();
        assertEquals(TutorChooseSubjectActivity.class, screens.top().getClass());
        Tutor.tap(screens.top(), "English");
        Tutor.tap(screens.top(), "Physics");
        Shadows.shadowOf(screens.top()).clickMenuItem(R.id.action_save);
        // Settles once and fails unless the subject screen is finishing, so the save must have
        // closed it.
        screens.untilTopFinishes();

        // Compares the stored value's JSON text, so both the ids and their order count; a missing
        // field reads as "null".
        assertEquals("[2,3]", String.valueOf(backend.store().find("users", "id", "12").get("expected_subject_ids")));
        assertEquals(profile, screens.top());
        assertNotNull(Tutor.texts(profile).toString(), Tutor.find(profile.getWindow().getDecorView(), "English, Physics"));
    }
}
