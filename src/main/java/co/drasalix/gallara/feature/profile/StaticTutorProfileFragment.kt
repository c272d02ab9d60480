/*
 * Stripped-down tutor profile shown full screen without an app bar, with no bottom buttons, no
 * favorite button and no more-options menu, while ask events still use the full-profile analytics
 * action and the full_tutor_profile source.
 */
package co.drasalix.gallara.feature.profile

import android.os.Bundle

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.tutorprofile.profile.view.TutorProfileFragment
import co.drasalix.gallara.tracking.AnalyticsTracker

class StaticTutorProfileFragment : TutorProfileFragment() {

    companion object {
        @JvmStatic
        fun newInstance(userId: Int): StaticTutorProfileFragment {
            val fragment = StaticTutorProfileFragment()
            val args = Bundle()
            args.putInt("INT_USER_ID", userId)
            args.putBoolean("BOOLEAN_IS_HIDE_APP_BAR", true)
            args.putBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET", false)
            fragment.arguments = args
            return fragment
        }
    }

    override fun trackAskQuestionGaEvent() {
        AnalyticsTracker.Hit()
            .category(R.string.category_qa_student)
            .action(R.string.action_ask_from_full_tutor_profile)
            .track()
    }

    /**
     * Zero here, against two in StudentAcceptTutorProfileFragment; the base class decides what
     * this count controls.
     */
    override fun bottomButtonNum(): Int = 0

    override fun questionAskingEvent(): String {
        return "full_tutor_profile"
    }

    override fun isShowFavoriteButton(): Boolean = false

    override fun isShowMoreOptions(): Boolean = false
}
