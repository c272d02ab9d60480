/*
 * Full-screen tutor profile that is never shown as a bottom sheet; the caller decides whether the
 * app bar is hidden, and ask events use the full-profile analytics action and the
 * full_tutor_profile source.
 */
package co.drasalix.gallara.feature.profile

import android.os.Bundle

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.tutorprofile.profile.view.TutorProfileFragment
import co.drasalix.gallara.tracking.AnalyticsTracker

class FullscreenTutorProfileFragment : TutorProfileFragment() {
    companion object {
        /**
         * Unlike the sibling profile factories, the app-bar flag is passed in here rather than
         * fixed.
         */
        @JvmStatic
        fun newInstance(userId: Int, isAppBarHidden: Boolean): FullscreenTutorProfileFragment {
            val fragment = FullscreenTutorProfileFragment()
            val args = Bundle()
            args.putInt("INT_USER_ID", userId)
            args.putBoolean("BOOLEAN_IS_HIDE_APP_BAR", isAppBarHidden)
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

    override fun questionAskingEvent(): String {
        return "full_tutor_profile"
    }
}
