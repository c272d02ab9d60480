/*
 * Runs the settings screens under Robolectric with a student signed in. SingleFragmentActivity is
 * opened by intent action for settings, notifications and about. clickRow and layOut step through
 * the settings RecyclerView a row at a time, and shown searches the front activity of an AppHost
 * for a visible view. The longer cases follow a user's path across several activities. One goes
 * from the profile sheet to settings, logout and onboarding. The other goes from the settings
 * header through profile completion to the free-token page and the home count, which must not grow
 * again after a later edit.
 */
package co.drasalix.gallara.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config2.AppPrefs
import backend.BackendStandIn
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.activity.TermsAndPrivacyActivity
import co.drasalix.gallara.feature.profile.CompleteProfileActivity
import co.drasalix.gallara.feature.profile.GetFreeTokenActivity
import co.drasalix.gallara.start.AppHost
import co.drasalix.gallara.feature.home.HomeProfileSheetActivity
import co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity
import app.config2.DevicePref
import co.gallara.datamodel.coredata.PrefManager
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

/** The settings list and logging out back to onboarding, notification settings, about, terms. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun signIn() {
        backend = BackendStandIn.start()
        SignedIn.student()
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * The intent action alone selects the page SingleFragmentActivity shows, and open builds and
     * sets up the activity in one step.
     */
    private fun open(action: String) = Robolectric.buildActivity(SingleFragmentActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SingleFragmentActivity::class.java).setAction(action)).setup().get()

    /** Clicks the settings row whose title is [title]. */
    private fun clickRow(list: RecyclerView, title: String) {
        // Rows outside the viewport have no view holder, so each position is scrolled to and laid
        // out before findViewHolderForAdapterPosition is asked. A null holder just moves the loop
        // on to the next position.
        for (at in 0 until list.adapter!!.itemCount) {
            // Down the list a row at a time, as a user scrolls.
            list.scrollToPosition(at); layOut(list)
            val row = list.findViewHolderForAdapterPosition(at)?.itemView
            if (row?.findViewById<TextView>(R.id.title)?.text?.toString() == title) { co.drasalix.gallara.course.Screen.scrollTap(row); return }
        }
        // Reaching the end without a match fails the test and names the title that was looked for.
        throw AssertionError("no row $title")
    }

    /** The list's layout pass at its size on the screen. */
    private fun layOut(list: RecyclerView) {
        // Measures with EXACTLY at the list's current width and height, then lays it out at its
        // current bounds. This way scrollToPosition takes effect and rows are bound without the
        // list changing size.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    @Test
    fun settingsFromTheProfileSheetLogOutToOnboarding() {
        // App.onCreate gave the device an advertising id through DevicePref; under Robolectric that
        // singleton keeps an earlier test's cached id while the preference file is new.
        PrefManager.saveAdvertisingId(ApplicationProvider.getApplicationContext(), DevicePref.advertisingId)
        // The sheet's settings button only records the started intent under Robolectric, so that
        // same intent is then used to build a real SingleFragmentActivity.
        val sheet = Robolectric.buildActivity(HomeProfileSheetActivity::class.java).setup().get()
        co.drasalix.gallara.chat.Shown.tap(sheet.findViewById<View>(R.id.setting_btn))
        val opened = shadowOf(sheet).nextStartedActivity
        assertEquals("ACTION_VIEW_SETTINGS", opened.action)
        val activity = Robolectric.buildActivity(SingleFragmentActivity::class.java, opened).setup().get()
        // The settings page draws its own header: the screen's toolbar stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar).visibility)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The seed student's profile is not complete: the header offers the region's free questions for it.
        layOut(list)
        // The header is checked after the layout pass, once its views are bound.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.getFreeTokenLayout).visibility)
        assertEquals(activity.getString(R.string.signup_in_profile_hint_title), activity.findViewById<TextView>(R.id.getFreeTokenTitle).text.toString())
        // Logout is found by its string resource title, so the row's position in the list does not
        // matter.
        clickRow(list, activity.getString(R.string.menu_logout))
        waitUntil { activity.isFinishing }
        assertFalse(AppPrefs.isLoggedIn())
        assertEquals(OnboardingIntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The shown view of [id] in the screen in front. */
    private fun shown(host: AppHost, id: Int): View {
        // Searches the view tree depth-first and returns the first view that has the id and is
        // also shown. A hidden view with the same id in an earlier branch is skipped, whereas
        // findViewById would return the first match whatever its visibility.
        fun find(v: View): View? = if (v.id == id && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Starts from the decor view of host.current(), so the search follows whichever activity
        // is in front after each settle.
        return find(host.current().window.decorView) ?: throw AssertionError("no shown view $id")
    }

    @Test
    fun completingTheProfileStepByStepOpensTheFreeTokenPage() {
        // Unlike the other cases, this one launches through AppHost and reaches each later screen
        // by tapping, reading the front activity with host.current().
        val host = AppHost()
        host.launch(Intent(ApplicationProvider.getApplicationContext(), SingleFragmentActivity::class.java).setAction("ACTION_VIEW_SETTINGS"))
        co.drasalix.gallara.chat.Shown.tap(shown(host, R.id.getFreeTokenLayout))
        host.settle()
        // Tapping the header's free-token area leads to CompleteProfileActivity.
        assertEquals(CompleteProfileActivity::class.java, host.current().javaClass)
        // The stand-in's fields to complete: first name, last name, date of birth, one step each.
        for (name in listOf("Sam", "Lee")) {
            // Next is disabled while the field is empty and enabled once a name is typed. Each
            // loop pass fills one step's editor and taps next.
            assertFalse(shown(host, R.id.next).isEnabled)
            (shown(host, R.id.editor) as TextView).text = name
            host.settle()
            assertTrue(shown(host, R.id.next).isEnabled)
            co.drasalix.gallara.chat.Shown.tap(shown(host, R.id.next))
            host.settle()
        }
        // After the two name steps, next is disabled again until a birthday is picked.
        assertFalse(shown(host, R.id.next).isEnabled)
        co.drasalix.gallara.chat.Shown.tap(shown(host, R.id.birthday))
        host.settle()
        val picker = AppHost.shownDialogs().last() as android.app.DatePickerDialog
        // DatePickerDialog.updateDate takes a zero-based month, so 2 is March. Only the year is
        // checked in the stored date.
        picker.updateDate(2010, 2, 14)
        co.drasalix.gallara.chat.Shown.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        host.settle()
        co.drasalix.gallara.chat.Shown.tap(shown(host, R.id.next))
        host.settle()
        // Finishing the last step opens the free-token page, and the record holds both names and
        // the date.
        assertEquals(GetFreeTokenActivity::class.java, host.current().javaClass)
        val user = backend.store().find("users", "email", "student@gallara.test")
        assertEquals("Sam", user.get("first_name").asString)
        assertEquals("Lee", user.get("last_name").asString)
        assertTrue(user.get("date_of_birth").asString, user.get("date_of_birth").asString.contains("2010"))
        // Home counts the region's 2 free questions with the seed student's 3, once: a later edit adds none.
        val home = {
            host.launch(Intent(ApplicationProvider.getApplicationContext(), co.drasalix.gallara.activity.MainActivity::class.java))
            repeat(20) { if (!host.visibleTexts().contains("5 questions left")) host.settle() }
            assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("5 questions left"))
        }
        // home launches MainActivity and settles up to 20 times until the count text appears, then
        // asserts it. A slow load therefore costs extra settles before it would fail the check.
        home()
        // The gender pick is the later profile edit. It takes the first entry of the dialog, as
        // the profile test does.
        host.launch(Intent(ApplicationProvider.getApplicationContext(), co.drasalix.gallara.activity.EditProfileActivity::class.java))
        co.drasalix.gallara.course.Screen.scrollTap(shown(host, R.id.layoutGender))
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        // user is the JsonObject read before the edit, so this wait can pass only if that same
        // object gains a gender field.
        waitUntil { user.has("gender") }
        home()
    }

    @Test
    fun notificationSettingsListAndSwitch() {
        val activity = open("ACTION_VIEW_NOTIFICATIONS")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for both settings rows before laying out, so getChildAt(1) is the second row.
        waitUntil { list.adapter!!.itemCount == 2 }
        layOut(list)
        // The switch shows its thumb, no word: its row shows the setting's title.
        co.drasalix.gallara.chat.Shown.check(list.getChildAt(1))
        // The click goes to the switch inside the row. The wait then reads the second entry of the
        // record's notification_settings until active is true.
        list.getChildAt(1).findViewById<View>(R.id.switchButton).performClick()
        waitUntil {
            backend.store().find("users", "email", "student@gallara.test")
                .getAsJsonArray("notification_settings")[1].asJsonObject.get("active").asBoolean
        }
    }

    @Test
    fun aboutLinksOpenTheInAppBrowser() {
        val activity = open("ACTION_VIEW_ABOUT")
        // The started component is compared by its class name as a string.
        co.drasalix.gallara.chat.Shown.tap(activity.findViewById<View>(R.id.linearLayoutTerms))
        assertEquals("co.drasalix.gallara.feature.inappbrowser.InAppBrowserActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun termsAreAcceptedOnceTicked() {
        val activity = Robolectric.buildActivity(TermsAndPrivacyActivity::class.java).setup().get()
        // Accept starts disabled. Tapping the terms area enables it, and tapping it finishes the
        // activity with terms_of_service true in the record.
        assertFalse(activity.findViewById<View>(R.id.button).isEnabled)
        co.drasalix.gallara.chat.Shown.tap(activity.findViewById<View>(R.id.termsClickArea))
        co.drasalix.gallara.chat.Shown.tap(activity.findViewById<View>(R.id.button))
        waitUntil { activity.isFinishing }
        assertTrue(backend.store().find("users", "email", "student@gallara.test").get("terms_of_service").asBoolean)
    }
}
