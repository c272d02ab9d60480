/*
 * Builds the bottom-bar layout and swaps tab fragments for an activity described by a
 * StudentActivityMode. setContentView inflates activity_main, then places the tab buttons into
 * five Placeholder slots according to the mode's hide flags. switchBetweenFragments hides one
 * tab's fragment and shows or adds another's in a single transaction. notifyAllTabs then tells
 * each tab fragment which tab is shown.
 */
package co.drasalix.gallara.feature.explore

import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Placeholder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import co.drasalix.gallara.R
import co.drasalix.gallara.util.TabListener
import co.gallara.datamodel.enumeration.TabItem

open class StudentActivityDelegate(private val mode: StudentActivityMode) {
    fun setContentView() {
        mode.activity.setContentView(view())
        postViewSetting()
    }

    @LayoutRes
    private fun view() = R.layout.activity_main

    private fun postViewSetting() {
        val templates = listOf(
                mode.activity.findViewById<Placeholder>(R.id.first_tab_template),
                mode.activity.findViewById<Placeholder>(R.id.second_tab_template),
                mode.activity.findViewById<Placeholder>(R.id.third_tab_template),
                mode.activity.findViewById<Placeholder>(R.id.fourth_tab_template),
                mode.activity.findViewById<Placeholder>(R.id.fifth_tab_template)
        )

        templates.forEach {
            it.setEmptyVisibility(View.GONE)
        }

        val homeBtn = mode.activity.findViewById<View>(R.id.home_button)
        val tutorBtn = mode.activity.findViewById<View>(R.id.tutor_button)
        val askBtn = mode.activity.findViewById<View>(R.id.ask_button)
        val qzBtn = mode.activity.findViewById<View>(R.id.qz_button)
        val shopBtn = mode.activity.findViewById<View>(R.id.shop_button)
        val courseBtn = mode.activity.findViewById<View>(R.id.course_button)

        // Keeps the bar order home, tutor, course, quiz, shop. Hiding only changes visibility; the
        // filters below drop the hidden buttons.
        mutableListOf(homeBtn, tutorBtn, courseBtn, qzBtn, shopBtn).apply {
            if (mode.shouldHideHomeTab) {
                homeBtn.visibility = View.GONE
            }
            if (mode.shouldHideQaTab) {
                tutorBtn.visibility = View.GONE
            }

            if (mode.shouldHideCourse) {
                courseBtn.visibility = View.GONE
            }

            if (mode.shouldHideQuiz) {
                qzBtn.visibility = View.GONE
            }

            if (mode.shouldHidePayment) {
                shopBtn.visibility = View.GONE
            }
        }.let { list ->
            val visibleItemSize = list.filter { it.visibility == View.VISIBLE }.count()
            // The ask button sits in the middle, so it is only shown when the other visible tabs split evenly
            if (visibleItemSize % 2 == 1) {
                askBtn.visibility = View.GONE
            }

            // Example: with only payment hidden, four buttons remain and ask goes in at index 4/2
            // = 2, giving home, tutor, ask, course, quiz. With none hidden, five remain, so ask
            // stays hidden.
            val sortedVisibleList = list.filter { it.visibility == View.VISIBLE }.toMutableList().apply {
                if (askBtn.visibility == View.VISIBLE) {
                    add(visibleItemSize / 2, askBtn)
                }
            }

            // At most five views reach here, because ask is added only when the other visible
            // buttons number four or fewer, so each index fits a template.
            sortedVisibleList.forEachIndexed { index, view ->
                templates[index].setContentId(view.id)
            }
        }
    }

    fun switchBetweenFragments(@IdRes layoutId: Int, toShow: TabItem, toHide: TabItem): FragmentTransaction =
            mode.activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out)
                    .apply {
                        // Looking up a tab can create its fragment, so isAdded keeps the
                        // transaction from hiding a fragment that was never added.
                        mode.getFragmentByTab(toHide)?.let {
                            if (it.isAdded) {
                                hide(it)
                            }
                        }
                    }
                    .apply {
                        mode.getFragmentByTab(toShow)?.let {
                            if (it.isAdded) {
                                // An added fragment is only shown again and keeps its state; a new
                                // one is added into layoutId. commitAllowingStateLoss lets the
                                // switch go through even after the state has been saved.
                                show(it).commitAllowingStateLoss()
                            } else {
                                add(layoutId, it).commitAllowingStateLoss()
                            }
                        }
                    }


    fun notifyAllTabs(fragments: Set<Fragment>, toShow: TabItem) {
        fragments.forEach {
            // Every fragment in the set is told the shown tab, not just the one being shown, so
            // each can react to being hidden.
            if (it is TabListener) {
                it.onPageShown(toShow)
            }
        }
    }
}
