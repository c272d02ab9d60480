/*
 * Walks DeleteAccountActivity's steps under Robolectric with a student signed in: pick a reason
 * from the list, write a note, enter the password, then confirm. deleteWith performs the whole
 * walk for both cases. On success the activity finishes, the user record is gone from the backend
 * store and the login flag is cleared. With a wrong password a dialog shows the message and the
 * record stays.
 */
package co.drasalix.gallara.account

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPrefs
import backend.BackendStandIn
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.deleteAccount.activity.DeleteAccountActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Pick a reason, write a note, enter the password, confirm: the account is gone and the session ends. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun signIn() {
        backend = BackendStandIn.start()
        SignedIn.student()
    }

    @After
    fun stop() = backend.shutdown()

    /** Picks the first reason, writes a note, enters [password] and confirms. */
    private fun deleteWith(password: String): DeleteAccountActivity {
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for all three reasons before the layout pass, so the first row exists to be
        // tapped.
        waitUntil { list.adapter!!.itemCount == 3 }
        // An explicit measure and layout at 1080 by 2000 makes the RecyclerView create the row
        // views that getChildAt reads.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        co.drasalix.gallara.chat.Shown.tap(list.getChildAt(0))
        // Each step changes the screen content, so every view is looked up again after its wait
        // rather than kept from an earlier step.
        waitUntil { activity.findViewById<EditText>(R.id.editText) != null }
        activity.findViewById<EditText>(R.id.editText).setText("Moving on")
        co.drasalix.gallara.chat.Shown.tap(activity.findViewById<TextView>(R.id.next))
        waitUntil { activity.findViewById<TextView>(R.id.desc) != null }
        // The same editText id now belongs to the password step, which the wait for desc has
        // confirmed is showing.
        activity.findViewById<EditText>(R.id.editText).setText(password)
        co.drasalix.gallara.chat.Shown.tap(activity.findViewById<TextView>(R.id.next))
        waitUntil { activity.findViewById<TextView>(R.id.delete_button) != null }
        co.drasalix.gallara.chat.Shown.tap(activity.findViewById<TextView>(R.id.delete_button))
        return activity
    }

    @Test
    fun accountIsDeletedAfterReasonPasswordAndConfirm() {
        val activity = deleteWith("secret123")
        waitUntil { activity.isFinishing }
        assertNull(backend.store().find("users", "email", "student@gallara.test"))
        assertFalse(AppPrefs.isLoggedIn())
    }

    @Test
    fun wrongPasswordKeepsTheAccount() {
        val activity = deleteWith("not-my-password")
        // A wrong password leaves the activity open, with the message in a dialog and the user
        // record still in the store.
        waitUntil { dialogTexts().contains("The password is incorrect.") }
        assertFalse(activity.isFinishing)
        assertNotNull(backend.store().find("users", "email", "student@gallara.test"))
    }
}
