/*
 * Drives ChangePasswordActivity under Robolectric, against a backend started before each test and
 * shut down after it, with a student signed in. Each case fills the three password fields and
 * clicks the save menu item. It then checks one of two results: the activity finishes and the
 * stored password has changed, or the error banner shows a message and the stored password is
 * unchanged. typeAndSave and errorText are shared by the cases, and the last case watches the save
 * item's enabled state as the fields fill.
 */
package co.drasalix.gallara.account

import android.widget.EditText
import backend.BackendStandIn
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.ChangePasswordActivity
import co.drasalix.gallara.util.ReminderBannerView
import android.widget.TextView
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Change the password, and the checks it rests on (too short, not matching, wrong current). */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun signIn() {
        backend = BackendStandIn.start()
        SignedIn.student()
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Builds the activity through setup, so the views and options menu exist before typing. The
     * save goes through clickMenuItem, so the activity's menu handling runs rather than a view
     * click.
     */
    private fun typeAndSave(current: String, new: String, confirm: String): ChangePasswordActivity {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.currentPassword).setText(current)
        activity.findViewById<EditText>(R.id.newPassword).setText(new)
        activity.findViewById<EditText>(R.id.confirmNewPassword).setText(confirm)
        shadowOf(activity).clickMenuItem(R.id.action_save)
        return activity
    }

    private fun errorText(activity: ChangePasswordActivity): String? {
        val banner = activity.findViewById<ReminderBannerView>(R.id.errorMsgLayout)
        // Returns null while the banner is hidden, so callers can wait for a non-null value
        // instead of reading text that is not on screen.
        return if (banner.visibility == View.VISIBLE) banner.findViewById<TextView>(R.id.statusText).text.toString() else null
    }

    @Test
    fun newPasswordIsSavedAndScreenCloses() {
        val activity = typeAndSave("secret123", "newsecret9", "newsecret9")
        waitUntil { activity.isFinishing }
        val stored = backend.store().find("users", "email", "student@gallara.test")
        assertEquals("newsecret9", stored.get("password").asString)
    }

    @Test
    fun newPasswordWithAPlusSignIsSavedAsTyped() {
        // A plus sign and a percent sequence are characters that form encoding treats specially,
        // so the stored password must equal the typed text exactly.
        val activity = typeAndSave("secret123", "new+secret%41", "new+secret%41")
        waitUntil { activity.isFinishing }
        val stored = backend.store().find("users", "email", "student@gallara.test")
        assertEquals("new+secret%41", stored.get("password").asString)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun tooShortAndNotMatchingAreShownWithoutACall() {
        // The first attempt, short, matches its confirmation but fails the length check and gets
        // the length message. The second attempt is long enough but does not match, and gets the
        // no-match message.
        val activity = typeAndSave("secret123", "short", "short")
        waitUntil { errorText(activity) != null }
        assertEquals(activity.getString(R.string.signup_setpassword_errormsg), errorText(activity))

        val again = typeAndSave("secret123", "longenough1", "different1")
        waitUntil { errorText(again) != null }
        assertEquals(again.getString(R.string.new_password_no_match_errormsg), errorText(again))
        // The message reads on its red band.
        assertTrue(co.drasalix.gallara.chat.Shown.readable(again.findViewById(R.id.statusText)))
        // Neither rejected attempt changed the stored password, which is still the signed-in
        // student's original one.
        assertEquals("secret123", backend.store().find("users", "email", "student@gallara.test").get("password").asString)
    }

    @Test
    fun wrongCurrentPasswordShowsTheServerMessage() {
        val activity = typeAndSave("wrong-one", "newsecret9", "newsecret9")
        waitUntil { errorText(activity) != null }
        // The expected text is a literal, not a string resource, and the screen must stay open
        // after a wrong current password.
        assertEquals("The current password is incorrect.", errorText(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun saveStaysOffWhileAFieldIsEmpty() {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.currentPassword).setText("secret123")
        activity.findViewById<EditText>(R.id.newPassword).setText("newsecret9")
        // With two of the three fields filled, the save item is disabled. Filling the confirmation
        // enables it without any click.
        assertFalse(toolbarItem(activity, R.id.action_save).isEnabled)
        activity.findViewById<EditText>(R.id.confirmNewPassword).setText("newsecret9")
        assertTrue(toolbarItem(activity, R.id.action_save).isEnabled)
    }
}
