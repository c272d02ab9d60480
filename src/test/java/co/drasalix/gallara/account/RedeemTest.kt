/*
 * Tests the referral and redeem screens under Robolectric with a student signed in. The referral
 * page must show the account's own code and the region's referral texts, and its redeem link must
 * start RedeemActivity. The redeem cases type a code and tap confirm, then check for one of two
 * results: the user record holds the redeemed code, or an error message shows and confirm is
 * disabled.
 */
package co.drasalix.gallara.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.RedeemActivity
import co.drasalix.gallara.activity.ReferralActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The referral page shows the account's code; a friend's code is redeemed, a bad one is refused. */
@RunWith(RobolectricTestRunner::class)
class RedeemTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun signIn() {
        backend = BackendStandIn.start()
        SignedIn.student()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun referralPageShowsCodeAndOpensRedeem() {
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        assertEquals("STUDENT1", activity.findViewById<TextView>(R.id.code).text.toString())
        // The region's referral rules, from the app launch.
        assertEquals("Invite friends, get 2 free questions", activity.findViewById<TextView>(R.id.textViewTitle).text.toString())
        assertEquals("Get 2 free questions for each friend who joins, up to 10 friends.",
            activity.findViewById<TextView>(R.id.textViewDesc).text.toString())
        co.drasalix.gallara.chat.Shown.tap(activity.findViewById<View>(R.id.textViewRedeem))
        // Under Robolectric the tap only records the started intent instead of launching the
        // activity, so the test compares the recorded component's class name.
        assertEquals(RedeemActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Builds a new activity on each call, so the state of one redeem case cannot carry into the
     * other.
     */
    private fun redeem(code: String): RedeemActivity {
        val activity = Robolectric.buildActivity(RedeemActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editText).setText(code)
        co.drasalix.gallara.chat.Shown.tap(activity.findViewById<View>(R.id.confirmBtn))
        return activity
    }

    @Test
    fun friendsCodeIsRedeemed() {
        val activity = redeem("TUTOR1")
        // The wait ends once a view with the id button exists, which the test treats as the
        // success screen. The record then holds the redeemed code.
        waitUntil { activity.findViewById<View>(R.id.button) != null }
        assertEquals("TUTOR1", backend.store().find("users", "email", "student@gallara.test").get("redeemed_code").asString)
    }

    @Test
    fun unknownCodeShowsTheServerMessage() {
        val activity = redeem("NOPE")
        val error = activity.findViewById<TextView>(R.id.textViewErrorMsg)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("This code is not valid.", error.text.toString())
        // After the refusal, the message is shown and confirm is disabled as well.
        assertTrue(!activity.findViewById<View>(R.id.confirmBtn).isEnabled)
    }
}
