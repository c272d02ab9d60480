package co.drasalix.gallara.account

import android.widget.EditText
import backend.BackendStandIn
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.profile.EditTutorAboutMeActivity
import co.drasalix.gallara.feature.profile.EditUnverifiedSchoolActivity
import co.drasalix.gallara.feature.profile.GetFreeTokenActivity
import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 2 and 7: editing the school and the tutor introduction; the free-token page. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun signIn() {
        backend = BackendStandIn.start()
        SignedIn.student()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun schoolNameIsSaved() {
        val activity = Robolectric.buildActivity(EditUnverifiedSchoolActivity::class.java).setup().get()
        val save = { shadowOf(activity).optionsMenu.findItem(R.id.action_save) }
        assertFalse(save().isEnabled)
        activity.findViewById<EditText>(R.id.editText).setText("Gallara High")
        shadowOf(activity).clickMenuItem(R.id.action_save)
        waitUntil { activity.isFinishing }
        assertEquals("Gallara High", backend.store().find("users", "email", "student@gallara.test").get("school_name").asString)
    }

    @Test
    fun tutorIntroductionIsSaved() {
        val activity = Robolectric.buildActivity(EditTutorAboutMeActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editText).setText("I teach maths.")
        assertEquals("486", activity.findViewById<android.widget.TextView>(R.id.textLimitString).text.toString())
        shadowOf(activity).clickMenuItem(R.id.action_save)
        waitUntil { activity.isFinishing }
        assertEquals("I teach maths.", backend.store().find("users", "email", "student@gallara.test").get("tutor_introduction").asString)
    }

    @Test
    fun freeTokenPageClosesWithResultOk() {
        val controller = Robolectric.buildActivity(GetFreeTokenActivity::class.java).setup()
        controller.get().onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
    }
}
