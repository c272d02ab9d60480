/*
 * Drives the profile editing screens under Robolectric with a student signed in, and checks what
 * each one stores in the backend's user record. The values covered are gender from the profile
 * list, a phone number after a texted code, a school name and a tutor introduction. Each save test
 * types into its screen, uses the toolbar item, waits for the activity to finish and reads the
 * record back. The last test only checks the free-token page's result code after back.
 */
package co.drasalix.gallara.account

import android.widget.EditText
import backend.BackendStandIn
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.EditProfileActivity
import co.drasalix.gallara.feature.profile.EditPhoneActivity
import co.drasalix.gallara.feature.profile.EditTutorAboutMeActivity
import co.drasalix.gallara.feature.profile.EditUnverifiedSchoolActivity
import co.drasalix.gallara.feature.profile.GetFreeTokenActivity
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile, its phone, school and tutor introduction; the free-token page. */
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
    fun profileShowsTheAccountAndSavesTheGenderPicked() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val username = activity.findViewById<View>(R.id.layoutUsername).findViewById<TextView>(R.id.content)
        // Waiting until the username row reads the account's name means the profile data has
        // reached the screen before the empty gender row is checked.
        waitUntil { username.text.toString() == "student" }
        val gender = activity.findViewById<View>(R.id.layoutGender).findViewById<TextView>(R.id.content)
        // No gender set yet: none shows.
        assertEquals("", gender.text.toString())
        // scrollTap brings the row into view before tapping it. The next line clicks the first
        // entry of the dialog that opens, which the test expects to be female both on screen and
        // in the record.
        co.drasalix.gallara.course.Screen.scrollTap(activity.findViewById<View>(R.id.layoutGender))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        waitUntil { gender.text.toString() == activity.getString(R.string.profile_gender_f) }
        assertEquals("female", backend.store().find("users", "email", "student@gallara.test").get("gender").asString)
    }

    @Test
    fun newPhoneIsVerifiedWithTheTextedCodeNotAWrongOne() {
        val activity = Robolectric.buildActivity(EditPhoneActivity::class.java).setup().get()
        // The same digits typed here are the value the record must hold once the correct code is
        // accepted.
        activity.findViewById<EditText>(R.id.phoneInput).setText("91234567")
        shadowOf(activity).clickMenuItem(R.id.action_next)
        waitUntil { activity.findViewById<EditText>(R.id.pinEditText) != null }
        val pin = activity.findViewById<EditText>(R.id.pinEditText)
        // A wrong code first, then the right one in the same pin field, so the test shows the
        // wrong code brings up the error view and the right one finishes the screen and stores the
        // phone.
        pin.setText("9999")
        shadowOf(activity).clickMenuItem(R.id.action_next)
        val invalid = activity.findViewById<View>(R.id.invalidView)
        waitUntil { invalid.visibility == View.VISIBLE }
        assertEquals("The verification code is incorrect.", invalid.findViewById<TextView>(R.id.statusText).text.toString())
        pin.setText("1234")
        shadowOf(activity).clickMenuItem(R.id.action_next)
        waitUntil { activity.isFinishing }
        assertEquals("91234567", backend.store().find("users", "email", "student@gallara.test").get("phone").asString)
    }

    @Test
    fun schoolNameIsSaved() {
        val activity = Robolectric.buildActivity(EditUnverifiedSchoolActivity::class.java).setup().get()
        val save = { toolbarItem(activity, R.id.action_save) }
        // With the name field empty, save starts disabled. The click after typing relies on the
        // text change having enabled it.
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
        // The counter changes on setText alone, before any save.
        assertEquals("486", activity.findViewById<android.widget.TextView>(R.id.textLimitString).text.toString())
        shadowOf(activity).clickMenuItem(R.id.action_save)
        waitUntil { activity.isFinishing }
        assertEquals("I teach maths.", backend.store().find("users", "email", "student@gallara.test").get("tutor_introduction").asString)
    }

    @Test
    fun freeTokenPageClosesWithResultOk() {
        val controller = Robolectric.buildActivity(GetFreeTokenActivity::class.java).setup()
        // Leaving the free-token page with back still sets RESULT_OK.
        controller.get().onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
    }
}
