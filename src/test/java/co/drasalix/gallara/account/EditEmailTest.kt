/*
 * Tests EditEmailActivity under Robolectric with a student signed in. One case types an unused
 * address, waits for the verify menu item to enable and clicks it. It then expects a dialog ending
 * in that address, and the address stored as the user's unconfirmed_email. The other case types an
 * address of another account and expects the taken message in the bottom reminder, with verify
 * still disabled.
 */
package co.drasalix.gallara.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.EditEmailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new, unused email is checked, saved as unconfirmed and the verification mail is announced. */
@RunWith(RobolectricTestRunner::class)
class EditEmailTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun signIn() {
        backend = BackendStandIn.start()
        SignedIn.student()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun newEmailIsSentForVerification() {
        val activity = Robolectric.buildActivity(EditEmailActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editText).setText("new.address@gallara.test")
        // Kept as a lambda, so each read looks the menu item up again instead of holding one
        // fetched before the text changed.
        val verify = { toolbarItem(activity, R.id.action_verify) }
        waitUntil { verify().isEnabled }
        shadowOf(activity).clickMenuItem(R.id.action_verify)
        // Only the end of the dialog text is checked, so the test depends on the address and not
        // on the wording before it.
        waitUntil { dialogTexts().any { it.endsWith("new.address@gallara.test") } }
        // The record is still found by the old email, while the new address sits in
        // unconfirmed_email.
        assertEquals("new.address@gallara.test",
            backend.store().find("users", "email", "student@gallara.test").get("unconfirmed_email").asString)
    }

    @Test
    fun emailOfAnotherAccountIsRefused() {
        val activity = Robolectric.buildActivity(EditEmailActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editText).setText("tutor@gallara.test")
        val reminder = activity.findViewById<View>(R.id.bottomReminderView).findViewById<TextView>(R.id.statusText)
        waitUntil { reminder.text.toString() == activity.getString(R.string.signup_email_taken_title) }
        assertFalse(toolbarItem(activity, R.id.action_verify).isEnabled)
    }
}
