/*
 * Lays out the student main screen's bottom bar in a bare Robolectric activity and checks which
 * tab button each Placeholder slot ends up holding. layOut hands a StudentActivityMode to
 * StudentActivityDelegate, lets the delegate set the content view, then measures and lays out the
 * decor view so the slots resolve. In that mode, only shouldHideCourse varies between the tests.
 * slot then reads the id of the view each Placeholder shows. With the course tab hidden, the ask
 * button is visible and takes the third slot. With five tabs, the course button takes that slot
 * and ask is gone.
 */
package co.drasalix.gallara.home

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Placeholder
import androidx.fragment.app.Fragment
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.explore.StudentActivityDelegate
import co.drasalix.gallara.feature.explore.StudentActivityMode
import co.gallara.datamodel.enumeration.TabItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The student main's bottom bar as StudentActivityDelegate lays it out from activity_main. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudentTabBarTest {

    /**
     * An empty activity gives the delegate a window to fill, with no screen setup of its own.
     */
    class Host : AppCompatActivity()

    private fun layOut(hideCourse: Boolean): AppCompatActivity {
        val activity = Robolectric.buildActivity(Host::class.java).create().get()
        /**
         * The theme is set before setContentView runs below, so the layout inflates against the
         * app's theme.
         */
        activity.setTheme(R.style.AppTheme)
        StudentActivityDelegate(object : StudentActivityMode() {
            override val activity: AppCompatActivity = activity
            // No fragment is supplied for any tab, because the tests check only the bar's buttons
            // and slots.
            override fun getFragmentByTab(item: TabItem): Fragment? = null
            override val shouldHideCourse = hideCourse
            override val shouldHideQuiz = false
            override val shouldHidePayment = false
            override val shouldHideHomeTab = false
            override val shouldHideQaTab = false
        }).setContentView()
        // Placeholders take their content when the ConstraintLayout lays out.
        activity.window.decorView.apply {
            // Exact 1080 by 1920 specs give one fixed, phone-sized pass, so the slot constraints
            // always resolve the same way.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        return activity
    }

    /**
     * Returns null when the placeholder shows nothing, so assertEquals against a button id fails
     * instead of throwing.
     */
    private fun slot(activity: AppCompatActivity, id: Int) = activity.findViewById<Placeholder>(id).content?.id

    @Test
    fun fourTabsPutAskInTheMiddle() {
        val activity = layOut(hideCourse = true)

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ask_button).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.course_button).visibility)
        // Four shown tabs fill the five slots with ask in the middle: home, tutor, ask, quiz,
        // shop.
        assertEquals(R.id.home_button, slot(activity, R.id.first_tab_template))
        assertEquals(R.id.tutor_button, slot(activity, R.id.second_tab_template))
        assertEquals(R.id.ask_button, slot(activity, R.id.third_tab_template))
        assertEquals(R.id.qz_button, slot(activity, R.id.fourth_tab_template))
        assertEquals(R.id.shop_button, slot(activity, R.id.fifth_tab_template))
    }

    @Test
    fun fiveTabsLeaveNoRoomForAsk() {
        val activity = layOut(hideCourse = false)

        assertEquals(View.GONE, activity.findViewById<View>(R.id.ask_button).visibility)
        // The course button takes the middle slot that ask has in the four-tab case.
        assertEquals(R.id.course_button, slot(activity, R.id.third_tab_template))
        assertEquals(R.id.shop_button, slot(activity, R.id.fifth_tab_template))
    }
}
