package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorChooseSubjectActivity;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorEditProfileActivity;
import co.drasalix.gallara.main.tutor.TutorMainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The tutor's profile, opened from the dashboard, and the subjects the tutor teaches. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        Tutor.signIn();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    private String subjectIds() {
        return String.valueOf(backend.store().find("users", "id", "2").get("expected_subject_ids"));
    }

    @Test
    public void subjectsChosenOnTheProfileAreSaved() {
        Screens screens = new Screens();
        Activity main = screens.start(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        main.findViewById(R.id.profile_button).performClick();
        screens.settle();
        main.findViewById(R.id.profilePicLayout).performClick();
        screens.settle();
        Activity profile = screens.top();
        assertEquals(TutorEditProfileActivity.class, profile.getClass());
        assertNotNull(Tutor.texts(profile).toString(), Tutor.find(profile.getWindow().getDecorView(), "Mathematics, Physics"));

        profile.findViewById(R.id.layoutSubjects).performClick();
        screens.settle();
        assertEquals(TutorChooseSubjectActivity.class, screens.top().getClass());
        Tutor.tap(screens.top(), "English");
        Shadows.shadowOf(screens.top()).clickMenuItem(R.id.action_save);
        screens.untilTopFinishes();

        assertEquals("[1,3,2]", subjectIds());
        assertEquals(profile, screens.top());
        assertNotNull(Tutor.texts(profile).toString(), Tutor.find(profile.getWindow().getDecorView(), "Mathematics, English, Physics"));
    }
}
